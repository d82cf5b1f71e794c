/*
 * Binds an inflated layout resource whose root is a ConstraintLayout to final, typed references to
 * that root and to twelve views inside it. inflate and inflateWithParent both inflate the layout
 * and pass the new root to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. bind looks up each view by id in a fixed order and stops at the first one that is
 * missing. As a result, an instance can only exist when every reference was found.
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

/**
 * Holds nothing but view references. Each bind call creates a new instance, so binding the same
 * root twice gives two objects that point at the same views.
 */
public final class LayoutBindPenMicroBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as layout, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by an id lookup: bind casts the root itself into this field. A root of any other
   * type therefore fails with ClassCastException before any lookup runs.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivFirstTitle;

  @NonNull
  public final ImageView ivSecondImg;

  @NonNull
  public final ImageView ivSecondTitle;

  @NonNull
  public final ImageView ivYanshitu;

  @NonNull
  public final TextView tvBindPenTitle4;

  @NonNull
  public final TextView tvUnBindPenTitle1;

  @NonNull
  public final TextView tvUnBindPenTitle2;

  @NonNull
  public final TextView tvUnBindPenTitle4;

  /**
   * The four dot fields are typed as plain View, so a view of any class declared under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot2;

  @NonNull
  public final View viewDot3;

  @NonNull
  public final View viewDot4;

  private LayoutBindPenMicroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivFirstTitle,
      @NonNull ImageView ivSecondImg, @NonNull ImageView ivSecondTitle,
      @NonNull ImageView ivYanshitu, @NonNull TextView tvBindPenTitle4,
      @NonNull TextView tvUnBindPenTitle1, @NonNull TextView tvUnBindPenTitle2,
      @NonNull TextView tvUnBindPenTitle4, @NonNull View viewDot1, @NonNull View viewDot2,
      @NonNull View viewDot3, @NonNull View viewDot4) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivFirstTitle = ivFirstTitle;
    this.ivSecondImg = ivSecondImg;
    this.ivSecondTitle = ivSecondTitle;
    this.ivYanshitu = ivYanshitu;
    this.tvBindPenTitle4 = tvBindPenTitle4;
    this.tvUnBindPenTitle1 = tvUnBindPenTitle1;
    this.tvUnBindPenTitle2 = tvUnBindPenTitle2;
    this.tvUnBindPenTitle4 = tvUnBindPenTitle4;
    this.viewDot1 = viewDot1;
    this.viewDot2 = viewDot2;
    this.viewDot3 = viewDot3;
    this.viewDot4 = viewDot4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root gets layout params
   * generated by parent without being attached. Attaching is then done separately with addView,
   * which is called on parent directly and so needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static LayoutBindPenMicroBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_bind_pen_micro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is fetched from the root's descendants with findChildViewById. Its generic result is
   * cast at the assignment, so a view of the wrong class under a correct id fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static LayoutBindPenMicroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the failing lookup; only the final return
    // skips the throw below. For example, if iv_secondImg is absent, the iv_firstTitle lookup
    // succeeds, the next lookup breaks, and the message names iv_secondImg while later ids are
    // never searched.
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.iv_firstTitle;
      ImageView ivFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_secondImg;
      ImageView ivSecondImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondImg == null) {
        break missingId;
      }

      id = ViewIds.iv_secondTitle;
      ImageView ivSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_yanshitu;
      ImageView ivYanshitu = ViewBindings.findChildViewById(rootView, id);
      if (ivYanshitu == null) {
        break missingId;
      }

      id = ViewIds.tv_bind_pen_title4;
      TextView tvBindPenTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPenTitle4 == null) {
        break missingId;
      }

      id = ViewIds.tv_un_bind_pen_title1;
      TextView tvUnBindPenTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBindPenTitle1 == null) {
        break missingId;
      }

      id = ViewIds.tv_un_bind_pen_title2;
      TextView tvUnBindPenTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBindPenTitle2 == null) {
        break missingId;
      }

      id = ViewIds.tv_un_bind_pen_title4;
      TextView tvUnBindPenTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBindPenTitle4 == null) {
        break missingId;
      }

      id = ViewIds.view_dot1;
      View viewDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot1 == null) {
        break missingId;
      }

      id = ViewIds.view_dot2;
      View viewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot2 == null) {
        break missingId;
      }

      id = ViewIds.view_dot3;
      View viewDot3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot3 == null) {
        break missingId;
      }

      id = ViewIds.view_dot4;
      View viewDot4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot4 == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public layout field.
      return new LayoutBindPenMicroBinding((ConstraintLayout) rootView, layout, ivFirstTitle,
          ivSecondImg, ivSecondTitle, ivYanshitu, tvBindPenTitle4, tvUnBindPenTitle1,
          tvUnBindPenTitle2, tvUnBindPenTitle4, viewDot1, viewDot2, viewDot3, viewDot4);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root's own layout_* attributes produce no layout params
   * until the root is added to a container.
   */
  @NonNull
  public static LayoutBindPenMicroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
