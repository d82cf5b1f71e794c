/*
 * Inflates or binds the item_home_work_key_normal layout and keeps typed references to its
 * ConstraintLayout root and its one SuperTextView, tv_key. The inflate overloads create the views
 * and pass the root to bind. Bind returns a holder only when tv_key is present and otherwise
 * throws with that ID's resource name.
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

public final class ItemHomeWorkKeyNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvKey;

  private ItemHomeWorkKeyNormalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeWorkKeyNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot apply the root's layout_* attributes, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. A true attachToParent with a null parent
    // fails at addView below.
    View root = inflater.inflate(LayoutIds.item_home_work_key_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_key;
      SuperTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout, and otherwise throws
      // ClassCastException.
      return new ItemHomeWorkKeyNormalBinding((ConstraintLayout) rootView, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only when tv_key is missing, and the exception thrown is unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
