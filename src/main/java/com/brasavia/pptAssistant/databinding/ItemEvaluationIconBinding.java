/*
 * Binds the item_evaluation_icon layout: a ConstraintLayout root holding an icon image and a
 * background view. inflate creates the tree and hands its root to bind. bind finds both children
 * and only then calls the private constructor. A missing child leads to an exception that carries
 * the child's resource name.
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

public final class ItemEvaluationIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Declared as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBg;

  private ItemEvaluationIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull View viewBg) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root for bind. A non-null parent only
    // supplies LayoutParams.
    View root = inflater.inflate(LayoutIds.item_evaluation_icon, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationIconBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Checks run in order img_icon, then view_bg. If both are missing, img_icon is the one
    // reported.
    missingId: {
      id = ViewIds.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Needs the bound view to be a ConstraintLayout, matching the layout's root.
      return new ItemEvaluationIconBinding((ConstraintLayout) rootView, imgIcon, viewBg);
    }
    // id still holds the failed id here, because each assignment happens just before its lookup.
    // The message shows it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
