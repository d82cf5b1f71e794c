/*
 * Binds a layout whose root is itself a SuperTextView, so bind searches for no child. Both getRoot
 * and typeView return that same view object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;

public final class ItemHomeWorkCreateSetAnswerTypeBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView typeView;

  private ItemHomeWorkCreateSetAnswerTypeBinding(@NonNull SuperTextView rootView,
      @NonNull SuperTextView typeView) {
    this.rootView = rootView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is attached by addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_create_set_answer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerTypeBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException before the cast. Unlike the other bindings there is no
    // missing-id path, because no child is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, and typeView is the same reference
    // as rootView.
    SuperTextView typeView = (SuperTextView) rootView;

    return new ItemHomeWorkCreateSetAnswerTypeBinding((SuperTextView) rootView, typeView);
  }
}
