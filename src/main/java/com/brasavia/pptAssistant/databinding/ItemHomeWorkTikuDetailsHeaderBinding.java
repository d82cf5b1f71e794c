/*
 * Wraps a header item layout, a ConstraintLayout root with one required TextView, obtained by
 * inflating the layout or by binding an existing view. bind throws with the resource name of
 * tv_tiku_title if that view is absent.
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

public final class ItemHomeWorkTikuDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTikuTitle;

  private ItemHomeWorkTikuDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTikuTitle) {
    this.rootView = rootView;
    this.tvTikuTitle = tvTikuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_tiku_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_tiku_title;
      TextView tvTikuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTikuTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHomeWorkTikuDetailsHeaderBinding((ConstraintLayout) rootView, tvTikuTitle);
    }
    // Reached only when tv_tiku_title was not found; id still holds the id of that single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
