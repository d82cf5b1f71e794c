/*
 * Binds the item_word_preview layout, a ConstraintLayout holding an edit icon, a TagFlowLayout of
 * words, a delete text, a type name text and a split view. inflate inflates the layout and then
 * calls bind. bind searches for the five children one after another; it builds the binding only
 * when all are found and otherwise throws an exception naming the first missing id.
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

import com.brasavia.pptAssistant.FlowLayout.TagFlowLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemWordPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView editIcon;

  /**
   * Holds the project's TagFlowLayout, found by tfl_word; a view with that id of another class
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final TagFlowLayout wordLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView typeNameText;

  @NonNull
  public final View splitView;

  private ItemWordPreviewBinding(@NonNull ConstraintLayout root, @NonNull ImageView editIcon,
      @NonNull TagFlowLayout wordLayout, @NonNull TextView deleteText,
      @NonNull TextView typeNameText, @NonNull View splitView) {
    this.root = root;
    this.editIcon = editIcon;
    this.wordLayout = wordLayout;
    this.deleteText = deleteText;
    this.typeNameText = typeNameText;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a given parent contributes only layout parameters; attachToParent true
    // then adds it and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_word_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_edit, tfl_word, tv_delete, tv_type_name, view_split; id is reassigned before
    // each one, so a layout missing tv_delete and tv_type_name reports only tv_delete, the first
    // reached.
    missingId: {
      id = ViewIds.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = ViewIds.tfl_word;
      TagFlowLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = ViewIds.tv_type_name;
      TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      id = ViewIds.view_split;
      // Only checked for presence; any View subclass is accepted.
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found.
      return new ItemWordPreviewBinding((ConstraintLayout) rootView, editIcon, wordLayout,
          deleteText, typeNameText, splitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
