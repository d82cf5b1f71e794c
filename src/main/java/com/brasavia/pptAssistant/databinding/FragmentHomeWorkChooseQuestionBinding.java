/*
 * Binds the views of the homework question-choosing fragment layout to typed, non-null fields.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up twelve child views by id
 * in a fixed order and builds the instance only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id not found. The root must be a LinearLayout, because
 * bind casts it to one.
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

public final class FragmentHomeWorkChooseQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llChooseAll;

  /**
   * The difficulty, region and type filters are TagView instances. The layout must declare these
   * ids with that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TagView llDifficulty;

  @NonNull
  public final TagView llRegion;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TagView llType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlSumScore;

  /**
   * Filled from the view whose id is rl_title, not from an id that matches the field name.
   */
  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvSumScore;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance and every field has already been found
   * before construction.
   */
  private FragmentHomeWorkChooseQuestionBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llChooseAll, @NonNull TagView llDifficulty, @NonNull TagView llRegion,
      @NonNull LinearLayout llTag, @NonNull TagView llType, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout rlSumScore,
      @NonNull CommonHeaderView headerView, @NonNull TextView tvChosen,
      @NonNull TextView tvSumScore, @NonNull View viewLine) {
    this.root = root;
    this.llChooseAll = llChooseAll;
    this.llDifficulty = llDifficulty;
    this.llRegion = llRegion;
    this.llTag = llTag;
    this.llType = llType;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlSumScore = rlSumScore;
    this.headerView = headerView;
    this.tvChosen = tvChosen;
    this.tvSumScore = tvSumScore;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkChooseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkChooseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so here parent only supplies layout params
    // and the addView below does the attaching. Passing true would make the inflater return the
    // parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(LayoutIds.fragment_home_work_choose_question, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkChooseQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception below and skip the
    // constructor. Only the first missing id is reported, even if several are absent.
    missingId: {
      id = ViewIds.ll_choose_all;
      LinearLayout llChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (llChooseAll == null) {
        break missingId;
      }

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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_sum_score;
      RelativeLayout rlSumScore = ViewBindings.findChildViewById(rootView, id);
      if (rlSumScore == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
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

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentHomeWorkChooseQuestionBinding((LinearLayout) rootView, llChooseAll,
          llDifficulty, llRegion, llTag, llType, recyclerView, swipeRefreshLayout, rlSumScore,
          headerView, tvChosen, tvSumScore, viewLine);
    }
    // id still holds the id that came back null. For example, if ll_tag is absent, the fourth
    // lookup breaks out and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
