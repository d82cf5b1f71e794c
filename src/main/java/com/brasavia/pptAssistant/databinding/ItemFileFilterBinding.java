/*
 * Wraps the item_file_filter layout. Its root is itself the TextView, so rootView and
 * fileFilterText hold the same object. Callers inflate or bind, then read fileFilterText or
 * getRoot.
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

public final class ItemFileFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView fileFilterText;

  private ItemFileFilterBinding(@NonNull TextView rootView, @NonNull TextView fileFilterText) {
    this.rootView = rootView;
    this.fileFilterText = fileFilterText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so inflate returns the new TextView
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_file_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a TextView.
    TextView fileFilterText = (TextView) rootView;

    return new ItemFileFilterBinding((TextView) rootView, fileFilterText);
  }
}
