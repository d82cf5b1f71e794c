/*
 * Binds a layout whose root is itself an AppCompatTextView, with no child views to look up, so the
 * binding only wraps that root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class LayoutRoundRedTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private LayoutRoundRedTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundRedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added to it by hand after
   * inflating.
   */
  @NonNull
  public static LayoutRoundRedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_round_red_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs no child lookups. A null rootView is rejected with its own message, and a root that is
   * not an AppCompatTextView fails at the cast.
   */
  @NonNull
  public static LayoutRoundRedTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutRoundRedTextBinding((AppCompatTextView) rootView);
  }
}
