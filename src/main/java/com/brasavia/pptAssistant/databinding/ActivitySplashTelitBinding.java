/*
 * Binds a splash layout that holds only a logo image to a typed field. inflate loads
 * LayoutIds.activity_splash_telit and passes it to bind, where a missing iv_logo makes the method
 * throw instead of returning.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivitySplashTelitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  private ActivitySplashTelitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashTelitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashTelitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the return value stays the
    // inflated root; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_splash_telit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashTelitBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      return new ActivitySplashTelitBinding((ConstraintLayout) rootView, ivLogo);
    }
    // There is only one lookup, so reaching here means id still holds ViewIds.iv_logo, and the
    // message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
