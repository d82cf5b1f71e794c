/*
 * Wraps the item_random_scroll layout, whose root is a single TextView, so no child lookups are
 * made. The inflate overloads inflate the layout unattached, optionally add it to a parent, and
 * pass the root to bind. bind rejects a null view, casts the root to TextView, and stores that one
 * view as both the root and the textView field.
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

public final class ItemRandomScrollBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemRandomScrollBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_random_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRandomScrollBinding bind(@NonNull View rootView) {
    // The cast below accepts null, so without this check a binding could be built around a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same object; a root of any type other than TextView throws a
    // ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ItemRandomScrollBinding((TextView) rootView, textView);
  }
}
