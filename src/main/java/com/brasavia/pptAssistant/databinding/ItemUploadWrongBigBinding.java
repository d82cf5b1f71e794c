/*
 * Wraps the item_upload_wrong_big layout, whose root is itself an UploadWrongBigView and which has
 * no child lookups. inflate builds the view and passes it to bind. bind only checks and casts it,
 * so root and wrongBigView are the same object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.homework.check.report.view.UploadWrongBigView;

import app.res3.LayoutIds;

public final class ItemUploadWrongBigBinding implements ViewBinding {
  @NonNull
  private final UploadWrongBigView root;

  @NonNull
  public final UploadWrongBigView wrongBigView;

  private ItemUploadWrongBigBinding(@NonNull UploadWrongBigView root,
      @NonNull UploadWrongBigView wrongBigView) {
    this.root = root;
    this.wrongBigView = wrongBigView;
  }

  @Override
  @NonNull
  public UploadWrongBigView getRoot() {
    return root;
  }

  @NonNull
  public static ItemUploadWrongBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attachToParent true adds the view
    // afterwards, so it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_upload_wrong_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadWrongBigBinding bind(@NonNull View rootView) {
    // A null view fails fast with the parameter name, and a view of another class fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    UploadWrongBigView wrongBigView = (UploadWrongBigView) rootView;

    return new ItemUploadWrongBigBinding((UploadWrongBigView) rootView, wrongBigView);
  }

  @NonNull
  public static ItemUploadWrongBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
