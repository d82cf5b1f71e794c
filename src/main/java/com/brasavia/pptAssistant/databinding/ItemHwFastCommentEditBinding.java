/*
 * Binds a ConstraintLayout-rooted item holding an EditText, a SuperTextView from
 * com.coorchice.library and a plain View. bind resolves those three children in order. The layout
 * field is taken from the root itself, so it needs no lookup and can never be the missing view.
 * Any missing child ends in a NullPointerException naming its id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHwFastCommentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtAddUserComment;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SuperTextView tvConfirm;

  @NonNull
  public final View viewMarkHeader;

  private ItemHwFastCommentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtAddUserComment, @NonNull ConstraintLayout layout,
      @NonNull SuperTextView tvConfirm, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.edtAddUserComment = edtAddUserComment;
    this.layout = layout;
    this.tvConfirm = tvConfirm;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHwFastCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHwFastCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root. It is added to parent afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_hw_fast_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHwFastCommentEditBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // Example: if edt_add_user_comment is found and tv_confirm is missing, the message names
    // tv_confirm and view_mark_header is not searched.
    missingId: {
      id = ViewIds.edt_add_user_comment;
      EditText edtAddUserComment = ViewBindings.findChildViewById(rootView, id);
      if (edtAddUserComment == null) {
        break missingId;
      }

      // The root itself is cast here, between lookups. If it is not a ConstraintLayout this throws
      // ClassCastException rather than taking the missing-id path.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.tv_confirm;
      // Typed as SuperTextView, so the view with this id must be that class or a subclass, or the
      // assignment fails at runtime with ClassCastException.
      SuperTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      return new ItemHwFastCommentEditBinding((ConstraintLayout) rootView, edtAddUserComment,
          layout, tvConfirm, viewMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
