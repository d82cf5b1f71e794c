/*
 * Exposes the views of the item_send_select_student_type_group layout through final fields, so
 * callers do not have to look views up by id again. bind takes the root as a ConstraintLayout,
 * then resolves iv_choose, iv_state, tv_count, tv_name and tv_selected_count in that order. It
 * builds the holder only after all five succeed. inflate produces the tree and passes it on to
 * bind.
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

public final class ItemSendSelectStudentTypeGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same object as root, cast from rootView in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivChoose;

  /**
   * Here iv_state is bound as an ImageView, so the view with that id in this layout must be an
   * ImageView for the lookup to succeed.
   */
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectedCount;

  private ItemSendSelectStudentTypeGroupBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivChoose,
      @NonNull ImageView ivState, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvSelectedCount) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.ivChoose = ivChoose;
    this.ivState = ivState;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSendSelectStudentTypeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout parameters and
    // returns the item root itself rather than the parent.
    View root = inflater.inflate(LayoutIds.item_send_select_student_type_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendSelectStudentTypeGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This cast fails with ClassCastException before any lookup if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = ViewIds.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means the four earlier children exist, so a failure
      // here names tv_selected_count.
      id = ViewIds.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      return new ItemSendSelectStudentTypeGroupBinding((ConstraintLayout) rootView, rootLayout,
          ivChoose, ivState, tvCount, tvName, tvSelectedCount);
    }
    // The resource name replaces the raw integer in the message, so the failing child can be
    // identified in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSendSelectStudentTypeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
