/*
 * Binds the fragment_evaluation_report layout: a RelativeLayout root holding a FrameLayout
 * container and a CommonHeaderView. Both inflate paths end in bind, which finds the two children
 * by id in order and throws, naming the first one that is missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEvaluationReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final CommonHeaderView rlTitle;

  /**
   * Private; bind creates instances only after both children have been found.
   */
  private FragmentEvaluationReportBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout flContainer, @NonNull CommonHeaderView rlTitle) {
    this.rootLayout = rootLayout;
    this.flContainer = flContainer;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentEvaluationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationReportBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. If attachToParent is true,
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_container is checked first, so if both views are absent, the error names fl_container
      // and rl_title is never looked up.
      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout fails this cast with ClassCastException.
      return new FragmentEvaluationReportBinding((RelativeLayout) rootView, flContainer, rlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
