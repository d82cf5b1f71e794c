/*
 * Binds one child row of the fill-evaluation list: a RelativeLayout root holding an image view, a
 * linear layout, a FillEvaShowAnswerWebView and three text views. The inflate overloads build the
 * row from item_home_work_custom_fill_eva_child and call bind. bind resolves six ids in a fixed
 * order and returns a binding only when every one is found. Otherwise it throws with the first
 * missing id's name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCustomFillEvaChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llFill;

  /**
   * Typed as FillEvaShowAnswerWebView, so the view found under mWebView must be that class or a
   * subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final FillEvaShowAnswerWebView mWebView;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvScore;

  private ItemHomeWorkCustomFillEvaChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llFill,
      @NonNull FillEvaShowAnswerWebView mWebView, @NonNull TextView sort,
      @NonNull TextView tvAnswer, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llFill = llFill;
    this.mWebView = mWebView;
    this.sort = sort;
    this.tvAnswer = tvAnswer;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; addView attaches the row when asked, and throws if
    // parent is null.
    View root = inflater.inflate(LayoutIds.item_home_work_custom_fill_eva_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaChildBinding bind(@NonNull View rootView) {
    // Order is iv_delete, ll_fill, mWebView, sort, tv_answer, tv_score. If both sort and tv_score
    // are absent, the message names sort, because the block exits at the first null.
    int id;
    missingId: {
      id = ViewIds.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.ll_fill;
      LinearLayout llFill = ViewBindings.findChildViewById(rootView, id);
      if (llFill == null) {
        break missingId;
      }

      id = ViewIds.mWebView;
      // The web view is only located here; it is not loaded or configured, so callers set its
      // content after binding.
      FillEvaShowAnswerWebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = ViewIds.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = ViewIds.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      // This tv_score lookup searches only this row's root. The parent item's view with the same
      // id is not reached from here.
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, after all six
      // children were found.
      return new ItemHomeWorkCustomFillEvaChildBinding((RelativeLayout) rootView, ivDelete, llFill,
          mWebView, sort, tvAnswer, tvScore);
    }
    // Only a break reaches this line, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
