/*
 * Binds the views of fragment_home_work_stu_answer_details, a LinearLayout-rooted layout, and
 * nests a second binding for one of its subtrees. bind looks up twelve ids in order. The last one,
 * view_tiku_remind, is not kept as a view but handed to ItemHomeWorkTikuDetailsRemindBinding.bind,
 * whose result becomes the tikuRemindBinding field. The instance is built only when every lookup
 * succeeds, and a missing view raises an exception naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkStuAnswerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ImageView ivHistory;

  /**
   * The lookup casts the view under ViewIds.ll_history_answer to ConstraintLayout, so that view
   * must be one or a subclass.
   */
  @NonNull
  public final ConstraintLayout llHistoryAnswer;

  /**
   * Held as plain View, so no cast can fail for popup_view.
   */
  @NonNull
  public final View popupView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rlTypeList;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvHistoryAnswer;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Wraps the subtree found under view_tiku_remind; that view itself has no field of its own here.
   */
  @NonNull
  public final ItemHomeWorkTikuDetailsRemindBinding tikuRemindBinding;

  private FragmentHomeWorkStuAnswerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRank, @NonNull ImageView ivHistory,
      @NonNull ConstraintLayout llHistoryAnswer, @NonNull View popupView,
      @NonNull CommonHeaderView rlTitle, @NonNull RecyclerView rlTypeList, @NonNull TextView tvFirst,
      @NonNull TextView tvFour, @NonNull TextView tvHistoryAnswer, @NonNull TextView tvSecond,
      @NonNull TextView tvThird, @NonNull ItemHomeWorkTikuDetailsRemindBinding tikuRemindBinding) {
    this.rootView = rootView;
    this.clRank = clRank;
    this.ivHistory = ivHistory;
    this.llHistoryAnswer = llHistoryAnswer;
    this.popupView = popupView;
    this.rlTitle = rlTitle;
    this.rlTypeList = rlTypeList;
    this.tvFirst = tvFirst;
    this.tvFour = tvFour;
    this.tvHistoryAnswer = tvHistoryAnswer;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tikuRemindBinding = tikuRemindBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkStuAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkStuAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the call returns the inflated root, not the parent,
    // which is what bind needs.
    View root = inflater.inflate(LayoutIds.fragment_home_work_stu_answer_details, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkStuAnswerDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // A break anywhere in this block, including at the twelfth lookup, skips the return and
    // reaches the error path with id set to the failed lookup.
    missingId: {
      id = ViewIds.cl_rank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = ViewIds.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = ViewIds.ll_history_answer;
      ConstraintLayout llHistoryAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryAnswer == null) {
        break missingId;
      }

      id = ViewIds.popup_view;
      View popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rl_type_list;
      RecyclerView rlTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeList == null) {
        break missingId;
      }

      id = ViewIds.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = ViewIds.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = ViewIds.tv_history_answer;
      TextView tvHistoryAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = ViewIds.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = ViewIds.view_tiku_remind;
      View viewTikuRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewTikuRemind == null) {
        break missingId;
      }
      // Runs only after view_tiku_remind was found. Anything
      // ItemHomeWorkTikuDetailsRemindBinding.bind throws propagates out of this method unchanged,
      // without passing through the missing-id message below.
      ItemHomeWorkTikuDetailsRemindBinding tikuRemindBinding = ItemHomeWorkTikuDetailsRemindBinding.bind(viewTikuRemind);

      // The root cast to LinearLayout is the last check; it runs only after every lookup and the
      // nested bind have succeeded.
      return new FragmentHomeWorkStuAnswerDetailsBinding((LinearLayout) rootView, clRank, ivHistory,
          llHistoryAnswer, popupView, rlTitle, rlTypeList, tvFirst, tvFour, tvHistoryAnswer,
          tvSecond, tvThird, tikuRemindBinding);
    }
    // Example: a tree holding cl_rank, iv_history and ll_history_answer but no popup_view breaks
    // with id equal to ViewIds.popup_view, and no later id is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
