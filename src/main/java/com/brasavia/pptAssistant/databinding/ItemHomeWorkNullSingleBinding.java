/*
 * Binds the three required children of the item_home_work_null_single layout, two plain Views and
 * a TextView, to final fields on a ConstraintLayout root. inflate creates the tree, optionally
 * adds it to a parent and calls bind. bind checks bottomLine, questitle and view_small_bg in that
 * order and stops at the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemHomeWorkNullSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class with id bottomLine binds without a cast failure.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkNullSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView questitle, @NonNull View viewSmallBg) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.questitle = questitle;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkNullSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkNullSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; attachment is done only by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_null_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkNullSingleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // Order matters for the error: with bottomLine and view_small_bg both absent, only
      // bottomLine is reported.
      id = ViewIds.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      // A child with id questitle that is not a TextView fails here with ClassCastException rather
      // than the NullPointerException below.
      TextView questitle = ViewBindings.findChildViewById(rootView, id);
      if (questitle == null) {
        break missingId;
      }

      id = ViewIds.view_small_bg;
      View viewSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSmallBg == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // is detected last.
      return new ItemHomeWorkNullSingleBinding((ConstraintLayout) rootView, bottomLine, questitle,
          viewSmallBg);
    }
    // getResourceName gives the package:id/name form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
