/*
 * Binds the record controller layout, whose root must be a LinearLayout holding an image view with
 * id img_flashing. Both inflate overloads build the view tree and hand it to bind, which finds the
 * child and builds the binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutRecordControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlashing;

  private LayoutRecordControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFlashing) {
    this.rootView = rootView;
    this.imgFlashing = imgFlashing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static LayoutRecordControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always passed to the inflater as false, so a given parent only supplies layout
   * params during inflation. A true attachToParent then adds the root by hand, so it needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutRecordControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_record_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.img_flashing;
      ImageView imgFlashing = ViewBindings.findChildViewById(rootView, id);
      if (imgFlashing == null) {
        break missingId;
      }

      return new LayoutRecordControllerBinding((LinearLayout) rootView, imgFlashing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
