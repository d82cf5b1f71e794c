/*
 * Binds the views of layout_home_work_ppexam_mask, whose root is a ConstraintLayout, to typed
 * final fields. Callers either inflate the layout with one of the inflate overloads, which end in
 * bind, or call bind on a view tree they already hold. bind looks up each required child in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name. A
 * returned binding therefore has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkPpexamMaskBinding implements ViewBinding {
  /**
   * Root of the tree. getRoot returns it, and it is the very same object that rootContainer holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbExamMaskSix;

  /**
   * Not a separate child: bind fills it with the root view cast to ConstraintLayout, so this field
   * and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout clExamMaskSix;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivExamMaskFive;

  @NonNull
  public final ImageView ivExamMaskFour;

  @NonNull
  public final ImageView ivExamMaskOne;

  @NonNull
  public final ImageView ivExamMaskSix;

  @NonNull
  public final ImageView ivExamMaskThree;

  @NonNull
  public final ImageView ivExamMaskTwo;

  @NonNull
  public final TextView tvExamMaskSix;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded. It just
   * stores the references, so the argument order must match the call in bind.
   */
  private LayoutHomeWorkPpexamMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbExamMaskSix, @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout clExamMaskSix, @NonNull Guideline guideline,
      @NonNull ImageView ivExamMaskFive, @NonNull ImageView ivExamMaskFour,
      @NonNull ImageView ivExamMaskOne, @NonNull ImageView ivExamMaskSix,
      @NonNull ImageView ivExamMaskThree, @NonNull ImageView ivExamMaskTwo,
      @NonNull TextView tvExamMaskSix) {
    this.rootView = rootView;
    this.cbExamMaskSix = cbExamMaskSix;
    this.rootContainer = rootContainer;
    this.clExamMaskSix = clExamMaskSix;
    this.guideline = guideline;
    this.ivExamMaskFive = ivExamMaskFive;
    this.ivExamMaskFour = ivExamMaskFour;
    this.ivExamMaskOne = ivExamMaskOne;
    this.ivExamMaskSix = ivExamMaskSix;
    this.ivExamMaskThree = ivExamMaskThree;
    this.ivExamMaskTwo = ivExamMaskTwo;
    this.tvExamMaskSix = tvExamMaskSix;
  }

  /**
   * Narrows the interface's return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutHomeWorkPpexamMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the inflater build layout params for the root while keeping it
   * detached, and addView then attaches it when asked. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static LayoutHomeWorkPpexamMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_home_work_ppexam_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is cast to its declared local type, so a layout view of another class fails with a
   * ClassCastException rather than the missing-view exception. Lookups run in field order, so when
   * several views are absent the message names the first. For example, with guideline and
   * tv_exam_mask_six both missing, it reports guideline.
   */
  @NonNull
  public static LayoutHomeWorkPpexamMaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.cb_exam_mask_six;
      CheckBox cbExamMaskSix = ViewBindings.findChildViewById(rootView, id);
      if (cbExamMaskSix == null) {
        break missingId;
      }

      // The root is reused here rather than searched for by id. The cast runs after the first
      // lookup, so a root that is not a ConstraintLayout still gets the missing-view exception if
      // cb_exam_mask_six is absent, and a ClassCastException otherwise.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.cl_exam_mask_six;
      ConstraintLayout clExamMaskSix = ViewBindings.findChildViewById(rootView, id);
      if (clExamMaskSix == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.iv_exam_mask_five;
      ImageView ivExamMaskFive = ViewBindings.findChildViewById(rootView, id);
      if (ivExamMaskFive == null) {
        break missingId;
      }

      id = ViewIds.iv_exam_mask_four;
      ImageView ivExamMaskFour = ViewBindings.findChildViewById(rootView, id);
      if (ivExamMaskFour == null) {
        break missingId;
      }

      id = ViewIds.iv_exam_mask_one;
      ImageView ivExamMaskOne = ViewBindings.findChildViewById(rootView, id);
      if (ivExamMaskOne == null) {
        break missingId;
      }

      id = ViewIds.iv_exam_mask_six;
      ImageView ivExamMaskSix = ViewBindings.findChildViewById(rootView, id);
      if (ivExamMaskSix == null) {
        break missingId;
      }

      id = ViewIds.iv_exam_mask_three;
      ImageView ivExamMaskThree = ViewBindings.findChildViewById(rootView, id);
      if (ivExamMaskThree == null) {
        break missingId;
      }

      id = ViewIds.iv_exam_mask_two;
      ImageView ivExamMaskTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivExamMaskTwo == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_mask_six;
      TextView tvExamMaskSix = ViewBindings.findChildViewById(rootView, id);
      if (tvExamMaskSix == null) {
        break missingId;
      }

      return new LayoutHomeWorkPpexamMaskBinding((ConstraintLayout) rootView, cbExamMaskSix,
          rootContainer, clExamMaskSix, guideline, ivExamMaskFive, ivExamMaskFour, ivExamMaskOne,
          ivExamMaskSix, ivExamMaskThree, ivExamMaskTwo, tvExamMaskSix);
    }
    // Reached only through a break. At that point id still holds the lookup that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
