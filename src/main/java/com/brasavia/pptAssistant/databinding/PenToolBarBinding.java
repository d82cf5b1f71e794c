/*
 * Gives typed, non-null access to a pen toolbar layout: an eraser, three pen ImageViews, an eraser
 * label and an undo control. Both inflate overloads end in bind, which looks up the six children
 * in a fixed order. It builds the binding only when all six are found, so every public field is
 * set once and is never null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PenToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eraser;

  @NonNull
  public final ImageView penBlue;

  @NonNull
  public final ImageView penRed;

  @NonNull
  public final ImageView penYellow;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final LinearLayout undo;

  private PenToolBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout eraser,
      @NonNull ImageView penBlue, @NonNull ImageView penRed, @NonNull ImageView penYellow,
      @NonNull TextView tvEraser, @NonNull LinearLayout undo) {
    this.rootView = rootView;
    this.eraser = eraser;
    this.penBlue = penBlue;
    this.penRed = penRed;
    this.penYellow = penYellow;
    this.tvEraser = tvEraser;
    this.undo = undo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither given layout params from a container nor
    // attached; the caller adds it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params for
    // the root without adding it; attaching happens below, and attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.pen_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenToolBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.eraser;
      // findChildViewById searches the views under rootView, not rootView itself, so a root that
      // is not a ViewGroup makes this first lookup fail.
      LinearLayout eraser = ViewBindings.findChildViewById(rootView, id);
      if (eraser == null) {
        break missingId;
      }

      id = ViewIds.pen_blue;
      ImageView penBlue = ViewBindings.findChildViewById(rootView, id);
      if (penBlue == null) {
        break missingId;
      }

      id = ViewIds.pen_red;
      ImageView penRed = ViewBindings.findChildViewById(rootView, id);
      if (penRed == null) {
        break missingId;
      }

      id = ViewIds.pen_yellow;
      ImageView penYellow = ViewBindings.findChildViewById(rootView, id);
      if (penYellow == null) {
        break missingId;
      }

      id = ViewIds.tv_eraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = ViewIds.undo;
      LinearLayout undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PenToolBarBinding((LinearLayout) rootView, eraser, penBlue, penRed, penYellow,
          tvEraser, undo);
    }
    // Reached only through a break, with id still holding the lookup that failed; if pen_red were
    // missing, the message would end with its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
