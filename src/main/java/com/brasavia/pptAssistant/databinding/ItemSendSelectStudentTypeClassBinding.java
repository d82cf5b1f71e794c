/*
 * Binds the item_send_select_student_type_class layout into nine final fields. They are the
 * ConstraintLayout root, which is also exposed as rootLayout, two ImageViews, a SuperTextView from
 * the coorchice library, three TextViews and a plain View. inflate builds the tree from the layout
 * resource and then calls bind. bind checks seven children in field order and returns a holder
 * only when every one is present. Callers read and update the views through these public fields.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSendSelectStudentTypeClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same instance as root; both come from the single rootView passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as SuperTextView, so the view with id iv_state in this layout must be of that class;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView ivState;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Held as a plain View, so any view class with the view_group id satisfies the binding.
   */
  @NonNull
  public final View viewGroup;

  private ItemSendSelectStudentTypeClassBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivChoose,
      @NonNull ImageView ivSelect, @NonNull SuperTextView ivState, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull TextView tvSelectedCount, @NonNull View viewGroup) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.ivChoose = ivChoose;
    this.ivSelect = ivSelect;
    this.ivState = ivState;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSelectedCount = tvSelectedCount;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSendSelectStudentTypeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root receives layout parameters from it; attaching is left to the
    // addView call below.
    View root = inflater.inflate(LayoutIds.item_send_select_student_type_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendSelectStudentTypeClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Seven lookups follow in the order of the constructor parameters, and the first absent id
      // ends binding. For example, a layout lacking both iv_select and view_group reports
      // iv_select.
      id = ViewIds.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.iv_state;
      SuperTextView ivState = ViewBindings.findChildViewById(rootView, id);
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

      id = ViewIds.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = ViewIds.view_group;
      View viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // rootView is cast twice, once above for rootLayout and once here for root, so the two
      // fields hold the same view.
      return new ItemSendSelectStudentTypeClassBinding((ConstraintLayout) rootView, rootLayout,
          ivChoose, ivSelect, ivState, tvCount, tvName, tvSelectedCount, viewGroup);
    }
    // id still holds the lookup that failed, so the message names that exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSendSelectStudentTypeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
