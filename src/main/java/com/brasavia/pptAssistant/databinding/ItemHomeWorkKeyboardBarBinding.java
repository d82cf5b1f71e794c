/*
 * Binds a keyboard bar layout that is inflated straight into a parent supplied by the caller.
 * inflate adds the layout's views to parent and then binds against parent itself, so the holder's
 * root is that parent and not a new view. bind looks up eight children in a fixed order, from the
 * step-type container to the zero button. It returns a holder only when all eight are found, and
 * otherwise throws naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyboardBarBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clStepType;

  /**
   * Typed as a plain View, so any view class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivOpen;

  /**
   * Filled from the view with id mRightRecyclerView.
   */
  @NonNull
  public final RecyclerView rightRecyclerView;

  /**
   * A plain TextView, unlike the SuperTextView fields, so the view under stv_step_type needs only
   * to be a TextView.
   */
  @NonNull
  public final TextView stvStepType;

  @NonNull
  public final SuperTextView tvSubmit;

  @NonNull
  public final SuperTextView tvTotal;

  @NonNull
  public final SuperTextView tvZero;

  private ItemHomeWorkKeyboardBarBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clStepType, @NonNull View divider, @NonNull ImageView ivOpen,
      @NonNull RecyclerView rightRecyclerView, @NonNull TextView stvStepType,
      @NonNull SuperTextView tvSubmit, @NonNull SuperTextView tvTotal, @NonNull SuperTextView tvZero) {
    this.rootView = rootView;
    this.clStepType = clStepType;
    this.divider = divider;
    this.ivOpen = ivOpen;
    this.rightRecyclerView = rightRecyclerView;
    this.stvStepType = stvStepType;
    this.tvSubmit = tvSubmit;
    this.tvTotal = tvTotal;
    this.tvZero = tvZero;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyboardBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // explicitly with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null here. Its return
    // value is dropped since bind works on parent.
    inflater.inflate(LayoutIds.item_home_work_keyboard_bar, parent);
    // Lookups then run over everything under parent, so ids are found among this layout's views
    // and any other children the parent already had. The first match wins.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkKeyboardBarBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    missingId: {
      id = ViewIds.cl_step_type;
      ConstraintLayout clStepType = ViewBindings.findChildViewById(rootView, id);
      if (clStepType == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = ViewIds.mRightRecyclerView;
      RecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.stv_step_type;
      TextView stvStepType = ViewBindings.findChildViewById(rootView, id);
      if (stvStepType == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      SuperTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tv_total;
      SuperTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = ViewIds.tv_zero;
      SuperTextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root here.
      return new ItemHomeWorkKeyboardBarBinding(rootView, clStepType, divider, ivOpen,
          rightRecyclerView, stvStepType, tvSubmit, tvTotal, tvZero);
    }
    // Suppose cl_step_type through tv_submit are found but tv_total is not: id holds tv_total's
    // id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
