/*
 * Binds a tag item whose layout root is a single SuperTextView from the com.coorchice library, so
 * rootView and tagView refer to the same view and bind performs no child lookup.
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

public final class ItemShareTagBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView tagView;

  private ItemShareTagBinding(@NonNull SuperTextView rootView, @NonNull SuperTextView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A true attachToParent adds it here and requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_share_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a SuperTextView. A null root was already
    // rejected above with NullPointerException.
    SuperTextView tagView = (SuperTextView) rootView;

    return new ItemShareTagBinding((SuperTextView) rootView, tagView);
  }
}
