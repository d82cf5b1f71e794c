/*
 * Gives typed access to the delete icon and comment text of one fast-comment item layout. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each required
 * child, and a missing one ends in a NullPointerException that names its resource. Only bind calls
 * the private constructor, so a returned binding never holds a null field.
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

public final class ItemHwFastCommentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteComment;

  /**
   * Points at the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvComment;

  private ItemHwFastCommentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteComment, @NonNull ConstraintLayout layout,
      @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.ivDeleteComment = ivDeleteComment;
    this.layout = layout;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHwFastCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a container, so it gets no layout params from one and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHwFastCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params; if
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.item_hw_fast_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHwFastCommentTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = ViewIds.iv_delete_comment;
      ImageView ivDeleteComment = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteComment == null) {
        break missingId;
      }

      // This cast runs after the icon lookup but before the text lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even when tv_comment is also absent.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      return new ItemHwFastCommentTextBinding((ConstraintLayout) rootView, ivDeleteComment, layout,
          tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
