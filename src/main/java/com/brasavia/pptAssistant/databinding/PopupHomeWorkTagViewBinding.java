/*
 * Binds a popup made of a ConstraintLayout root, a MaxHeightRecyclerView list and a divider view.
 * bind takes the root itself as contentLayout, then looks up the list and the divider. The
 * rootView and contentLayout fields therefore refer to the same object, and only the two children
 * can be reported missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.MaxHeightRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PopupHomeWorkTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaxHeightRecyclerView tagList;

  @NonNull
  public final View divider;

  private PopupHomeWorkTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MaxHeightRecyclerView tagList,
      @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tagList = tagList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeWorkTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeWorkTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.popup_home_work_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeWorkTagViewBinding bind(@NonNull View rootView) {
    // The root view doubles as the content layout.
    ConstraintLayout contentLayout_ = (ConstraintLayout) rootView;

    // Holds the id being looked up, so the code after the block can name the first one not found.
    int id;
    missingId: {
      id = ViewIds.mRecyclerView;
      // The ConstraintLayout cast of the root has already run, so a root of another type throws
      // ClassCastException before either lookup.
      MaxHeightRecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same root object is passed twice, once as root and once as contentLayout.
      return new PopupHomeWorkTagViewBinding((ConstraintLayout) rootView, contentLayout_, tagList,
          divider);
    }
    // id is either mRecyclerView or view_line, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
