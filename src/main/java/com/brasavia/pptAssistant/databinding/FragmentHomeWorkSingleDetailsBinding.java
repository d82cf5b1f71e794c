/*
 * Binds the nine required views of the fragment_home_work_single_details layout, under a
 * LinearLayout root, to final fields. Either inflate overload inflates the layout and passes its
 * root to bind. bind resolves each id in turn and builds the instance only when all are present.
 * Otherwise it throws, naming the first absent view, so no half-filled binding is ever returned.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSingleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SuperTextView tvChoose;

  @NonNull
  public final TextView tvOriginSort;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SuperTextView tvTopDifficulty;

  @NonNull
  public final TextView tvType;

  /**
   * Typed as plain View, so any view class under ViewIds.view1 is accepted and no cast can fail
   * for this lookup.
   */
  @NonNull
  public final View view1;

  private FragmentHomeWorkSingleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWebView, @NonNull CommonHeaderView rlTitle,
      @NonNull RelativeLayout rlTop, @NonNull SuperTextView tvChoose,
      @NonNull TextView tvOriginSort, @NonNull TextView tvTime,
      @NonNull SuperTextView tvTopDifficulty, @NonNull TextView tvType, @NonNull View view1) {
    this.rootView = rootView;
    this.flWebView = flWebView;
    this.rlTitle = rlTitle;
    this.rlTop = rlTop;
    this.tvChoose = tvChoose;
    this.tvOriginSort = tvOriginSort;
    this.tvTime = tvTime;
    this.tvTopDifficulty = tvTopDifficulty;
    this.tvType = tvType;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSingleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSingleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_single_details, parent, false);
    // parent must be non-null when attachToParent is true; the root is added only after inflation
    // so that the root, not the parent, reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSingleDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // Lookups run in the same order as the constructor parameters; the first absent id ends the
    // search, so later views are never looked up.
    missingId: {
      id = ViewIds.fl_webView;
      // The generic result is cast to FrameLayout on assignment, so a view of an unrelated class
      // under fl_webView throws ClassCastException rather than reaching the null check.
      FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
      if (flWebView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = ViewIds.tv_choose;
      SuperTextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = ViewIds.tv_origin_sort;
      TextView tvOriginSort = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginSort == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_top_difficulty;
      SuperTextView tvTopDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDifficulty == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = ViewIds.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new FragmentHomeWorkSingleDetailsBinding((LinearLayout) rootView, flWebView, rlTitle,
          rlTop, tvChoose, tvOriginSort, tvTime, tvTopDifficulty, tvType, view1);
    }
    // If only tv_time is absent, the five lookups before it succeed, the break leaves id at
    // ViewIds.tv_time, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
