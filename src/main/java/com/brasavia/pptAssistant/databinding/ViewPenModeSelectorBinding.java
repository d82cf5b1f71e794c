/*
 * Binds the view_pen_mode_selector layout and exposes nine ImageView children and one plain View
 * as typed fields under a ConstraintLayout root. The one-argument inflate delegates with no parent
 * and no attaching. The three-argument form inflates the layout and hands the root to bind. bind
 * resolves the ten children in a fixed order and constructs the holder only if all of them are
 * present. The first absent child stops the lookup and is reported by its resource name.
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

public final class ViewPenModeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView black;

  @NonNull
  public final ImageView blue;

  @NonNull
  public final ImageView green;

  @NonNull
  public final ImageView large;

  @NonNull
  public final ImageView middle;

  @NonNull
  public final ImageView red;

  @NonNull
  public final ImageView small;

  /**
   * Typed as a plain View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final ImageView white;

  @NonNull
  public final ImageView yellow;

  /**
   * Only reached from bind, after each of the ten lookups has returned non-null.
   */
  private ViewPenModeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView black, @NonNull ImageView blue, @NonNull ImageView green,
      @NonNull ImageView large, @NonNull ImageView middle, @NonNull ImageView red,
      @NonNull ImageView small, @NonNull View view4, @NonNull ImageView white,
      @NonNull ImageView yellow) {
    this.rootView = rootView;
    this.black = black;
    this.blue = blue;
    this.green = green;
    this.large = large;
    this.middle = middle;
    this.red = red;
    this.small = small;
    this.view4 = view4;
    this.white = white;
    this.yellow = yellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPenModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false lets parent supply layout parameters while the
    // layout's own root is returned. When attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(LayoutIds.view_pen_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPenModeSelectorBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    // Lookups run in the order shown and stop at the first miss. If middle is missing, black,
    // blue, green and large succeed, and id is left at ViewIds.middle. The views from red through
    // yellow are never searched, so only that one id is reported even when several views are
    // absent.
    missingId: {
      id = ViewIds.black;
      ImageView black = ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      id = ViewIds.blue;
      ImageView blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }

      id = ViewIds.green;
      ImageView green = ViewBindings.findChildViewById(rootView, id);
      if (green == null) {
        break missingId;
      }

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

      id = ViewIds.red;
      ImageView red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = ViewIds.small;
      ImageView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = ViewIds.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = ViewIds.white;
      ImageView white = ViewBindings.findChildViewById(rootView, id);
      if (white == null) {
        break missingId;
      }

      id = ViewIds.yellow;
      ImageView yellow = ViewBindings.findChildViewById(rootView, id);
      if (yellow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Calling bind on a view of
      // another type throws ClassCastException here, after all ten children were found.
      return new ViewPenModeSelectorBinding((ConstraintLayout) rootView, black, blue, green, large,
          middle, red, small, view4, white, yellow);
    }
    // getResourceName turns the numeric id held in id into its resource name, so the exception
    // text identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPenModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }
}
