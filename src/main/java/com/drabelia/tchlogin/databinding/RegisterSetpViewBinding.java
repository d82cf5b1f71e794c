/*
 * Binds a three-step layout: three RelativeLayout containers, three ImageViews, three TextViews
 * and two plain Views, all under a ConstraintLayout root. Callers reach bind through either
 * inflate overload or by passing an existing root. Bind requires all eleven children and throws
 * NullPointerException naming the first one it fails to find. The public fields are the only
 * access point after binding, and nothing here changes the views' state.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Every child field is final and non-null once constructed, because the constructor is private and
 * only bind calls it after every lookup has succeeded.
 */
public final class RegisterSetpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flStepOne;

  @NonNull
  public final RelativeLayout flStepThree;

  @NonNull
  public final RelativeLayout flStepTwo;

  @NonNull
  public final ImageView imgStepOne;

  @NonNull
  public final ImageView imgStepThree;

  @NonNull
  public final ImageView imgStepTwo;

  /**
   * lineView and lineView2 are bound as plain Views, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepThree;

  @NonNull
  public final TextView tvStepTwo;

  /**
   * Arguments arrive in the same order bind looks the views up: containers, then images, then the
   * two Views, then texts. Within each group the order is one, three, two.
   */
  private RegisterSetpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flStepOne, @NonNull RelativeLayout flStepThree,
      @NonNull RelativeLayout flStepTwo, @NonNull ImageView imgStepOne,
      @NonNull ImageView imgStepThree, @NonNull ImageView imgStepTwo, @NonNull View lineView,
      @NonNull View lineView2, @NonNull TextView tvStepOne, @NonNull TextView tvStepThree,
      @NonNull TextView tvStepTwo) {
    this.rootView = rootView;
    this.flStepOne = flStepOne;
    this.flStepThree = flStepThree;
    this.flStepTwo = flStepTwo;
    this.imgStepOne = imgStepOne;
    this.imgStepThree = imgStepThree;
    this.imgStepTwo = imgStepTwo;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.tvStepOne = tvStepOne;
    this.tvStepThree = tvStepThree;
    this.tvStepTwo = tvStepTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSetpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSetpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(LayoutIds.register_setp_view, parent, false);
    // If attachToParent is true with a null parent, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSetpViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed sequence and stop at the first null. Example: if img_step_three is
    // absent, the three containers and img_step_one have been found, and the message names
    // img_step_three.
    missingId: {
      id = ViewIds.fl_step_one;
      RelativeLayout flStepOne = ViewBindings.findChildViewById(rootView, id);
      if (flStepOne == null) {
        break missingId;
      }

      id = ViewIds.fl_step_three;
      RelativeLayout flStepThree = ViewBindings.findChildViewById(rootView, id);
      if (flStepThree == null) {
        break missingId;
      }

      id = ViewIds.fl_step_two;
      RelativeLayout flStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (flStepTwo == null) {
        break missingId;
      }

      id = ViewIds.img_step_one;
      ImageView imgStepOne = ViewBindings.findChildViewById(rootView, id);
      if (imgStepOne == null) {
        break missingId;
      }

      id = ViewIds.img_step_three;
      ImageView imgStepThree = ViewBindings.findChildViewById(rootView, id);
      if (imgStepThree == null) {
        break missingId;
      }

      id = ViewIds.img_step_two;
      ImageView imgStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgStepTwo == null) {
        break missingId;
      }

      id = ViewIds.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = ViewIds.line_view2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = ViewIds.tv_step_one;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = ViewIds.tv_step_three;
      TextView tvStepThree = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThree == null) {
        break missingId;
      }

      id = ViewIds.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A different root type throws
      // ClassCastException even when all children were found.
      return new RegisterSetpViewBinding((ConstraintLayout) rootView, flStepOne, flStepThree,
          flStepTwo, imgStepOne, imgStepThree, imgStepTwo, lineView, lineView2, tvStepOne,
          tvStepThree, tvStepTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
