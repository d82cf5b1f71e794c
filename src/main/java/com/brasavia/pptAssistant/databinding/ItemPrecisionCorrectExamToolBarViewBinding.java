/*
 * Binds the seven controls of the item_precision_correct_exam_tool_bar_view layout: one constraint
 * Group and six SuperTextView buttons. This binding has no detached form. inflate adds the
 * layout's views straight into a caller-supplied parent, and that parent becomes the binding root,
 * so getRoot returns the container the caller passed in rather than a view created from the
 * layout. bind then finds each control among the root's descendants in a fixed order. It stops at
 * the first control that is absent and throws an exception naming its resource.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemPrecisionCorrectExamToolBarViewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind never casts it; it is the parent given to inflate, or
   * whatever view is passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final SuperTextView stvCheck;

  @NonNull
  public final SuperTextView stvCircle;

  @NonNull
  public final SuperTextView stvCross;

  @NonNull
  public final SuperTextView stvDelete;

  @NonNull
  public final SuperTextView stvPen;

  @NonNull
  public final SuperTextView stvUndo;

  private ItemPrecisionCorrectExamToolBarViewBinding(@NonNull View rootView,
      @NonNull Group groupDelete, @NonNull SuperTextView stvCheck, @NonNull SuperTextView stvCircle,
      @NonNull SuperTextView stvCross, @NonNull SuperTextView stvDelete,
      @NonNull SuperTextView stvPen, @NonNull SuperTextView stvUndo) {
    this.rootView = rootView;
    this.groupDelete = groupDelete;
    this.stvCheck = stvCheck;
    this.stvCircle = stvCircle;
    this.stvCross = stvCross;
    this.stvDelete = stvDelete;
    this.stvPen = stvPen;
    this.stvUndo = stvUndo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrecisionCorrectExamToolBarViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejected up front because the layout is attached during inflation and the parent is also the
    // binding root, so a null parent leaves nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is
    // ignored and parent itself is handed to bind.
    inflater.inflate(LayoutIds.item_precision_correct_exam_tool_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPrecisionCorrectExamToolBarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking it up. For example, if group_delete is found but
    // stv_check is not, the break jumps to the throw with id still set to stv_check, and that
    // resource name appears in the message.
    missingId: {
      id = ViewIds.group_delete;
      Group groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = ViewIds.stv_check;
      SuperTextView stvCheck = ViewBindings.findChildViewById(rootView, id);
      if (stvCheck == null) {
        break missingId;
      }

      id = ViewIds.stv_circle;
      SuperTextView stvCircle = ViewBindings.findChildViewById(rootView, id);
      if (stvCircle == null) {
        break missingId;
      }

      id = ViewIds.stv_cross;
      SuperTextView stvCross = ViewBindings.findChildViewById(rootView, id);
      if (stvCross == null) {
        break missingId;
      }

      id = ViewIds.stv_delete;
      SuperTextView stvDelete = ViewBindings.findChildViewById(rootView, id);
      if (stvDelete == null) {
        break missingId;
      }

      id = ViewIds.stv_pen;
      SuperTextView stvPen = ViewBindings.findChildViewById(rootView, id);
      if (stvPen == null) {
        break missingId;
      }

      id = ViewIds.stv_undo;
      SuperTextView stvUndo = ViewBindings.findChildViewById(rootView, id);
      if (stvUndo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView is stored without a cast, so any
      // view type is accepted as the root.
      return new ItemPrecisionCorrectExamToolBarViewBinding(rootView, groupDelete, stvCheck,
          stvCircle, stvCross, stvDelete, stvPen, stvUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
