/*
 * Holds typed references to the ConstraintLayout root and the single SuperTextView, tv_key, of the
 * item_home_work_key_normal_land layout. Both inflate paths inflate the layout unattached, attach
 * it to the parent if asked, and hand the root to bind. Bind throws if tv_key is absent.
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

public final class ItemHomeWorkKeyNormalLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvKey;

  private ItemHomeWorkKeyNormalLandBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeWorkKeyNormalLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is given, the root's layout_* attributes are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyNormalLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, so the one attachment happens in the
    // addView call below.
    View root = inflater.inflate(LayoutIds.item_home_work_key_normal_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyNormalLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // After a failed lookup, this ID is what gets turned into a resource name for the error
      // message.
      id = ViewIds.tv_key;
      SuperTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a ConstraintLayout.
      return new ItemHomeWorkKeyNormalLandBinding((ConstraintLayout) rootView, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
