/*
 * Binds the eight required child views of the fragment_home_work_feedback layout, whose root is a
 * LinearLayout. These are an EditText, a nested LinearLayout, a TagFlowLayout, a CommonHeaderView
 * and three TextViews, plus one plain View. inflate inflates without attaching, optionally adds
 * the root to a parent, and passes it to bind. bind checks the ids in a fixed order and throws on
 * the first miss, so a returned instance always has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkFeedbackBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtOpinion;

  /**
   * Looked up by the id linearLayout below the root, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TagFlowLayout mTagFlowLayout;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvOpinionCount;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Typed as plain View, so its lookup succeeds for a view of any class that carries the id view1.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so the fields are filled only after bind has found all eight views.
   */
  private FragmentHomeWorkFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtOpinion, @NonNull LinearLayout linearLayout,
      @NonNull TagFlowLayout mTagFlowLayout, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvOpinionCount, @NonNull TextView tvRetry, @NonNull TextView tvSubmit,
      @NonNull View view1) {
    this.rootView = rootView;
    this.edtOpinion = edtOpinion;
    this.linearLayout = linearLayout;
    this.mTagFlowLayout = mTagFlowLayout;
    this.rlTitle = rlTitle;
    this.tvOpinionCount = tvOpinionCount;
    this.tvRetry = tvRetry;
    this.tvSubmit = tvSubmit;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent; attaching to a parent is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if the first four views exist but tv_opinion_count does not, the break leaves
    // id at ViewIds.tv_opinion_count, and the lookups for tv_retry, tv_submit and view1 are
    // skipped.
    missingId: {
      id = ViewIds.edt_opinion;
      // Yields null when no view below rootView has this id; a match of a class other than
      // EditText throws ClassCastException on assignment.
      EditText edtOpinion = ViewBindings.findChildViewById(rootView, id);
      if (edtOpinion == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.mTagFlowLayout;
      TagFlowLayout mTagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTagFlowLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_opinion_count;
      TextView tvOpinionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionCount == null) {
        break missingId;
      }

      id = ViewIds.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout with any other root class fails this cast after
      // every lookup has succeeded.
      return new FragmentHomeWorkFeedbackBinding((LinearLayout) rootView, edtOpinion, linearLayout,
          mTagFlowLayout, rlTitle, tvOpinionCount, tvRetry, tvSubmit, view1);
    }
    // Reached only through a break, so the message names the first id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
