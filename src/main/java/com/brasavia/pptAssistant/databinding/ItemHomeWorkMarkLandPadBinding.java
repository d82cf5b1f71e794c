/*
 * Holds typed references to the views of the item_home_work_mark_land_pad layout, which has a
 * ConstraintLayout root, so callers reach the two toolbars, the audio play view, the marking
 * images, the text views and the TouchView without their own id lookups. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order and either builds the
 * binding in one constructor call or throws, naming the first id it could not find. Every field is
 * final and set once, so a binding keeps the views found at bind time for its whole life.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.audio.play.HorAudioPlayView;
import com.brasavia.common.view.graffiti2.TouchView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectHorizontalToolBarView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectLandScapeToolBarView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class ItemHomeWorkMarkLandPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CorrectHorizontalToolBarView correctToolBar;

  @NonNull
  public final CorrectLandScapeToolBarView correctLandScapeToolBar;

  @NonNull
  public final HorAudioPlayView hwapPlayView;

  @NonNull
  public final ImageView imgMarkBottom;

  @NonNull
  public final ImageView imgMarkTop;

  @NonNull
  public final SuperTextView ivCurComment;

  @NonNull
  public final SuperTextView ivCurMicroLesson;

  @NonNull
  public final TouchView mTouchView;

  /**
   * This is the same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout mark;

  @NonNull
  public final RelativeLayout rlViewPager;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  /**
   * Only stores its arguments; every null check has already happened in bind before this runs.
   */
  private ItemHomeWorkMarkLandPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CorrectHorizontalToolBarView correctToolBar,
      @NonNull CorrectLandScapeToolBarView correctLandScapeToolBar,
      @NonNull HorAudioPlayView hwapPlayView, @NonNull ImageView imgMarkBottom,
      @NonNull ImageView imgMarkTop, @NonNull SuperTextView ivCurComment,
      @NonNull SuperTextView ivCurMicroLesson, @NonNull TouchView mTouchView,
      @NonNull ConstraintLayout mark, @NonNull RelativeLayout rlViewPager,
      @NonNull SuperTextView tvStudentNameCount) {
    this.rootView = rootView;
    this.correctToolBar = correctToolBar;
    this.correctLandScapeToolBar = correctLandScapeToolBar;
    this.hwapPlayView = hwapPlayView;
    this.imgMarkBottom = imgMarkBottom;
    this.imgMarkTop = imgMarkTop;
    this.ivCurComment = ivCurComment;
    this.ivCurMicroLesson = ivCurMicroLesson;
    this.mTouchView = mTouchView;
    this.mark = mark;
    this.rlViewPager = rlViewPager;
    this.tvStudentNameCount = tvStudentNameCount;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the layout
   * class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkMarkLandPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkMarkLandPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies LayoutParams here.
    // Attaching is done by the addView below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_mark_land_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing child, a found view of the wrong class fails
   * with ClassCastException at its typed assignment.
   */
  @NonNull
  public static ItemHomeWorkMarkLandPadBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // Ids are checked in field order, so when several are missing the message names the earliest
      // one: with both img_mark_top and tv_student_name_count absent, the error reports
      // img_mark_top.
      id = ViewIds.correct_tool_bar;
      CorrectHorizontalToolBarView correctToolBar = ViewBindings.findChildViewById(rootView, id);
      if (correctToolBar == null) {
        break missingId;
      }

      id = ViewIds.correct_tool_bar2;
      CorrectLandScapeToolBarView correctLandScapeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (correctLandScapeToolBar == null) {
        break missingId;
      }

      id = ViewIds.hwap_play_view;
      HorAudioPlayView hwapPlayView = ViewBindings.findChildViewById(rootView, id);
      if (hwapPlayView == null) {
        break missingId;
      }

      id = ViewIds.img_mark_bottom;
      ImageView imgMarkBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkBottom == null) {
        break missingId;
      }

      id = ViewIds.img_mark_top;
      ImageView imgMarkTop = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkTop == null) {
        break missingId;
      }

      id = ViewIds.iv_cur_comment;
      SuperTextView ivCurComment = ViewBindings.findChildViewById(rootView, id);
      if (ivCurComment == null) {
        break missingId;
      }

      id = ViewIds.iv_cur_micro_lesson;
      SuperTextView ivCurMicroLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivCurMicroLesson == null) {
        break missingId;
      }

      id = ViewIds.mTouchView;
      TouchView mTouchView = ViewBindings.findChildViewById(rootView, id);
      if (mTouchView == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only the
      // root's children. The cast comes before the rl_view_pager check, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even when later ids are also missing.
      ConstraintLayout mark = (ConstraintLayout) rootView;

      id = ViewIds.rl_view_pager;
      RelativeLayout rlViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rlViewPager == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name_count;
      SuperTextView tvStudentNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNameCount == null) {
        break missingId;
      }

      return new ItemHomeWorkMarkLandPadBinding((ConstraintLayout) rootView, correctToolBar,
          correctLandScapeToolBar, hwapPlayView, imgMarkBottom, imgMarkTop, ivCurComment,
          ivCurMicroLesson, mTouchView, mark, rlViewPager, tvStudentNameCount);
    }
    // getResourceName turns the int id into its package:type/entry name, for example a name ending
    // in id/rl_view_pager, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
