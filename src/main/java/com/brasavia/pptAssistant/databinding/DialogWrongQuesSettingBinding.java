/*
 * Gives typed access to the views of the dialog_wrong_ques_setting layout: an EditText, four
 * TextViews and two plain Views under a ConstraintLayout root. bind resolves each by id beneath
 * the root, then either builds an immutable instance or throws naming the first missing id. Both
 * inflate overloads end in bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogWrongQuesSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds this reference; reading or checking the entered text is left to
   * callers.
   */
  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvScoreRate;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewH;

  /**
   * Only bind calls this, passing arguments in field order. tvCancel, tvScoreRate, tvSure and
   * tvTitle share one type, so a swapped argument still compiles.
   */
  private DialogWrongQuesSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtInput, @NonNull TextView tvCancel, @NonNull TextView tvScoreRate,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull View view,
      @NonNull View viewH) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.tvCancel = tvCancel;
    this.tvScoreRate = tvScoreRate;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewH = viewH;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongQuesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongQuesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attach stays false so the returned view is the
    // new root. Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.dialog_wrong_ques_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongQuesSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Several ids here mix case, such as edt_Input and tv_Cancel. Resource ids are
      // case-sensitive, so ViewIds.tv_Cancel and ViewIds.tv_cancel are different constants, and
      // the layout must declare the exact spelling used.
      id = ViewIds.edt_Input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = ViewIds.tv_Cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_score_rate;
      TextView tvScoreRate = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRate == null) {
        break missingId;
      }

      id = ViewIds.tv_Sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = ViewIds.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view and view_h are looked up last, so a missing one is reported only when every view
      // above was found.
      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.view_h;
      View viewH = ViewBindings.findChildViewById(rootView, id);
      if (viewH == null) {
        break missingId;
      }

      return new DialogWrongQuesSettingBinding((ConstraintLayout) rootView, edtInput, tvCancel,
          tvScoreRate, tvSure, tvTitle, view, viewH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
