/*
 * Wraps a question header item layout: a ConstraintLayout root holding a nested ConstraintLayout,
 * a Group, edit and move icons and a title. Inflation goes through bind, which resolves six
 * required children by id in field order and throws on the first absent one, naming it.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemTikuQuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id cl_right, not from an id matching this field's name.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * A ConstraintLayout Group only references other views by id; changing its visibility applies to
   * all the views it references, so those views can be toggled together.
   */
  @NonNull
  public final Group moveGroup;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMoveLast;

  @NonNull
  public final ImageView ivMoveNext;

  @NonNull
  public final TextView tvTitle;

  private ItemTikuQuestionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull Group moveGroup, @NonNull ImageView ivEdit,
      @NonNull ImageView ivMoveLast, @NonNull ImageView ivMoveNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.moveGroup = moveGroup;
    this.ivEdit = ivEdit;
    this.ivMoveLast = ivMoveLast;
    this.ivMoveNext = ivMoveNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTikuQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater, and needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static ItemTikuQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_tiku_question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTikuQuestionHeaderBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Lookups follow the field order cl_right, group_move, iv_edit, iv_move_last, iv_move_next,
    // tv_title; when cl_right and tv_title are both absent, only cl_right is reported.
    missingId: {
      id = ViewIds.cl_right;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.group_move;
      Group moveGroup = ViewBindings.findChildViewById(rootView, id);
      if (moveGroup == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_move_last;
      ImageView ivMoveLast = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveLast == null) {
        break missingId;
      }

      id = ViewIds.iv_move_next;
      ImageView ivMoveNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveNext == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; only the root is cast, with ClassCastException if it is not a
      // ConstraintLayout.
      return new ItemTikuQuestionHeaderBinding((ConstraintLayout) rootView, titleLayout, moveGroup,
          ivEdit, ivMoveLast, ivMoveNext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
