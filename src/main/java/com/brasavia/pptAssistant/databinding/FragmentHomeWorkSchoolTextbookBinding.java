/*
 * Binds the fragment_home_work_school_textbook layout to typed fields. inflate or
 * inflateWithParent inflates the layout, and bind looks up ten child views by id under the
 * inflated root. bind then passes them, with the root cast to ConstraintLayout, to the private
 * constructor. Callers reach the views through the public final fields and the root through
 * getRoot. The constructor is private and bind is its only caller, so an instance exists only when
 * all ten views were found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;
import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSchoolTextbookBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ImageView iconSearch;

  /**
   * gradeTag and subjectTag share the TagView type but are read from the ids ll_grade and
   * ll_subject, so these field names do not follow their ids.
   */
  @NonNull
  public final TagView gradeTag;

  @NonNull
  public final TagView subjectTag;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final RefreshRecyclerView mRefreshRecyclerView;

  @NonNull
  public final HomeWorkSearchView mSearchBar;

  @NonNull
  public final TextView tvChosen;

  /**
   * Read from the id named view and typed only as View, so callers get no subclass methods on it.
   */
  @NonNull
  public final View dividerView;

  private FragmentHomeWorkSchoolTextbookBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clTip, @NonNull ImageView iconSearch,
      @NonNull TagView gradeTag, @NonNull TagView subjectTag, @NonNull LinearLayout llTag,
      @NonNull CommonHeaderView headerView, @NonNull RefreshRecyclerView mRefreshRecyclerView,
      @NonNull HomeWorkSearchView mSearchBar, @NonNull TextView tvChosen,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.clTip = clTip;
    this.iconSearch = iconSearch;
    this.gradeTag = gradeTag;
    this.subjectTag = subjectTag;
    this.llTag = llTag;
    this.headerView = headerView;
    this.mRefreshRecyclerView = mRefreshRecyclerView;
    this.mSearchBar = mSearchBar;
    this.tvChosen = tvChosen;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, so LayoutInflater uses parent only for layout params and
    // attaching is decided below. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View view = inflater.inflate(LayoutIds.fragment_home_work_school_textbook, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs on the inflated view whether or not it was attached.
    return bind(view);
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id names
    // the view that was not found. For example, if ll_subject is missing, cl_tip, iv_icon_search
    // and ll_grade were found and the message names ll_subject.
    missingId: {
      id = ViewIds.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = ViewIds.iv_icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_grade;
      TagView gradeTag = ViewBindings.findChildViewById(rootView, id);
      if (gradeTag == null) {
        break missingId;
      }

      id = ViewIds.ll_subject;
      TagView subjectTag = ViewBindings.findChildViewById(rootView, id);
      if (subjectTag == null) {
        break missingId;
      }

      id = ViewIds.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.mRefreshRecyclerView;
      RefreshRecyclerView mRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSearchBar;
      HomeWorkSearchView mSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mSearchBar == null) {
        break missingId;
      }

      id = ViewIds.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      id = ViewIds.view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups return non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentHomeWorkSchoolTextbookBinding((ConstraintLayout) rootView, clTip,
          iconSearch, gradeTag, subjectTag, llTag, headerView, mRefreshRecyclerView, mSearchBar,
          tvChosen, dividerView);
    }
    // Resources.getResourceName turns the numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the inflated root gets no layout params from a container, and nothing
    // is attached.
    return inflateWithParent(inflater, null, false);
  }
}
