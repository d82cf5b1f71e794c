/*
 * Wraps the fragment_home_work_choose_jyeoo layout, whose root is a LinearLayout, and exposes
 * twelve typed child views, including three TagViews, a RecyclerView and a SwipeRefreshLayout.
 * inflate produces the view tree and hands the root to bind, and bind may also be applied to an
 * existing view. Each child is resolved by ID in a fixed order. The first one not found ends
 * binding with a NullPointerException that names it, so a binding instance always has all twelve
 * references set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkChooseJyeooBinding implements ViewBinding {
  /**
   * Returned from getRoot as a LinearLayout; bind performs that cast on the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChooseAll;

  @NonNull
  public final TagView llDifficulty;

  @NonNull
  public final TagView llRegion;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TagView llType;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlSumScore;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvSumScore;

  /**
   * Typed as a plain View, so any view class can carry the view_line ID.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after all twelve lookups have returned non-null.
   */
  private FragmentHomeWorkChooseJyeooBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChooseAll, @NonNull TagView llDifficulty, @NonNull TagView llRegion,
      @NonNull LinearLayout llTag, @NonNull TagView llType,
      @NonNull RecyclerView mRecyclerView, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull RelativeLayout rlSumScore, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvChosen, @NonNull TextView tvSumScore, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llChooseAll = llChooseAll;
    this.llDifficulty = llDifficulty;
    this.llRegion = llRegion;
    this.llTag = llTag;
    this.llType = llType;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rlSumScore = rlSumScore;
    this.rlTitle = rlTitle;
    this.tvChosen = tvChosen;
    this.tvSumScore = tvSumScore;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent set to false.
   */
  @NonNull
  public static FragmentHomeWorkChooseJyeooBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, using parent only for layout params, then adds the root to parent
   * itself if asked; when attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentHomeWorkChooseJyeooBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_choose_jyeoo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkChooseJyeooBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that it names the failing view after a break.
    int id;
    // Breaking from this labeled block is the only failure path; on success the block returns from
    // inside, so control never reaches the throw.
    missingId: {
      id = ViewIds.ll_choose_all;
      LinearLayout llChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (llChooseAll == null) {
        break missingId;
      }

      // Three lookups in a row expect a TagView; the generic result is cast at assignment, so a
      // view with this ID but another class throws ClassCastException rather than a missing-ID
      // error.
      id = ViewIds.ll_difficulty;
      TagView llDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty == null) {
        break missingId;
      }

      id = ViewIds.ll_region;
      TagView llRegion = ViewBindings.findChildViewById(rootView, id);
      if (llRegion == null) {
        break missingId;
      }

      id = ViewIds.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = ViewIds.ll_type;
      TagView llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_sum_score;
      RelativeLayout rlSumScore = ViewBindings.findChildViewById(rootView, id);
      if (rlSumScore == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_score;
      TextView tvSumScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSumScore == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check; a root of any other type throws
      // ClassCastException here.
      return new FragmentHomeWorkChooseJyeooBinding((LinearLayout) rootView, llChooseAll,
          llDifficulty, llRegion, llTag, llType, mRecyclerView, mSwipeRefreshLayout, rlSumScore,
          rlTitle, tvChosen, tvSumScore, viewLine);
    }
    // For example, if view_line is the only missing child, all eleven earlier lookups succeed and
    // the message ends with the resource name for ViewIds.view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
