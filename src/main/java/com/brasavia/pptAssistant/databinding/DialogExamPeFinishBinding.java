/*
 * Binds the dialog_exam_pe_finish layout: a ConstraintLayout root with an image, two
 * SuperTextViews and a text view. It matches the exam finish binding plus an extra stvPublish
 * action. inflate creates the root and bind resolves the four children in declaration order,
 * constructing the binding only when all exist. A missing child raises an exception naming the
 * first id that failed.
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

public final class DialogExamPeFinishBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast applied to the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinishBg;

  @NonNull
  public final SuperTextView stvLookReport;

  @NonNull
  public final SuperTextView stvPublish;

  @NonNull
  public final TextView tvFinishTip;

  private DialogExamPeFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinishBg, @NonNull SuperTextView stvLookReport,
      @NonNull SuperTextView stvPublish, @NonNull TextView tvFinishTip) {
    this.rootView = rootView;
    this.ivFinishBg = ivFinishBg;
    this.stvLookReport = stvLookReport;
    this.stvPublish = stvPublish;
    this.tvFinishTip = tvFinishTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamPeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamPeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so when requested, which means a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(LayoutIds.dialog_exam_pe_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamPeFinishBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The four checks run in field order with id updated first, so if stv_look_report and
    // stv_publish are both absent, only stv_look_report is named.
    missingId: {
      id = ViewIds.iv_finish_bg;
      ImageView ivFinishBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishBg == null) {
        break missingId;
      }

      id = ViewIds.stv_look_report;
      SuperTextView stvLookReport = ViewBindings.findChildViewById(rootView, id);
      if (stvLookReport == null) {
        break missingId;
      }

      id = ViewIds.stv_publish;
      // stv_publish is checked after stv_look_report, so a layout lacking both reports only the
      // earlier one.
      SuperTextView stvPublish = ViewBindings.findChildViewById(rootView, id);
      if (stvPublish == null) {
        break missingId;
      }

      id = ViewIds.tv_finish_tip;
      TextView tvFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTip == null) {
        break missingId;
      }

      return new DialogExamPeFinishBinding((ConstraintLayout) rootView, ivFinishBg, stvLookReport,
          stvPublish, tvFinishTip);
    }
    // getResourceName converts the stored id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
