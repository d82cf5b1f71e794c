/*
 * Binds the item_compare_details layout, whose ConstraintLayout root must contain one MatrixView
 * under the id mMatrixView. Both inflate overloads end in bind, the single place an instance is
 * built.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.widget.graffiti2.MatrixView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemCompareDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MatrixView mMatrixView;

  private ItemCompareDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MatrixView mMatrixView) {
    this.rootView = rootView;
    this.mMatrixView = mMatrixView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's root; attaching to the parent
    // happens separately when asked for.
    View root = inflater.inflate(LayoutIds.item_compare_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.mMatrixView;
      MatrixView mMatrixView = ViewBindings.findChildViewById(rootView, id);
      if (mMatrixView == null) {
        break missingId;
      }

      // Reached only when the MatrixView was found; the root must also be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ItemCompareDetailsBinding((ConstraintLayout) rootView, mMatrixView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name of the one id checked, mMatrixView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
