/*
 * Wraps a layout whose root is a single TextView, so there are no child lookups and the root and
 * text fields refer to the same view. inflate loads the layout, and bind checks and casts the
 * root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ItemAddSchoolTextbookBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private ItemAddSchoolTextbookBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_add_school_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSchoolTextbookBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of ID lookups. With no children to resolve, this and
    // the cast below are the only failure paths.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; otherwise root and text hold the
    // same instance.
    TextView text = (TextView) rootView;

    return new ItemAddSchoolTextbookBinding((TextView) rootView, text);
  }
}
