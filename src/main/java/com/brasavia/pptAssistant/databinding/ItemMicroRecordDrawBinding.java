/*
 * Binds the item_micro_record_draw layout, whose only required child is a MatrixView, to a small
 * holder with final fields. inflate builds the tree and calls bind. bind finds the MatrixView by
 * id, wraps it with the root ConstraintLayout, and throws an exception that names the id if the
 * MatrixView is not found.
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

public final class ItemMicroRecordDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MatrixView matrixView;

  private ItemMicroRecordDrawBinding(@NonNull ConstraintLayout root,
      @NonNull MatrixView matrixView) {
    this.root = root;
    this.matrixView = matrixView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMicroRecordDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicroRecordDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation. The root is added to it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_micro_record_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicroRecordDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.mMatrixView;
      MatrixView matrixView = ViewBindings.findChildViewById(rootView, id);
      if (matrixView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after the MatrixView was found.
      return new ItemMicroRecordDrawBinding((ConstraintLayout) rootView, matrixView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
