/*
 * Binds the dialog_exam_pe_break layout: a ConstraintLayout root with an image, a SuperTextView
 * named stvBack and a text view. Its structure matches the exam finish binding, with stv_back
 * replacing stv_look_report. inflate produces the root, and bind looks up the three children in
 * order, either constructing the binding or throwing for the first one absent. All fields are
 * final and assigned once.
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

public final class DialogExamPeBreakBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type; a layout whose root is not a ConstraintLayout fails with
   * ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinishBg;

  @NonNull
  public final SuperTextView stvBack;

  @NonNull
  public final TextView tvFinishTip;

  private DialogExamPeBreakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinishBg, @NonNull SuperTextView stvBack,
      @NonNull TextView tvFinishTip) {
    this.rootView = rootView;
    this.ivFinishBg = ivFinishBg;
    this.stvBack = stvBack;
    this.tvFinishTip = tvFinishTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamPeBreakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes get no parent params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamPeBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only yields layout params; attaching is left to the manual addView.
    View root = inflater.inflate(LayoutIds.dialog_exam_pe_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamPeBreakBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Lookups go iv_finish_bg, stv_back, tv_finish_tip; id tracks the current one so the first gap
    // is the one reported.
    missingId: {
      id = ViewIds.iv_finish_bg;
      ImageView ivFinishBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishBg == null) {
        break missingId;
      }

      id = ViewIds.stv_back;
      // The found view is cast to SuperTextView on assignment, so a stv_back of another class
      // throws ClassCastException rather than taking the missing-view path.
      SuperTextView stvBack = ViewBindings.findChildViewById(rootView, id);
      if (stvBack == null) {
        break missingId;
      }

      id = ViewIds.tv_finish_tip;
      TextView tvFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTip == null) {
        break missingId;
      }

      return new DialogExamPeBreakBinding((ConstraintLayout) rootView, ivFinishBg, stvBack,
          tvFinishTip);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
