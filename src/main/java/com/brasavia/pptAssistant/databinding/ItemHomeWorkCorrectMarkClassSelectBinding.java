/*
 * Builds a typed holder for the views of an inflated class-select row, so callers can reach them
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up four required children by id in a fixed order, stops at the first one it cannot
 * find, and throws with that id's resource name. A successful bind returns an immutable holder
 * whose root must be a ConstraintLayout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCorrectMarkClassSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing itself and serves only to position other views. It is held so code
   * can adjust it, and it is looked up under ViewIds.guideline_center rather than an id matching
   * the field name.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvClassNameLeft;

  @NonNull
  public final TextView tvCorrectNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkCorrectMarkClassSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvClassNameLeft,
      @NonNull TextView tvCorrectNumber, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvClassNameLeft = tvClassNameLeft;
    this.tvCorrectNumber = tvCorrectNumber;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkClassSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not
    // attached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkClassSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate with true returns the
    // parent instead of the inflated view. A non-null parent still supplies the root's layout
    // params. If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.item_home_work_correct_mark_class_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkClassSelectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried. For
    // example, if only tv_title is absent, the first three views are found, id ends as
    // ViewIds.tv_title, view_line is never searched, and the exception below names tv_title's
    // resource.
    missingId: {
      id = ViewIds.guideline_center;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name_left;
      TextView tvClassNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNameLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_correct_number;
      TextView tvCorrectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemHomeWorkCorrectMarkClassSelectBinding((ConstraintLayout) rootView, guideline,
          tvClassNameLeft, tvCorrectNumber, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
