/*
 * Binds the fragment_home_work_history_revise layout, whose root is a LinearLayout, to typed final
 * fields so callers can reach its views without doing their own ID lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up all sixteen child views in a
 * fixed order and builds the binding only when every one is found. A missing view ends binding
 * with a NullPointerException that names the first absent ID, so a caller never receives a partly
 * filled object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;
import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkHistoryReviseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAnswer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final TagView llCompleteAnswer;

  @NonNull
  public final ConstraintLayout llHistoryAnswer;

  @NonNull
  public final TagView llQuestionTitle;

  /**
   * Looked up under ViewIds.mSwipeRefreshLayout, so this field name and its layout ID differ.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View popupView;

  /**
   * Looked up under ViewIds.rl_title, not under an ID matching this name. Search for rl_title when
   * editing the layout.
   */
  @NonNull
  public final CommonHeaderView headerView;

  /**
   * Looked up under ViewIds.rl_type_list.
   */
  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final FillEvaShowAnswerWebView stuWebView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvHistoryAnswer;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final View viewMarkHeader;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has already
   * been checked for null.
   */
  private FragmentHomeWorkHistoryReviseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAnswer, @NonNull ConstraintLayout clHeader,
      @NonNull Guideline guideline1, @NonNull ImageView ivHistory,
      @NonNull TagView llCompleteAnswer, @NonNull ConstraintLayout llHistoryAnswer,
      @NonNull TagView llQuestionTitle, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull View popupView, @NonNull CommonHeaderView headerView,
      @NonNull RecyclerView typeList, @NonNull FillEvaShowAnswerWebView stuWebView,
      @NonNull TextView tvAnswer, @NonNull TextView tvHistoryAnswer,
      @NonNull TextView tvQuestionName, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.clAnswer = clAnswer;
    this.clHeader = clHeader;
    this.guideline1 = guideline1;
    this.ivHistory = ivHistory;
    this.llCompleteAnswer = llCompleteAnswer;
    this.llHistoryAnswer = llHistoryAnswer;
    this.llQuestionTitle = llQuestionTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.popupView = popupView;
    this.headerView = headerView;
    this.typeList = typeList;
    this.stuWebView = stuWebView;
    this.tvAnswer = tvAnswer;
    this.tvHistoryAnswer = tvHistoryAnswer;
    this.tvQuestionName = tvQuestionName;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(LayoutIds.fragment_home_work_history_revise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it identifies the view that
    // was missing.
    int id;
    // Each null result breaks out of this labeled block, which skips the return and falls through
    // to the exception. Control only leaves the block normally when all sixteen lookups succeed.
    missingId: {
      id = ViewIds.cl_answer;
      // The result is cast to the declared local type. If the layout puts a view of another class
      // under this ID, a ClassCastException is thrown here instead of a null being returned.
      ConstraintLayout clAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer == null) {
        break missingId;
      }

      id = ViewIds.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ViewIds.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = ViewIds.ll_complete_answer;
      TagView llCompleteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteAnswer == null) {
        break missingId;
      }

      id = ViewIds.ll_history_answer;
      ConstraintLayout llHistoryAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryAnswer == null) {
        break missingId;
      }

      id = ViewIds.ll_question_title;
      TagView llQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionTitle == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.popup_view;
      View popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.rl_type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = ViewIds.stuWebView;
      // The custom web view type has to match the class declared in the layout, like every other
      // lookup here.
      FillEvaShowAnswerWebView stuWebView = ViewBindings.findChildViewById(rootView, id);
      if (stuWebView == null) {
        break missingId;
      }

      id = ViewIds.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_history_answer;
      TextView tvHistoryAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_question_name;
      TextView tvQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionName == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose root is a LinearLayout.
      return new FragmentHomeWorkHistoryReviseBinding((LinearLayout) rootView, clAnswer, clHeader,
          guideline1, ivHistory, llCompleteAnswer, llHistoryAnswer, llQuestionTitle,
          swipeRefreshLayout, popupView, headerView, typeList, stuWebView, tvAnswer,
          tvHistoryAnswer, tvQuestionName, viewMarkHeader);
    }
    // Example: if tv_answer is absent, the block breaks with id equal to ViewIds.tv_answer, and
    // getResourceName yields a "package:id/tv_answer" style name. If several views are missing,
    // only the earliest in this lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
