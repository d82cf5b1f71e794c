/*
 * Binds the correct class select item layout to five typed view fields. The inflate overloads
 * create the tree and pass it to bind. bind looks up each required child by ID in a fixed order
 * and, on the first miss, throws with that ID's resource name. Only a complete set of views
 * reaches the private constructor.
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

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemHomeWorkCorrectClassSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView tvClassNameCenter;

  @NonNull
  public final TextView tvClassNameLeft;

  @NonNull
  public final TextView tvCorrectNumber;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and only once all five views have been found, so each field is non-null
   * for the life of the binding.
   */
  private ItemHomeWorkCorrectClassSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull TextView tvClassNameCenter,
      @NonNull TextView tvClassNameLeft, @NonNull TextView tvCorrectNumber,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.tvClassNameCenter = tvClassNameCenter;
    this.tvClassNameLeft = tvClassNameLeft;
    this.tvCorrectNumber = tvCorrectNumber;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root is left detached, with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only supplies layout params; addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_correct_class_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the return statement casts it; any other root
   * type throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ItemHomeWorkCorrectClassSelectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its ID left in id.
    int id;
    missingId: {
      id = ViewIds.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name_center;
      TextView tvClassNameCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNameCenter == null) {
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

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemHomeWorkCorrectClassSelectBinding((ConstraintLayout) rootView,
          guidelineCenter, tvClassNameCenter, tvClassNameLeft, tvCorrectNumber, viewLine);
    }
    // Example: if guideline_center and tv_class_name_center exist but tv_class_name_left does not,
    // the break leaves id at ViewIds.tv_class_name_left, the message names that ID, and
    // tv_correct_number and view_line are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
