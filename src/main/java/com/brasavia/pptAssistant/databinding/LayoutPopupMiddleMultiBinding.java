/*
 * Binds the layout_popup_middle_multi layout, a ConstraintLayout holding a guideline, two
 * height-limited lists and a divider view. inflate builds the layout and passes its root to bind.
 * bind resolves four required children in order and reports the first missing one by resource name
 * in a NullPointerException. The content field is not looked up by id: it is the root itself, so
 * content and getRoot return the same object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.MaxHeightRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutPopupMiddleMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaxHeightRecyclerView leftRecyclerView;

  @NonNull
  public final MaxHeightRecyclerView rightRecyclerView;

  @NonNull
  public final View viewLine;

  /**
   * Private; only bind constructs, passing the root twice, as rootView and as content.
   */
  private LayoutPopupMiddleMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull Guideline guideline,
      @NonNull MaxHeightRecyclerView leftRecyclerView,
      @NonNull MaxHeightRecyclerView rightRecyclerView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.guideline = guideline;
    this.leftRecyclerView = leftRecyclerView;
    this.rightRecyclerView = rightRecyclerView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMiddleMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view as the layout root for bind; attachToParent true
   * adds it to parent, which must then be non-null.
   */
  @NonNull
  public static LayoutPopupMiddleMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_popup_middle_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMiddleMultiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children exist.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The guideline field is filled from ViewIds.guideline6; the field name and the id differ.
      id = ViewIds.guideline6;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Assignment casts to MaxHeightRecyclerView, so a plain view carrying this id fails with
      // ClassCastException.
      id = ViewIds.leftRecyclerView;
      MaxHeightRecyclerView leftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leftRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rightRecyclerView;
      MaxHeightRecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightRecyclerView == null) {
        break missingId;
      }

      // Last of the four lookups; a break here leaves id at ViewIds.view_line.
      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutPopupMiddleMultiBinding((ConstraintLayout) rootView, content, guideline,
          leftRecyclerView, rightRecyclerView, viewLine);
    }
    // Reports the id left in id when a lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
