/*
 * Binds a RelativeLayout item whose children include ConstraintLayout sections, FrameLayout
 * containers, a ScrollView, a Group, a SuperTextView, many TextViews and a ViewPagerFixed, plus
 * one included sub-layout wrapped in its own ItemHomeWorkLookMicroCourseBinding. inflate and
 * inflateAndAttach both end in bind. bind looks up each child id in turn under the root, stops at
 * the first id that is absent and throws with that id's resource name. The included sub-layout is
 * found as a plain View and handed to the nested binding's bind before the remaining lookups
 * continue. A successful bind yields a holder whose fields are all non-null and never change.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.ViewPagerFixed;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Instances are built only by bind once all lookups succeed, so a caller holding one can use any
 * field without null checks.
 */
public final class ItemHomeWorkTikuSmallBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * as a plain View.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout clCorrect;

  @NonNull
  public final ConstraintLayout clFunction;

  /**
   * Unlike the other fields this is a binding object, not a view. It wraps the child with id
   * cl_micro_lesson, so that child's views are reached through it rather than directly.
   */
  @NonNull
  public final ItemHomeWorkLookMicroCourseBinding microLesson;

  @NonNull
  public final ConstraintLayout clSmallLayout;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final View correctViewMarkHeader;

  @NonNull
  public final FrameLayout flAnswerWebview;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flCorrectContainer;

  @NonNull
  public final FrameLayout flWebview;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and similar changes to
   * the views it references. Changing it therefore affects those views together.
   */
  @NonNull
  public final Group groupQues;

  @NonNull
  public final ScrollView slBigLayout;

  @NonNull
  public final SuperTextView spDifficulty;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvCommentMark;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvCorrectAnswerTitle;

  @NonNull
  public final TextView tvMicroLesson;

  @NonNull
  public final TextView tvQuesTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSubIndex;

  @NonNull
  public final TextView tvSubScore;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewMarkHeader;

  @NonNull
  public final ViewPagerFixed viewpagerSub;

  /**
   * Takes the references already checked in bind and stores them in the same order, with no
   * further validation.
   */
  private ItemHomeWorkTikuSmallBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout clCorrect, @NonNull ConstraintLayout clFunction,
      @NonNull ItemHomeWorkLookMicroCourseBinding microLesson,
      @NonNull ConstraintLayout clSmallLayout, @NonNull ConstraintLayout clSort,
      @NonNull View correctViewMarkHeader, @NonNull FrameLayout flAnswerWebview,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flCorrectContainer,
      @NonNull FrameLayout flWebview, @NonNull Group groupQues, @NonNull ScrollView slBigLayout,
      @NonNull SuperTextView spDifficulty, @NonNull RelativeLayout switchLayout,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerTitle, @NonNull TextView tvCommentMark,
      @NonNull TextView tvCorrectAnswer, @NonNull TextView tvCorrectAnswerTitle,
      @NonNull TextView tvMicroLesson, @NonNull TextView tvQuesTitle, @NonNull TextView tvScore,
      @NonNull TextView tvSort, @NonNull TextView tvSubIndex, @NonNull TextView tvSubScore,
      @NonNull TextView tvTopicTitle, @NonNull TextView tvType, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewMarkHeader, @NonNull ViewPagerFixed viewpagerSub) {
    this.root = root;
    this.clCorrect = clCorrect;
    this.clFunction = clFunction;
    this.microLesson = microLesson;
    this.clSmallLayout = clSmallLayout;
    this.clSort = clSort;
    this.correctViewMarkHeader = correctViewMarkHeader;
    this.flAnswerWebview = flAnswerWebview;
    this.flContainer = flContainer;
    this.flCorrectContainer = flCorrectContainer;
    this.flWebview = flWebview;
    this.groupQues = groupQues;
    this.slBigLayout = slBigLayout;
    this.spDifficulty = spDifficulty;
    this.switchLayout = switchLayout;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvCommentMark = tvCommentMark;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvCorrectAnswerTitle = tvCorrectAnswerTitle;
    this.tvMicroLesson = tvMicroLesson;
    this.tvQuesTitle = tvQuesTitle;
    this.tvScore = tvScore;
    this.tvSort = tvSort;
    this.tvSubIndex = tvSubIndex;
    this.tvSubScore = tvSubScore;
    this.tvTopicTitle = tvTopicTitle;
    this.tvType = tvType;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewMarkHeader = viewMarkHeader;
    this.viewpagerSub = viewpagerSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for inflating with no parent: the root receives no layout params from a container and
   * is left unattached.
   */
  @NonNull
  public static ItemHomeWorkTikuSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuSmallBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches. A non-null parent only supplies
    // layout params here, and the addView below does the attaching.
    View root = inflater.inflate(LayoutIds.item_home_work_tiku_small, parent, false);
    // parent may be null only when attachToParent is false. With true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuSmallBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it holds the id of the missing view,
    // which the code after the block turns into the error message.
    int id;
    // Every lookup uses ViewBindings.findChildViewById, which searches below rootView, not
    // rootView itself. The first null breaks out of this block, so a layout missing both tv_score
    // and view_line reports tv_score, the earlier lookup.
    missingId: {
      id = ViewIds.cl_correct;
      // Each result is checked against its declared type on assignment. A view with the right id
      // but a different class throws ClassCastException instead of being reported as missing.
      ConstraintLayout clCorrect = ViewBindings.findChildViewById(rootView, id);
      if (clCorrect == null) {
        break missingId;
      }

      id = ViewIds.cl_function;
      ConstraintLayout clFunction = ViewBindings.findChildViewById(rootView, id);
      if (clFunction == null) {
        break missingId;
      }

      id = ViewIds.cl_micro_lesson;
      View microLesson = ViewBindings.findChildViewById(rootView, id);
      if (microLesson == null) {
        break missingId;
      }
      // The nested bind runs at once, before the checks for cl_small_layout and later ids. Nothing
      // here catches what it throws, so a failure in that call propagates from it rather than
      // through this method's missing-id path.
      ItemHomeWorkLookMicroCourseBinding binding_microLesson = ItemHomeWorkLookMicroCourseBinding.bind(microLesson);

      id = ViewIds.cl_small_layout;
      ConstraintLayout clSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSmallLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_sort;
      ConstraintLayout clSort = ViewBindings.findChildViewById(rootView, id);
      if (clSort == null) {
        break missingId;
      }

      id = ViewIds.correct_view_mark_header;
      View correctViewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (correctViewMarkHeader == null) {
        break missingId;
      }

      id = ViewIds.fl_answer_webview;
      FrameLayout flAnswerWebview = ViewBindings.findChildViewById(rootView, id);
      if (flAnswerWebview == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_correct_container;
      FrameLayout flCorrectContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCorrectContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_webview;
      FrameLayout flWebview = ViewBindings.findChildViewById(rootView, id);
      if (flWebview == null) {
        break missingId;
      }

      id = ViewIds.group_ques;
      Group groupQues = ViewBindings.findChildViewById(rootView, id);
      if (groupQues == null) {
        break missingId;
      }

      id = ViewIds.sl_big_layout;
      ScrollView slBigLayout = ViewBindings.findChildViewById(rootView, id);
      if (slBigLayout == null) {
        break missingId;
      }

      id = ViewIds.sp_difficulty;
      SuperTextView spDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (spDifficulty == null) {
        break missingId;
      }

      // The field is named switchLayout but the id it reads is switchlayout, all lower case;
      // search for that spelling when editing the layout.
      id = ViewIds.switchlayout;
      RelativeLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_mark;
      TextView tvCommentMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMark == null) {
        break missingId;
      }

      id = ViewIds.tv_correct_answer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_correct_answer_title;
      TextView tvCorrectAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswerTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_micro_lesson;
      TextView tvMicroLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroLesson == null) {
        break missingId;
      }

      id = ViewIds.tv_ques_title;
      TextView tvQuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_index;
      TextView tvSubIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSubIndex == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_score;
      TextView tvSubScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSubScore == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIds.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      id = ViewIds.viewpager_sub;
      ViewPagerFixed viewpagerSub = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSub == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here after every child lookup has already passed.
      return new ItemHomeWorkTikuSmallBinding((RelativeLayout) rootView, clCorrect, clFunction,
          binding_microLesson, clSmallLayout, clSort, correctViewMarkHeader, flAnswerWebview,
          flContainer, flCorrectContainer, flWebview, groupQues, slBigLayout, spDifficulty,
          switchLayout, tvAnswer, tvAnswerTitle, tvCommentMark, tvCorrectAnswer,
          tvCorrectAnswerTitle, tvMicroLesson, tvQuesTitle, tvScore, tvSort, tvSubIndex, tvSubScore,
          tvTopicTitle, tvType, viewLine, viewLine2, viewMarkHeader, viewpagerSub);
    }
    // getResourceName maps the stored numeric id back to a name such as package:id/viewpager_sub,
    // so the message points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
