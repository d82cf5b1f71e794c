/*
 * Binds the five required child views of the fragment_home_work_history layout: a nested
 * ConstraintLayout, two TagViews, a CommonHeaderView and a RefreshRecyclerView. inflate builds the
 * layout without attaching it, attaches it only on request, and passes the root to bind. bind
 * resolves the views in order and either returns a full instance or throws, naming the first
 * missing id.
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
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelect;

  /**
   * llSubject and llYear share the class TagView but come from the separate ids ll_subject and
   * ll_year, so neither lookup can fill the other.
   */
  @NonNull
  public final TagView llSubject;

  @NonNull
  public final TagView llYear;

  @NonNull
  public final CommonHeaderView mCommonHeaderView;

  @NonNull
  public final RefreshRecyclerView rrvHistory;

  /**
   * Private, so each argument has been checked for null in bind before it is stored.
   */
  private FragmentHomeWorkHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelect, @NonNull TagView llSubject, @NonNull TagView llYear,
      @NonNull CommonHeaderView mCommonHeaderView, @NonNull RefreshRecyclerView rrvHistory) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.llSubject = llSubject;
    this.llYear = llYear;
    this.mCommonHeaderView = mCommonHeaderView;
    this.rrvHistory = rrvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the layout root itself for bind to search and cast; when attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_home_work_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If cl_select and ll_subject exist but ll_year does not, the break leaves id at
    // ViewIds.ll_year, and the lookups for mCommonHeaderView and rrv_history never run.
    missingId: {
      id = ViewIds.cl_select;
      // findChildViewById yields null when no view below rootView has this id; a match of another
      // class throws ClassCastException on assignment.
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = ViewIds.ll_subject;
      TagView llSubject = ViewBindings.findChildViewById(rootView, id);
      if (llSubject == null) {
        break missingId;
      }

      id = ViewIds.ll_year;
      TagView llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView mCommonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mCommonHeaderView == null) {
        break missingId;
      }

      id = ViewIds.rrv_history;
      RefreshRecyclerView rrvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rrvHistory == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws after all five lookups
      // succeed.
      return new FragmentHomeWorkHistoryBinding((ConstraintLayout) rootView, clSelect, llSubject,
          llYear, mCommonHeaderView, rrvHistory);
    }
    // Converts the first missing id to its resource name, so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
