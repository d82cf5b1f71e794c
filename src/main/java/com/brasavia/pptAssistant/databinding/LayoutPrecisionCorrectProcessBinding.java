/*
 * Binds a three-view layout (a container, a header row and a RecyclerView) by id. inflate attaches
 * the layout into a caller's parent and binds that parent. bind checks the ids in order and throws
 * on the first one with no view, so an instance always has all three fields set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutPrecisionCorrectProcessBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate it is the caller's parent, which received the layout's
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The RecyclerView is only exposed here; its adapter and layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView processList;

  private LayoutPrecisionCorrectProcessBinding(@NonNull View rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerView processList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.processList = processList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrecisionCorrectProcessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException named parent before inflation, since
    // @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the views to parent, which is why parent, not a returned view,
    // is bound next.
    inflater.inflate(LayoutIds.layout_precision_correct_process, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPrecisionCorrectProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id naming the missing view; for example, a layout without
    // ll_header stops here with id equal to ll_header, and rv_process is never checked.
    missingId: {
      id = ViewIds.cl_all;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_process;
      RecyclerView processList = ViewBindings.findChildViewById(rootView, id);
      if (processList == null) {
        break missingId;
      }

      return new LayoutPrecisionCorrectProcessBinding(rootView, contentLayout, headerLayout,
          processList);
    }
    // Converts the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
