/*
 * Gives typed access to three views of the fragment_evaluation_data layout: a header, a
 * MagicIndicator and a NoScrollViewPager. Inflating passes the layout's root to bind, which finds
 * the three by id in order. bind builds the binding only when all three exist and otherwise throws
 * a NullPointerException naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * use {@link #inflate(LayoutInflater,ViewGroup,boolean)}.
 */
public final class FragmentEvaluationDataBinding implements ViewBinding {

  /**
   * Private, read via getRoot; bind casts the given view to ConstraintLayout, so the layout must
   * start with one.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private FragmentEvaluationDataBinding(@NonNull ConstraintLayout root,
      @NonNull CommonHeaderView headerView, @NonNull MagicIndicator indicator,
      @NonNull NoScrollViewPager viewPager) {
    this.root = root;
    this.headerView = headerView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the root rather than the parent; attaching
    // happens below, and a null parent with attachToParent true throws a NullPointerException
    // there.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Field names here differ from the ids: headerView comes from mCommonHeaderView and indicator
    // from mIndicator. Example: if mCommonHeaderView is found but mIndicator is not, the second
    // check breaks with id equal to ViewIds.mIndicator, and viewPager is never searched.
    missingId: {
      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.mIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentEvaluationDataBinding((ConstraintLayout) rootView, headerView, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
