/*
 * Binds the exam toolbar layout by inflating it directly into a parent supplied by the caller,
 * then treating that parent as the binding's root. bind looks up a delete group and four
 * SuperTextView controls by ID beneath the root, in a fixed order. On the first missing view it
 * throws with that ID's name; a complete set goes to the private constructor.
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

public final class ItemHomeWorkCorrectExamToolBarViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, rather than a view
   * this class creates; getRoot therefore returns the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final SuperTextView stvDelete;

  @NonNull
  public final SuperTextView stvPen;

  @NonNull
  public final SuperTextView stvRotate;

  @NonNull
  public final SuperTextView stvUndo;

  private ItemHomeWorkCorrectExamToolBarViewBinding(@NonNull View rootView,
      @NonNull Group groupDelete, @NonNull SuperTextView stvDelete, @NonNull SuperTextView stvPen,
      @NonNull SuperTextView stvRotate, @NonNull SuperTextView stvUndo) {
    this.rootView = rootView;
    this.groupDelete = groupDelete;
    this.stvDelete = stvDelete;
    this.stvPen = stvPen;
    this.stvRotate = stvRotate;
    this.stvUndo = stvUndo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because this layout is always inflated into a
   * container.
   */
  @NonNull
  public static ItemHomeWorkCorrectExamToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, so a null parent fails here with its name rather than later inside inflate or
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent; its return value is
    // ignored because the lookups below search parent instead.
    inflater.inflate(LayoutIds.item_home_work_correct_exam_tool_bar_view, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as a plain View with no cast, so any container holding these IDs among its
   * descendants can be bound.
   */
  @NonNull
  public static ItemHomeWorkCorrectExamToolBarViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its ID left in id.
    int id;
    missingId: {
      id = ViewIds.group_delete;
      Group groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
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

      id = ViewIds.stv_rotate;
      SuperTextView stvRotate = ViewBindings.findChildViewById(rootView, id);
      if (stvRotate == null) {
        break missingId;
      }

      id = ViewIds.stv_undo;
      SuperTextView stvUndo = ViewBindings.findChildViewById(rootView, id);
      if (stvUndo == null) {
        break missingId;
      }

      return new ItemHomeWorkCorrectExamToolBarViewBinding(rootView, groupDelete, stvDelete, stvPen,
          stvRotate, stvUndo);
    }
    // Example: if group_delete and stv_delete are found but stv_pen is missing, id is left at
    // ViewIds.stv_pen and the message names it; stv_rotate and stv_undo are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
