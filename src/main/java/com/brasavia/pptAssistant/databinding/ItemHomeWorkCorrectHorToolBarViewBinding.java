/*
 * Binds the hor toolbar layout, which is inflated directly into a parent supplied by the caller;
 * that parent then serves as the binding's root. bind finds a delete group and three ImageView
 * controls by ID in a fixed order. It throws with the name of the first missing ID, so the
 * constructor only ever receives a complete set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemHomeWorkCorrectHorToolBarViewBinding implements ViewBinding {
  /**
   * The caller's container, not a freshly inflated view, so getRoot returns the same parent that
   * was passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final ImageView imgUndo;

  private ItemHomeWorkCorrectHorToolBarViewBinding(@NonNull View rootView,
      @NonNull Group groupDelete, @NonNull ImageView imgDelete, @NonNull ImageView imgRotate,
      @NonNull ImageView imgUndo) {
    this.rootView = rootView;
    this.groupDelete = groupDelete;
    this.imgDelete = imgDelete;
    this.imgRotate = imgRotate;
    this.imgUndo = imgUndo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectHorToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's content is added into it and the views are then
    // looked up through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; bind then searches parent, so the return value of
    // inflate is not needed.
    inflater.inflate(LayoutIds.item_home_work_correct_hor_tool_bar_view, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so it only needs to contain the four IDs somewhere below its
   * children.
   */
  @NonNull
  public static ItemHomeWorkCorrectHorToolBarViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its ID left in id.
    int id;
    missingId: {
      id = ViewIds.group_delete;
      Group groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = ViewIds.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = ViewIds.img_rotate;
      ImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = ViewIds.img_undo;
      ImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      return new ItemHomeWorkCorrectHorToolBarViewBinding(rootView, groupDelete, imgDelete,
          imgRotate, imgUndo);
    }
    // Example: if group_delete is found but img_delete is missing, id holds ViewIds.img_delete at
    // the break, and img_rotate and img_undo are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
