/*
 * Binds layout_home_work_press, a ConstraintLayout root holding one ImageView and one TextView, to
 * typed fields. inflate builds the tree and passes it to bind. bind checks both children and
 * returns a binding only when both exist; otherwise it throws naming the first absent id.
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

public final class LayoutHomeWorkPressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, cast in bind; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView ivPress;

  @NonNull
  public final TextView tvPress;

  private LayoutHomeWorkPressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPress, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvPress) {
    this.rootView = rootView;
    this.ivPress = ivPress;
    this.rootContainer = rootContainer;
    this.tvPress = tvPress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. With false
   * it only shapes the root's layout params.
   */
  @NonNull
  public static LayoutHomeWorkPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_home_work_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is iv_press and then tv_press, so when both are absent the message names
   * iv_press. A view of the wrong class under either id fails on the cast instead.
   */
  @NonNull
  public static LayoutHomeWorkPressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.iv_press;
      ImageView ivPress = ViewBindings.findChildViewById(rootView, id);
      if (ivPress == null) {
        break missingId;
      }

      // Reused root, not a lookup. The cast comes after iv_press is found, so a
      // non-ConstraintLayout root with iv_press present throws ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.tv_press;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      return new LayoutHomeWorkPressBinding((ConstraintLayout) rootView, ivPress, rootContainer,
          tvPress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
