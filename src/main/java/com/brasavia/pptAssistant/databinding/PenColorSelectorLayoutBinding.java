/*
 * Gives typed access to three ImageViews, large, middle and small, under a LinearLayout root. The
 * inflate overloads inflate the layout detached, attach it when asked, and call bind. bind finds
 * the three views by ids of the same names, in that order, and throws a NullPointerException
 * naming the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PenColorSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView large;

  @NonNull
  public final ImageView middle;

  @NonNull
  public final ImageView small;

  private PenColorSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView large, @NonNull ImageView middle, @NonNull ImageView small) {
    this.rootView = rootView;
    this.large = large;
    this.middle = middle;
    this.small = small;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenColorSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenColorSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pen_color_selector_layout, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenColorSelectorLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // For example, if middle is missing, large was already found, small is never looked up, and
    // the message names middle.
    missingId: {
      id = ViewIds.large;
      ImageView large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      id = ViewIds.middle;
      ImageView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = ViewIds.small;
      ImageView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast then requires a LinearLayout root
      // or throws ClassCastException.
      return new PenColorSelectorLayoutBinding((LinearLayout) rootView, large, middle,
          small);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
