/*
 * Binds the fragment_stu_submit_list layout, whose ConstraintLayout root must contain fifteen
 * id-bearing children: a DoubleWaveView, an ImageView, a ProgressBar, a FrameLayout, a
 * RecyclerView, three SuperTextViews, four TextViews and three plain Views. inflate and
 * inflateInParent create the tree and hand the root to bind. bind resolves the children one by one
 * and throws as soon as one is absent. The resulting holder exposes each child as a final public
 * field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.launcher.theinteraction.view.DoubleWaveView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentStuSubmitListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Held as the concrete DoubleWaveView type, so that class's own methods can be called without a
   * cast.
   */
  @NonNull
  public final DoubleWaveView ivLoading;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as FrameLayout. bind requires the view with this id to be a FrameLayout, or the
   * assignment there throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlLoading;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final SuperTextView stvCloseQuestion;

  @NonNull
  public final SuperTextView stvCorrectCount;

  @NonNull
  public final SuperTextView stvQuestionCount;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * This and the next two fields are plain Views, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewDriver;

  @NonNull
  public final View viewMiddleBg;

  /**
   * Parameter order must match the call at the end of bind. Because three SuperTextViews, four
   * TextViews and three Views share types, swapping two of them would compile but bind the wrong
   * view.
   */
  private FragmentStuSubmitListBinding(@NonNull ConstraintLayout root,
      @NonNull DoubleWaveView ivLoading, @NonNull ImageView ivTip,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout rlLoading,
      @NonNull RecyclerView rvStudentList, @NonNull SuperTextView stvCloseQuestion,
      @NonNull SuperTextView stvCorrectCount, @NonNull SuperTextView stvQuestionCount,
      @NonNull TextView tvProgress, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic, @NonNull View viewBottomBg, @NonNull View viewDriver,
      @NonNull View viewMiddleBg) {
    this.root = root;
    this.ivLoading = ivLoading;
    this.ivTip = ivTip;
    this.progressBar = progressBar;
    this.rlLoading = rlLoading;
    this.rvStudentList = rvStudentList;
    this.stvCloseQuestion = stvCloseQuestion;
    this.stvCorrectCount = stvCorrectCount;
    this.stvQuestionCount = stvQuestionCount;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.viewBottomBg = viewBottomBg;
    this.viewDriver = viewDriver;
    this.viewMiddleBg = viewMiddleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStuSubmitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied as LayoutParams and
    // the caller attaches the view itself.
    return inflateInParent(inflater, null, false);
  }

  @NonNull
  public static FragmentStuSubmitListBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for LayoutParams here, because attachToRoot is fixed to false;
    // attaching is done by the explicit addView.
    View root = inflater.inflate(LayoutIds.fragment_stu_submit_list, parent, false);
    // With attachToParent true, a null parent makes the addView call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStuSubmitListBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, id is left holding the last id assigned, so the error below names
    // exactly the view that was not found.
    missingId: {
      // Lookups run in field order. If several views are absent, only the first in this order is
      // reported, for example iv_loading before iv_tip.
      id = ViewIds.iv_loading;
      DoubleWaveView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.rl_loading;
      FrameLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = ViewIds.rv_student_list;
      RecyclerView rvStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = ViewIds.stv_close_question;
      SuperTextView stvCloseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (stvCloseQuestion == null) {
        break missingId;
      }

      id = ViewIds.stv_correct_count;
      SuperTextView stvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (stvCorrectCount == null) {
        break missingId;
      }

      id = ViewIds.stv_question_count;
      SuperTextView stvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (stvQuestionCount == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = ViewIds.view_driver;
      View viewDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver == null) {
        break missingId;
      }

      id = ViewIds.view_middle_bg;
      View viewMiddleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleBg == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all fifteen lookups pass, so a root of
      // another type surfaces as ClassCastException, not as a missing-view error.
      return new FragmentStuSubmitListBinding((ConstraintLayout) rootView, ivLoading, ivTip,
          progressBar, rlLoading, rvStudentList, stvCloseQuestion, stvCorrectCount, stvQuestionCount,
          tvProgress, tvTime, tvTitle, tvTopic, viewBottomBg, viewDriver, viewMiddleBg);
    }
    // Builds a package:type/name string from the id that failed. This throws
    // Resources.NotFoundException if the id is not defined in these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
