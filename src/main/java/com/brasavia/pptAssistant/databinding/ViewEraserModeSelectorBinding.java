/*
 * Binds the view_eraser_mode_selector layout: a LinearLayout root with three SuperTextView buttons
 * found under the ids img_clear, img_eraser and img_undo. Both inflate overloads end in bind; the
 * one-argument form passes no parent and does not attach. bind fills the fields only after all
 * three lookups succeed.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewEraserModeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView clearButton;

  @NonNull
  public final SuperTextView eraserButton;

  @NonNull
  public final SuperTextView undoButton;

  private ViewEraserModeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView clearButton, @NonNull SuperTextView eraserButton,
      @NonNull SuperTextView undoButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.eraserButton = eraserButton;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEraserModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent. Passing false
    // for attachToParent keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEraserModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_eraser_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEraserModeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order clear, eraser, undo, and id keeps the last one tried, so the
    // exception names the first missing view.
    missingId: {
      id = ViewIds.img_clear;
      SuperTextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.img_eraser;
      SuperTextView eraserButton = ViewBindings.findChildViewById(rootView, id);
      if (eraserButton == null) {
        break missingId;
      }

      id = ViewIds.img_undo;
      SuperTextView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewEraserModeSelectorBinding((LinearLayout) rootView, clearButton, eraserButton,
          undoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
