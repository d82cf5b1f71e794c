/*
 * Inflates or binds a layout whose ConstraintLayout root holds two TextViews, found by the IDs
 * stv_key and stv_plus, and keeps typed references to them. Both inflate overloads end in bind.
 * Bind looks up each child in order and either builds the holder or throws, naming the first ID it
 * could not find.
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

public final class ItemHomeWorkKeyExamCustomNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stvKey;

  @NonNull
  public final TextView stvPlus;

  private ItemHomeWorkKeyExamCustomNormalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeWorkKeyExamCustomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyExamCustomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve the root's layout parameters, and
    // attaching is done by hand below. Because of that, passing true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_home_work_key_exam_custom_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamCustomNormalBinding bind(@NonNull View rootView) {
    // This is set again before each lookup, so after a break it holds the ID that was missing. For
    // example, if stv_key is found and stv_plus is not, it holds stv_plus.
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

      // If the root view is not a ConstraintLayout, this cast throws ClassCastException.
      return new ItemHomeWorkKeyExamCustomNormalBinding((ConstraintLayout) rootView, stvKey,
          stvPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
