/*
 * Binds a topic layout: two ConstraintLayouts, two SuperTextViews and a
 * CorrectTopicGroupingExamNewView, each looked up by id. inflate attaches the layout into a
 * caller's parent and then binds that parent. bind stops at the first id that finds no view and
 * throws with its resource name, so a returned binding always has all five fields set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectTopicGroupingExamNewView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutPrecisionCorrectTopicBinding implements ViewBinding {
  /**
   * The view passed to bind; when built through inflate it is the caller's parent that received
   * the layout's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout oneLayout;

  @NonNull
  public final SuperTextView oneScoreView;

  @NonNull
  public final SuperTextView oneTipView;

  /**
   * Typed as the app's own CorrectTopicGroupingExamNewView, so the view with id topic_grouping
   * must be that class for the assignment to succeed.
   */
  @NonNull
  public final CorrectTopicGroupingExamNewView groupingView;

  private LayoutPrecisionCorrectTopicBinding(@NonNull View rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout oneLayout,
      @NonNull SuperTextView oneScoreView, @NonNull SuperTextView oneTipView,
      @NonNull CorrectTopicGroupingExamNewView groupingView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.oneLayout = oneLayout;
    this.oneScoreView = oneScoreView;
    this.oneTipView = oneTipView;
    this.groupingView = groupingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrecisionCorrectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail with a NullPointerException named parent before inflation, since
    // the annotation alone does not prevent it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate adds the views under parent, which is why parent is what bind searches.
    inflater.inflate(LayoutIds.layout_precision_correct_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPrecisionCorrectTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The first failed lookup breaks out with id holding that view's id; for example, when cl_one
    // is absent the search stops there and the later three ids are never checked.
    missingId: {
      id = ViewIds.cl_all_bth;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_one;
      ConstraintLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      // The field is oneScoreView, but the id it is read from is stv_oneSorce, so a change to the
      // layout must keep that exact id.
      id = ViewIds.stv_oneSorce;
      SuperTextView oneScoreView = ViewBindings.findChildViewById(rootView, id);
      if (oneScoreView == null) {
        break missingId;
      }

      id = ViewIds.stv_oneTip;
      SuperTextView oneTipView = ViewBindings.findChildViewById(rootView, id);
      if (oneTipView == null) {
        break missingId;
      }

      id = ViewIds.topic_grouping;
      CorrectTopicGroupingExamNewView groupingView = ViewBindings.findChildViewById(rootView, id);
      if (groupingView == null) {
        break missingId;
      }

      // Reached only once all five lookups have succeeded, so no field is null.
      return new LayoutPrecisionCorrectTopicBinding(rootView, contentLayout, oneLayout,
          oneScoreView, oneTipView, groupingView);
    }
    // getResourceName turns the failed id into its package:type/entry name so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
