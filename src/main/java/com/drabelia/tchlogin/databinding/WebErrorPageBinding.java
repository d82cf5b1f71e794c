/*
 * Binds a layout whose only bound view is its LinearLayout root. It has no child lookups, so bind
 * only checks for null and casts.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class WebErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WebErrorPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; the optional addView below attaches it.
    View root = inflater.inflate(LayoutIds.web_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebErrorPageBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because, with no child lookups, the cast below would not
    // reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WebErrorPageBinding((LinearLayout) rootView);
  }
}
