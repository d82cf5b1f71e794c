/*
 * Binds the item_home_work_feedback_keyword layout, whose root is itself a SuperTextView with no
 * child views to look up. inflate loads the layout and calls bind, which casts the root and uses
 * it for both fields.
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

public final class ItemHomeWorkFeedbackKeywordBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView keyword;

  private ItemHomeWorkFeedbackKeywordBinding(@NonNull SuperTextView rootView,
      @NonNull SuperTextView keyword) {
    this.rootView = rootView;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkFeedbackKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkFeedbackKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_feedback_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkFeedbackKeywordBinding bind(@NonNull View rootView) {
    // A null root throws here, with the parameter name as the message, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a SuperTextView.
    SuperTextView keyword = (SuperTextView) rootView;

    // keyword and rootView refer to the same view, so changes made through either field affect the
    // one displayed item.
    return new ItemHomeWorkFeedbackKeywordBinding((SuperTextView) rootView, keyword);
  }
}
