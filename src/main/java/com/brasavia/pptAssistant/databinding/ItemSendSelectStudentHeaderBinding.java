/*
 * Holds typed references into the item_send_select_student_header layout: the ConstraintLayout
 * root, one ImageView, two TextViews and one plain View. bind resolves each child by id in a fixed
 * order and builds the holder only once all four are found; inflate creates the tree first and
 * then hands it to bind. A missing child stops binding with a NullPointerException that carries
 * its resource name.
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

public final class ItemSendSelectStudentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root: bind casts rootView once for this field and again for root, so both point
   * at the layout's top-level view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view;

  private ItemSendSelectStudentHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivState, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull View view) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.ivState = ivState;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSendSelectStudentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater apply the root's layout parameters;
    // the addView below does the attaching.
    View root = inflater.inflate(LayoutIds.item_send_select_student_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendSelectStudentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root itself is the rootLayout, so no lookup is needed. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before any child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // The target is a plain View, so any view class carrying this id satisfies the lookup.
      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemSendSelectStudentHeaderBinding((ConstraintLayout) rootView, rootLayout, ivState,
          tvCount, tvName, view);
    }
    // The id left over from the failing step is turned into its package:type/name form for the
    // message, so a missing tv_count is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSendSelectStudentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
