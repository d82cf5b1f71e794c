/*
 * Binds the activity_hw_fast_comment layout: a LinearLayout root with a CommonHeaderView header
 * and a RecyclerView, both required. bind finds them by id and throws with the resource name of
 * the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityHwFastCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderView chHeader;

  @NonNull
  public final RecyclerView rvFastComment;

  private ActivityHwFastCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderView chHeader, @NonNull RecyclerView rvFastComment) {
    this.rootView = rootView;
    this.chHeader = chHeader;
    this.rvFastComment = rvFastComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHwFastCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHwFastCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(LayoutIds.activity_hw_fast_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHwFastCommentBinding bind(@NonNull View rootView) {
    int id;
    // Header first, then list, so a layout missing both reports ch_header.
    missingId: {
      id = ViewIds.ch_header;
      CommonHeaderView chHeader = ViewBindings.findChildViewById(rootView, id);
      if (chHeader == null) {
        break missingId;
      }

      id = ViewIds.rv_fast_comment;
      RecyclerView rvFastComment = ViewBindings.findChildViewById(rootView, id);
      if (rvFastComment == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityHwFastCommentBinding((LinearLayout) rootView, chHeader, rvFastComment);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
