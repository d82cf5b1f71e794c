/*
 * Exposes the class-distribution row layout: five guidelines, a class label, four more text views
 * and a divider line. inflate builds the view tree and calls bind, which resolves the eleven
 * children in a fixed order and constructs the binding only if none is null. Because bind is
 * public, a caller can also wrap a view that already exists without inflating again. The same
 * missing-view rule applies in that case.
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

public final class ItemHomeWorkClassDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvExcellent;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvNoPass;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final View viewLine;

  /**
   * Takes the root plus eleven children positionally, in the order bind passes them. Five are
   * TextView and five Guideline, so a swapped argument would still compile.
   */
  private ItemHomeWorkClassDistributionBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull TextView tvClass,
      @NonNull TextView tvExcellent, @NonNull TextView tvGood, @NonNull TextView tvNoPass,
      @NonNull TextView tvPass, @NonNull View viewLine) {
    this.root = root;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.tvClass = tvClass;
    this.tvExcellent = tvExcellent;
    this.tvGood = tvGood;
    this.tvNoPass = tvNoPass;
    this.tvPass = tvPass;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkClassDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the resulting root has no parent layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkClassDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_home_work_class_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkClassDistributionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guidelines first, then text views, then the line. id carries the current
    // lookup's id, so the message names the first absent child in that order, e.g. guideline_3 if
    // only that guideline is gone.
    missingId: {
      id = ViewIds.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ViewIds.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.guideline_4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = ViewIds.guideline_5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = ViewIds.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = ViewIds.tv_excellent;
      TextView tvExcellent = ViewBindings.findChildViewById(rootView, id);
      if (tvExcellent == null) {
        break missingId;
      }

      id = ViewIds.tv_good;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = ViewIds.tv_no_pass;
      TextView tvNoPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPass == null) {
        break missingId;
      }

      id = ViewIds.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      // viewLine is typed as plain View, so any view type with this id satisfies the lookup; only
      // a null result breaks out.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemHomeWorkClassDistributionBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guideline3, guideline4, guideline5, tvClass, tvExcellent, tvGood, tvNoPass,
          tvPass, viewLine);
    }
    // Reached only through a break, and id is always assigned before the first one;
    // getResourceName resolves it through the root's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
