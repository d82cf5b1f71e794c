/*
 * Holds typed references to the views of the class performance distribution item layout, so
 * callers avoid repeated ID lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind finds each of the thirteen required views by ID under the root, in a fixed order. It
 * either returns a binding holding all of them or throws, naming the first missing ID. Every
 * reference is final and set once in the private constructor, so one binding always reflects a
 * single view tree.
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

public final class ItemHomeWorkClassPerformanceDistributionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same instance
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundBlue;

  @NonNull
  public final View backgroundWhite;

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
  public final View viewMarkHeader;

  private ItemHomeWorkClassPerformanceDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundBlue, @NonNull View backgroundWhite, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull TextView tvClass, @NonNull TextView tvExcellent,
      @NonNull TextView tvGood, @NonNull TextView tvNoPass, @NonNull TextView tvPass,
      @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.backgroundBlue = backgroundBlue;
    this.backgroundWhite = backgroundWhite;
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
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkClassPerformanceDistributionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkClassPerformanceDistributionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent and leaves attaching to the step below; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_home_work_class_performance_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree that is already inflated; rootView must be a ConstraintLayout, or
   * the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ItemHomeWorkClassPerformanceDistributionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its ID left in id.
    int id;
    // Lookups use ViewBindings.findChildViewById, which searches the children of rootView and
    // their descendants but not rootView itself, so the root's own ID never matches one of these.
    missingId: {
      id = ViewIds.background_blue;
      View backgroundBlue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlue == null) {
        break missingId;
      }

      id = ViewIds.background_white;
      View backgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWhite == null) {
        break missingId;
      }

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

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout's root to
      // be a ConstraintLayout.
      return new ItemHomeWorkClassPerformanceDistributionBinding((ConstraintLayout) rootView,
          backgroundBlue, backgroundWhite, guideline1, guideline2, guideline3, guideline4,
          guideline5, tvClass, tvExcellent, tvGood, tvNoPass, tvPass, viewMarkHeader);
    }
    // Example: if both backgrounds are found but guideline_1 is not, id still holds
    // ViewIds.guideline_1 at the break, so the message names that resource and the later views are
    // never searched. getResourceName turns the int ID into its package:type/name form and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
