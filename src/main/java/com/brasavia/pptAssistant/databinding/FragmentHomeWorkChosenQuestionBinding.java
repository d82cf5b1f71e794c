/*
 * Binds the views of the homework chosen-question fragment layout to typed, non-null fields. Both
 * inflate methods end in bind, which can also be called on a root inflated elsewhere. bind finds
 * thirteen child views by id, in a fixed order, and constructs the binding only once every lookup
 * succeeds. The first id that returns null stops the search, and its resource name is thrown in a
 * NullPointerException. The root must be a LinearLayout for the final cast to succeed.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentHomeWorkChosenQuestionBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The three ConstraintLayout containers must be declared with that class in the layout, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clEditTip;

  /**
   * Looked up under mCommonHeaderView, an id that differs from the field name.
   */
  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvContentAnalysis;

  @NonNull
  public final TextView tvContentSort;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSaveToDraft;

  @NonNull
  public final TextView tvSendToStudent;

  @NonNull
  public final TextView tvSumScore;

  /**
   * Private, so instances only come from bind, after all thirteen views were found.
   */
  private FragmentHomeWorkChosenQuestionBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clAdd, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clEditTip, @NonNull CommonHeaderView headerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAdd,
      @NonNull TextView tvContentAnalysis, @NonNull TextView tvContentSort,
      @NonNull TextView tvEditTip, @NonNull TextView tvNext, @NonNull TextView tvSaveToDraft,
      @NonNull TextView tvSendToStudent, @NonNull TextView tvSumScore) {
    this.root = root;
    this.clAdd = clAdd;
    this.clBottom = clBottom;
    this.clEditTip = clEditTip;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvContentAnalysis = tvContentAnalysis;
    this.tvContentSort = tvContentSort;
    this.tvEditTip = tvEditTip;
    this.tvNext = tvNext;
    this.tvSaveToDraft = tvSaveToDraft;
    this.tvSendToStudent = tvSendToStudent;
    this.tvSumScore = tvSumScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkChosenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkChosenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Otherwise it would return the parent instead of
    // the layout root, and bind would look up ids in the wrong view. The parent still supplies
    // layout params.
    View root = inflater.inflate(LayoutIds.fragment_home_work_chosen_question, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkChosenQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception code below. The
    // constructor call is therefore reached only with every local set.
    missingId: {
      id = ViewIds.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_edit_tip;
      ConstraintLayout clEditTip = ViewBindings.findChildViewById(rootView, id);
      if (clEditTip == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // findChildViewById only searches under rootView, so reusing mRecyclerView in other layouts
      // does not clash.
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_content_analysis;
      TextView tvContentAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAnalysis == null) {
        break missingId;
      }

      id = ViewIds.tv_content_sort;
      TextView tvContentSort = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSort == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_tip;
      TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ViewIds.tv_save_to_draft;
      TextView tvSaveToDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToDraft == null) {
        break missingId;
      }

      id = ViewIds.tv_send_to_student;
      TextView tvSendToStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToStudent == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_score;
      TextView tvSumScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSumScore == null) {
        break missingId;
      }

      // Runs only after all thirteen views were found. The cast to LinearLayout fails with
      // ClassCastException if the layout root has another type.
      return new FragmentHomeWorkChosenQuestionBinding((LinearLayout) rootView, clAdd, clBottom,
          clEditTip, headerView, recyclerView, tvAdd, tvContentAnalysis, tvContentSort, tvEditTip,
          tvNext, tvSaveToDraft, tvSendToStudent, tvSumScore);
    }
    // id is left at the lookup that failed. For example, a missing tv_next stops the search at the
    // tenth lookup and names tv_next in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
