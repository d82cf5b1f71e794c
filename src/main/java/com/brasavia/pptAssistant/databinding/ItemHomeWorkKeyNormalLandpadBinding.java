/*
 * Binds the item_home_work_key_normal_landpad layout, whose ConstraintLayout root must contain a
 * SuperTextView with the ID tv_key, and keeps typed references to both. The inflate overloads end
 * in bind, which either builds the holder through the private constructor or throws, naming the
 * missing ID.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyNormalLandpadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvKey;

  private ItemHomeWorkKeyNormalLandpadBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvKey) {
    this.rootView = rootView;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyNormalLandpadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_* attributes on the root are not applied and the returned view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyNormalLandpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. When attachToParent is true, it must
    // be non-null, or addView below fails.
    View root = inflater.inflate(LayoutIds.item_home_work_key_normal_landpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyNormalLandpadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_key;
      SuperTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ItemHomeWorkKeyNormalLandpadBinding((ConstraintLayout) rootView, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This throw is reached only through the break above. It uses an unchecked exception whose
    // message includes the resource name of tv_key.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
