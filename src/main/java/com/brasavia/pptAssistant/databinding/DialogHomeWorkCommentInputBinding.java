/*
 * Binds the homework comment input dialog, with a ConstraintLayout root, to an EditText for typing
 * the comment and a TextView for confirming it. inflate builds the tree from
 * LayoutIds.dialog_home_work_comment_input and passes it to bind, which looks up both children by
 * id and throws a NullPointerException naming whichever is missing first.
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

public final class DialogHomeWorkCommentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCommentInput;

  @NonNull
  public final TextView tvWordConfirm;

  private DialogHomeWorkCommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCommentInput, @NonNull TextView tvWordConfirm) {
    this.rootView = rootView;
    this.edtCommentInput = edtCommentInput;
    this.tvWordConfirm = tvWordConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeWorkCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeWorkCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent controls the explicit addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(LayoutIds.dialog_home_work_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeWorkCommentInputBinding bind(@NonNull View rootView) {
    int id;
    // The edit field is checked before the confirm text, so if both are missing the error names
    // edt_comment_input.
    missingId: {
      id = ViewIds.edt_comment_input;
      EditText edtCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (edtCommentInput == null) {
        break missingId;
      }

      id = ViewIds.tv_word_confirm;
      TextView tvWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvWordConfirm == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException.
      return new DialogHomeWorkCommentInputBinding((ConstraintLayout) rootView, edtCommentInput,
          tvWordConfirm);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
