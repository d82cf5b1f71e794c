/*
 * Wraps the banner item layout, whose FrameLayout root holds a single Banner view from the
 * com.youth.banner library. Inflating and binding both go through bind, which needs only one
 * lookup, so it checks that child directly rather than through a labelled block.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemTeachFunctionBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  private ItemTeachFunctionBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachFunctionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachFunctionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_teach_function_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachFunctionBannerBinding bind(@NonNull View rootView) {
    // The Banner is located by the id mBanner, which differs from the field name; if it is absent,
    // getResourceName turns the id into readable text for the exception.
    int id = ViewIds.mBanner;
    Banner banner = ViewBindings.findChildViewById(rootView, id);
    if (banner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new ItemTeachFunctionBannerBinding((FrameLayout) rootView, banner);
  }
}
