/*
 * Binds the exam mask overlay, whose root is itself a ConstraintLayout. Unlike the other bindings
 * here, inflate creates a separate root and attaches it only on request. bind treats that root as
 * the content layout while looking up two finger images, a confirm button and a divider line.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 考试 蒙层
 */
public final class LayoutHomeWorkExamMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView fingerLeftImage;

  @NonNull
  public final ImageView fingerRightImage;

  @NonNull
  public final SuperTextView knowButton;

  private LayoutHomeWorkExamMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView fingerLeftImage, @NonNull ImageView fingerRightImage,
      @NonNull SuperTextView knowButton, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fingerLeftImage = fingerLeftImage;
    this.fingerRightImage = fingerRightImage;
    this.knowButton = knowButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkExamMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkExamMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params for the
    // root. Attaching is then done by addView, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_home_work_exam_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkExamMaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly rather than searched for, since the lookups below only cover
      // views under it. A root that is not a ConstraintLayout fails here with a ClassCastException
      // before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.iv_finger_left;
      ImageView fingerLeftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerLeftImage == null) {
        break missingId;
      }

      id = ViewIds.iv_finger_right;
      ImageView fingerRightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerRightImage == null) {
        break missingId;
      }

      id = ViewIds.stv_i_know;
      SuperTextView knowButton = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same ConstraintLayout fills both rootView and contentLayout, so getRoot and
      // contentLayout return one object.
      return new LayoutHomeWorkExamMaskBinding(contentLayout, contentLayout,
          fingerLeftImage, fingerRightImage, knowButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
