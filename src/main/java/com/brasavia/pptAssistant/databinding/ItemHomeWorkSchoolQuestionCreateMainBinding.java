/*
 * Binds one layout's views, an image and a text view under a ConstraintLayout root, into final
 * fields so callers need no repeated lookups. Each inflate overload inflates the layout and passes
 * the root to bind. bind looks up each child by ID in a fixed order and builds the instance only
 * when every child is found. Otherwise it throws a NullPointerException that names the first ID it
 * could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSchoolQuestionCreateMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView item;

  private ItemHomeWorkSchoolQuestionCreateMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView item) {
    this.rootView = rootView;
    this.icon = icon;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSchoolQuestionCreateMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSchoolQuestionCreateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply the root's
    // layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.item_home_work_school_question_create_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSchoolQuestionCreateMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = ViewIds.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tv_item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing child is reported before a
      // root that is not a ConstraintLayout could fail with ClassCastException.
      return new ItemHomeWorkSchoolQuestionCreateMainBinding((ConstraintLayout) rootView, icon, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
