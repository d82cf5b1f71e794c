/*
 * Binds LayoutIds.item_resource_filter, a layout whose root is itself a SuperTextView with no
 * child lookups. bind casts the given view and stores the same object as both root and superText.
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

public final class ItemResourceFilterBinding implements ViewBinding {
  @NonNull
  private final SuperTextView root;

  @NonNull
  public final SuperTextView superText;

  /**
   * root and superText are always the same instance, because bind passes one cast view for both.
   */
  private ItemResourceFilterBinding(@NonNull SuperTextView root, @NonNull SuperTextView superText) {
    this.root = root;
    this.superText = superText;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemResourceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_resource_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceFilterBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, bind does no id lookups here, so a null root is the only input it
    // rejects explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    SuperTextView superText = (SuperTextView) rootView;

    return new ItemResourceFilterBinding((SuperTextView) rootView, superText);
  }
}
