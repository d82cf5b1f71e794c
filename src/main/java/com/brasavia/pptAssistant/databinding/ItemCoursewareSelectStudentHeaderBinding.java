/*
 * Binds the item_courseware_select_student_header layout: a LinearLayout root with a triangle
 * ImageView and a name TextView. bind checks both children in order and throws a
 * NullPointerException naming the first one absent, so a returned binding always holds both.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemCoursewareSelectStudentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvName;

  private ItemCoursewareSelectStudentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursewareSelectStudentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attaching off yields a standalone root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursewareSelectStudentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root and not the parent;
    // attaching follows separately when requested.
    View root = inflater.inflate(LayoutIds.item_courseware_select_student_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursewareSelectStudentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The triangle image is looked up first, so if both views are missing the error names
      // iv_triangle.
      id = ViewIds.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children exist at this point; the cast still needs a LinearLayout root or it throws
      // ClassCastException.
      return new ItemCoursewareSelectStudentHeaderBinding((LinearLayout) rootView, ivTriangle,
          tvName);
    }
    // getResourceName turns the stored id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
