/*
 * Binds the exam-timeout dialog layout, whose root is a ConstraintLayout, to typed references for
 * a background image, two SuperTextView buttons and a tip text. Callers either inflate, which
 * builds the tree from LayoutIds.dialog_exam_pe_timeout and then passes it to bind, or call bind
 * directly on a tree they already hold. bind looks up each child once, and the instance keeps
 * those references in final fields.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogExamPeTimeoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinishBg;

  @NonNull
  public final SuperTextView stvBack;

  @NonNull
  public final SuperTextView stvGoon;

  @NonNull
  public final TextView tvFinishTip;

  private DialogExamPeTimeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinishBg, @NonNull SuperTextView stvBack,
      @NonNull SuperTextView stvGoon, @NonNull TextView tvFinishTip) {
    this.rootView = rootView;
    this.ivFinishBg = ivFinishBg;
    this.stvBack = stvBack;
    this.stvGoon = stvGoon;
    this.tvFinishTip = tvFinishTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamPeTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamPeTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params, and attaching is done explicitly
    // below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.dialog_exam_pe_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamPeTimeoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the first view not found, in the order checked here.
    missingId: {
      id = ViewIds.iv_finish_bg;
      ImageView ivFinishBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishBg == null) {
        break missingId;
      }

      id = ViewIds.stv_back;
      SuperTextView stvBack = ViewBindings.findChildViewById(rootView, id);
      if (stvBack == null) {
        break missingId;
      }

      id = ViewIds.stv_goon;
      SuperTextView stvGoon = ViewBindings.findChildViewById(rootView, id);
      if (stvGoon == null) {
        break missingId;
      }

      id = ViewIds.tv_finish_tip;
      TextView tvFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogExamPeTimeoutBinding((ConstraintLayout) rootView, ivFinishBg, stvBack,
          stvGoon, tvFinishTip);
    }
    // Turns the numeric id into its full resource name for the message; a tree lacking the back
    // button, for example, reports the name whose entry is stv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
