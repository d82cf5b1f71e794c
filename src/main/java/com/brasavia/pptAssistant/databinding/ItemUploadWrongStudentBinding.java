/*
 * Wraps the item_upload_wrong_student layout, whose root is a plain TextView. bind checks the view
 * for null, casts it and stores it twice, so nameView and root are one object. inflate only
 * inflates the layout and then binds it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ItemUploadWrongStudentBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView nameView;

  private ItemUploadWrongStudentBinding(@NonNull TextView root, @NonNull TextView nameView) {
    this.root = root;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemUploadWrongStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent contributes layout parameters only; attachToParent true
    // then adds it and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_upload_wrong_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadWrongStudentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    TextView nameView = (TextView) rootView;

    return new ItemUploadWrongStudentBinding((TextView) rootView, nameView);
  }

  @NonNull
  public static ItemUploadWrongStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
