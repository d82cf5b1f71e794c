/*
 * Inflates or binds the item_home_work_key_exam_custom_normal_new layout and keeps typed
 * references to its ConstraintLayout root and its two TextViews, stv_key and stv_plus. Each
 * inflate path passes the new root to bind. Bind checks the two children in a fixed order and
 * throws for the first one that is absent, so a holder exists only when both are present.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyExamCustomNormalNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stvKey;

  @NonNull
  public final TextView stvPlus;

  private ItemHomeWorkKeyExamCustomNormalNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stvKey, @NonNull TextView stvPlus) {
    this.rootView = rootView;
    this.stvKey = stvKey;
    this.stvPlus = stvPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyExamCustomNormalNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so any layout_*
    // attributes on the root are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyExamCustomNormalNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_key_exam_custom_normal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamCustomNormalNewBinding bind(@NonNull View rootView) {
    // This tracks the ID being looked up, so the error path after the block can name the view that
    // was not found.
    int id;
    missingId: {
      id = ViewIds.stv_key;
      TextView stvKey = ViewBindings.findChildViewById(rootView, id);
      if (stvKey == null) {
        break missingId;
      }

      id = ViewIds.stv_plus;
      TextView stvPlus = ViewBindings.findChildViewById(rootView, id);
      if (stvPlus == null) {
        break missingId;
      }

      return new ItemHomeWorkKeyExamCustomNormalNewBinding((ConstraintLayout) rootView, stvKey,
          stvPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break. The resource name of the missing ID goes into the
    // message of an unchecked NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
