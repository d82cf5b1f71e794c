/*
 * Gives typed access to the share-select teacher header row, a ConstraintLayout with a header icon
 * and header text, built either by inflating the layout resource or by binding an existing view.
 * Every path ends in bind, which resolves the two children by id and raises NullPointerException
 * naming the resource of whichever child is absent first.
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

public final class ItemShareSelectTeacherHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout instance as rootView, because bind casts the root rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvHeader;

  private ItemShareSelectTeacherHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivHeader, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivHeader = ivHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectTeacherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareSelectTeacherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only shapes layout parameters. addView runs
    // afterwards when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_share_select_teacher_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSelectTeacherHeaderBinding bind(@NonNull View rootView) {
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Updated just before each lookup so the break path can turn it into a readable name. With
    // iv_header present and tv_header absent, the message names tv_header.
    int id;
    missingId: {
      id = ViewIds.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemShareSelectTeacherHeaderBinding((ConstraintLayout) rootView, layout, ivHeader,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
