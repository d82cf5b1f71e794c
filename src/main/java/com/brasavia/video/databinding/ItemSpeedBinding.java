/*
 * Binds the item_speed layout, a ConstraintLayout root holding one TextView found under
 * ViewIds.tv_speed, into an object whose tvSpeed field can be read directly. inflate creates the
 * views and bind checks that the child is present, so an ItemSpeedBinding is only ever built with
 * both references non-null.
 */
package com.brasavia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.video.LayoutIds;
import com.brasavia.video.ViewIds;

public final class ItemSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSpeed;

  private ItemSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies the layout parameters for the root; because attach is false
    // here, the call returns the item's own root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(LayoutIds.item_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, its resource name is reported.
    int id;
    missingId: {
      id = ViewIds.tv_speed;
      // LayoutSpeedPlayerViewBinding also looks up ViewIds.tv_speed, but each search stays below
      // its own rootView, so the two layouts do not clash.
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new ItemSpeedBinding((ConstraintLayout) rootView, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
