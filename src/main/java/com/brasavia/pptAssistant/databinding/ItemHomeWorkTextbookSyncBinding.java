/*
 * Wraps one item layout whose root is a ConstraintLayout holding three ImageViews and a TextView,
 * either by inflating the layout or by binding a view that already exists. Both inflate overloads
 * end in bind, which looks up each required child by id. It returns a binding whose public fields
 * hold those children, or throws naming the first child it could not find.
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

public final class ItemHomeWorkTextbookSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTextbookRoot;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final ImageView ivChooseBox;

  @NonNull
  public final TextView tvTextbookTitle;

  private ItemHomeWorkTextbookSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTextbookRoot, @NonNull ImageView imvIcon,
      @NonNull ImageView imvNext, @NonNull ImageView ivChooseBox,
      @NonNull TextView tvTextbookTitle) {
    this.rootView = rootView;
    this.clTextbookRoot = clTextbookRoot;
    this.imvIcon = imvIcon;
    this.imvNext = imvNext;
    this.ivChooseBox = ivChooseBox;
    this.tvTextbookTitle = tvTextbookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTextbookSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTextbookSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done by hand below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_home_work_textbook_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTextbookSyncBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so a break out of the labelled block reports exactly the
    // view that was missing.
    int id;
    missingId: {
      // The root and clTextbookRoot are the same view, taken by cast rather than by lookup; a root
      // of another type throws ClassCastException here.
      ConstraintLayout clTextbookRoot = (ConstraintLayout) rootView;
      id = ViewIds.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = ViewIds.imv_next;
      ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) {
        break missingId;
      }

      id = ViewIds.iv_choose_box;
      ImageView ivChooseBox = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBox == null) {
        break missingId;
      }

      id = ViewIds.tv_textbook_title;
      TextView tvTextbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookTitle == null) {
        break missingId;
      }

      return new ItemHomeWorkTextbookSyncBinding((ConstraintLayout) rootView, clTextbookRoot,
          imvIcon, imvNext, ivChooseBox, tvTextbookTitle);
    }
    // For example, a missing imv_next leaves id at ViewIds.imv_next, and that id's resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
