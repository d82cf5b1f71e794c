/*
 * Holds typed references to the ConstraintLayout root and the single SuperTextView, stv_key, of
 * the item_home_work_key_exam_normal_new layout. The inflate overloads create the views and pass
 * the root to bind. Bind is the only path to the private constructor and refuses a root that lacks
 * stv_key.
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

public final class ItemHomeWorkKeyExamNormalNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvKey;

  private ItemHomeWorkKeyExamNormalNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvKey) {
    this.rootView = rootView;
    this.stvKey = stvKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout_* attributes are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. When attachToParent is true, the parent
    // must not be null, or addView below fails.
    View root = inflater.inflate(LayoutIds.item_home_work_key_exam_normal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.stv_key;
      SuperTextView stvKey = ViewBindings.findChildViewById(rootView, id);
      if (stvKey == null) {
        break missingId;
      }

      return new ItemHomeWorkKeyExamNormalNewBinding((ConstraintLayout) rootView, stvKey);
    }
    // A missing stv_key ends up here. Its resource name is put into the message of the
    // NullPointerException that is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
