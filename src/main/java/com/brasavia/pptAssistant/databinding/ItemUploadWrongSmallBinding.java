/*
 * Wraps the item_upload_wrong_small layout, whose root is a single SuperTextView. No children are
 * looked up: bind checks the view for null and casts it, so textView and root are the same
 * instance.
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

public final class ItemUploadWrongSmallBinding implements ViewBinding {
  @NonNull
  private final SuperTextView root;

  @NonNull
  public final SuperTextView textView;

  private ItemUploadWrongSmallBinding(@NonNull SuperTextView root,
      @NonNull SuperTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemUploadWrongSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the layout parameters only; attaching happens in the next step,
    // and a null parent there would fail when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_upload_wrong_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadWrongSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SuperTextView throws ClassCastException at this cast.
    SuperTextView textView = (SuperTextView) rootView;

    return new ItemUploadWrongSmallBinding((SuperTextView) rootView, textView);
  }

  @NonNull
  public static ItemUploadWrongSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
