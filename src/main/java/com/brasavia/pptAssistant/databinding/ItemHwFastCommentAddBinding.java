/*
 * Binds a layout whose root is a ConstraintLayout and binds none of its child views. The field
 * layout is the root itself, so bind performs only a null check and a cast and never looks up ids.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ItemHwFastCommentAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  private ItemHwFastCommentAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHwFastCommentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHwFastCommentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(LayoutIds.item_hw_fast_comment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHwFastCommentAddBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and rootView refer to one object. A root of another type throws ClassCastException.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    return new ItemHwFastCommentAddBinding((ConstraintLayout) rootView, layout);
  }
}
