/*
 * Binds the item_evaluation_header layout, whose only required child is the class title text view
 * under a RelativeLayout root. inflate creates the tree and passes its root to bind, which either
 * returns a binding with that child set or throws.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemEvaluationHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvClassTitle;

  private ItemEvaluationHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvClassTitle) {
    this.rootView = rootView;
    this.tvClassTitle = tvClassTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the header root that bind needs.
    // The parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(LayoutIds.item_evaluation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationHeaderBinding bind(@NonNull View rootView) {
    // With a single required child there is nothing to skip over, so the missing-id case is
    // handled in place instead of through a labeled block.
    int id = ViewIds.tv_class_title;
    TextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvClassTitle == null) {
      // The message names the id in the form package:id/tv_class_title, taken from the root view's
      // resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
    return new ItemEvaluationHeaderBinding((RelativeLayout) rootView, tvClassTitle);
  }
}
