/*
 * Binds the dialog_exam_finish layout: a ConstraintLayout root with an image, a SuperTextView and
 * a text view. inflate hands the root to bind, which resolves the three ids in declaration order.
 * bind either builds the binding or throws naming the first missing id. Ids such as iv_finish_bg
 * and tv_finish_tip are shared ViewIds constants also bound by other layouts, but each lookup
 * searches only under the given root, so those layouts do not interfere.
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

public final class DialogExamFinishBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this layout must keep that root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinishBg;

  @NonNull
  public final SuperTextView stvLookReport;

  @NonNull
  public final TextView tvFinishTip;

  private DialogExamFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinishBg, @NonNull SuperTextView stvLookReport,
      @NonNull TextView tvFinishTip) {
    this.rootView = rootView;
    this.ivFinishBg = ivFinishBg;
    this.stvLookReport = stvLookReport;
    this.tvFinishTip = tvFinishTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; addView below attaches when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(LayoutIds.dialog_exam_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamFinishBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // With tv_finish_tip missing, the earlier lookups succeed and id is left at tv_finish_tip when
    // the break happens.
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

      id = ViewIds.tv_finish_tip;
      TextView tvFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTip == null) {
        break missingId;
      }

      return new DialogExamFinishBinding((ConstraintLayout) rootView, ivFinishBg, stvLookReport,
          tvFinishTip);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
