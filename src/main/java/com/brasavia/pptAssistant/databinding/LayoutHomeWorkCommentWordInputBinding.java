/*
 * Gives typed access to the word-input comment layout: a text input, an image, cancel and confirm
 * labels and two dividers. The two inflate overloads build the view tree and hand it to bind, and
 * bind can also be used on a view inflated elsewhere. bind fetches the six children in a fixed
 * order and constructs the binding only if each is present; otherwise the first missing id is
 * reported by resource name in a NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCommentWordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so a view with this id of an incompatible class fails at the assignment in
   * bind.
   */
  @NonNull
  public final EditText edtCommentInput;

  @NonNull
  public final ImageView ivToAudio;

  @NonNull
  public final TextView tvWordCancel;

  @NonNull
  public final TextView tvWordConfirm;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineV;

  private LayoutHomeWorkCommentWordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCommentInput, @NonNull ImageView ivToAudio,
      @NonNull TextView tvWordCancel, @NonNull TextView tvWordConfirm, @NonNull View viewLine,
      @NonNull View viewLineV) {
    this.rootView = rootView;
    this.edtCommentInput = edtCommentInput;
    this.ivToAudio = ivToAudio;
    this.tvWordCancel = tvWordCancel;
    this.tvWordConfirm = tvWordConfirm;
    this.viewLine = viewLine;
    this.viewLineV = viewLineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentWordInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and no attaching, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentWordInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_home_work_comment_word_input, parent, false);
    // Attachment is done here rather than by the inflater; true with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentWordInputBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Since id is set before every lookup, a break leaves it on the failed view; with view_line
    // absent, three lookups pass and the message names view_line.
    missingId: {
      id = ViewIds.edt_comment_input;
      EditText edtCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (edtCommentInput == null) {
        break missingId;
      }

      id = ViewIds.iv_to_audio;
      ImageView ivToAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivToAudio == null) {
        break missingId;
      }

      id = ViewIds.tv_word_cancel;
      TextView tvWordCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_word_confirm;
      TextView tvWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvWordConfirm == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIds.view_line_v;
      View viewLineV = ViewBindings.findChildViewById(rootView, id);
      if (viewLineV == null) {
        break missingId;
      }

      return new LayoutHomeWorkCommentWordInputBinding((ConstraintLayout) rootView, edtCommentInput,
          ivToAudio, tvWordCancel, tvWordConfirm, viewLine, viewLineV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
