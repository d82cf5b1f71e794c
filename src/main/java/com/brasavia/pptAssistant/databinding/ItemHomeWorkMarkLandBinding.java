/*
 * Gives typed access to the views of the item_home_work_mark_land layout. It uses the same ids,
 * field types and lookup order as ItemHomeWorkMarkBinding, so code written against either binding
 * can use the same field names. inflate creates and optionally attaches the root, then bind looks
 * up eleven views and stops at the first one missing, reporting it by resource name. rootLayout is
 * not looked up: it is the root cast to ConstraintLayout, so it and getRoot return one object.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Built only through bind, since the constructor is private; all fields are final, so a binding
 * always refers to the views of the tree it was bound to.
 */
public final class ItemHomeWorkMarkLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CorrectHorizontalToolBarView correctToolBar;

  /**
   * Both toolbar classes are required in this layout too; the casts in bind fail if either id
   * carries a different widget class.
   */
  @NonNull
  public final CorrectLandScapeToolBarView correctToolBar2;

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

  /**
   * This field is filled from the id mTouchView; the field name does not match the layout id.
   */
  @NonNull
  public final TouchView touchView;

  /**
   * This is the root view itself, not a child, so it is always present once the cast in bind
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout rlViewPager;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  /**
   * rootView and rootLayout are separate parameters, but bind supplies the same root for both.
   */
  private ItemHomeWorkMarkLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull CorrectHorizontalToolBarView correctToolBar,
      @NonNull CorrectLandScapeToolBarView correctToolBar2,
      @NonNull HorAudioPlayView hwapPlayView, @NonNull ImageView imgMarkBottom,
      @NonNull ImageView imgMarkTop, @NonNull SuperTextView ivCurComment,
      @NonNull SuperTextView ivCurMicroLesson, @NonNull TouchView touchView,
      @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout rlViewPager,
      @NonNull SuperTextView tvStudentNameCount) {
    this.rootView = rootView;
    this.correctToolBar = correctToolBar;
    this.correctToolBar2 = correctToolBar2;
    this.hwapPlayView = hwapPlayView;
    this.imgMarkBottom = imgMarkBottom;
    this.imgMarkTop = imgMarkTop;
    this.ivCurComment = ivCurComment;
    this.ivCurMicroLesson = ivCurMicroLesson;
    this.touchView = touchView;
    this.rootLayout = rootLayout;
    this.rlViewPager = rlViewPager;
    this.tvStudentNameCount = tvStudentNameCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkMarkLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent; its declared layout parameters are not
    // resolved until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkMarkLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The only line that differs from ItemHomeWorkMarkBinding.inflate: this layout id determines
    // which tree is built, while bind expects the same ids as that class.
    View root = inflater.inflate(LayoutIds.item_home_work_mark_land, parent, false);
    if (attachToParent) {
      // addView runs before bind, so when attachToParent is true the root is already in the parent
      // if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkMarkLandBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Any failed lookup breaks out of the block, skipping the constructor and reaching the
    // exception code with id unchanged.
    missingId: {
      id = ViewIds.correct_tool_bar;
      CorrectHorizontalToolBarView correctToolBar = ViewBindings.findChildViewById(rootView, id);
      if (correctToolBar == null) {
        break missingId;
      }

      id = ViewIds.correct_tool_bar2;
      CorrectLandScapeToolBarView correctToolBar2 = ViewBindings.findChildViewById(rootView, id);
      if (correctToolBar2 == null) {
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

      // A view under this id that is not a TouchView throws ClassCastException rather than the
      // missing-view error.
      id = ViewIds.mTouchView;
      TouchView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // Sets no id, so a failing cast here is a ClassCastException and never the missing-view
      // message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // Reached only when all eleven lookups found their views. The root appears twice in the
      // call, once as rootView and once as rootLayout.
      return new ItemHomeWorkMarkLandBinding((ConstraintLayout) rootView, correctToolBar,
          correctToolBar2, hwapPlayView, imgMarkBottom, imgMarkTop, ivCurComment, ivCurMicroLesson,
          touchView, rootLayout, rlViewPager, tvStudentNameCount);
    }
    // For example, if hwap_play_view is missing, the two toolbar lookups have passed and id holds
    // ViewIds.hwap_play_view, so that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
