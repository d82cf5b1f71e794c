/*
 * Binds the activity_home_work_create_filleva_answer layout: a LinearLayout root holding a
 * required CommonHeaderView and a FillEvaSetAnswerWebView. inflate creates the tree, and bind
 * finds both children by id and fails on the first one missing. The private constructor only
 * stores what bind found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaSetAnswerWebView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityHomeWorkCreateFillevaAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ViewIds.mCommonHeaderView, while the field is named commonHeaderView.
   */
  @NonNull
  public final CommonHeaderView commonHeaderView;

  /**
   * findChildViewById is generic, so a view of another class under ViewIds.mWebView throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final FillEvaSetAnswerWebView mWebView;

  private ActivityHomeWorkCreateFillevaAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderView commonHeaderView, @NonNull FillEvaSetAnswerWebView mWebView) {
    this.rootView = rootView;
    this.commonHeaderView = commonHeaderView;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeWorkCreateFillevaAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeWorkCreateFillevaAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching below needs it non-null.
    View root = inflater.inflate(LayoutIds.activity_home_work_create_filleva_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeWorkCreateFillevaAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The header is checked first, so if both children are missing the message names
    // mCommonHeaderView.
    missingId: {
      id = ViewIds.mCommonHeaderView;
      CommonHeaderView commonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderView == null) {
        break missingId;
      }

      id = ViewIds.mWebView;
      FillEvaSetAnswerWebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      return new ActivityHomeWorkCreateFillevaAnswerBinding((LinearLayout) rootView, commonHeaderView, mWebView);
    }
    // getResourceName yields the package:type/entry name of the id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
