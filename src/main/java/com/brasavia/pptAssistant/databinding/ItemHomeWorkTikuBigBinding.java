/*
 * Wraps a larger item layout rooted in a RelativeLayout with 35 required child views, one of which
 * is an included layout bound through ItemHomeWorkLookMicroCourseBinding. Both inflate overloads
 * funnel into bind, which resolves the children one at a time in a fixed order and remembers the
 * id of each attempt. On the first miss it leaves the labelled block and throws with that id's
 * resource name. Only when every lookup succeeds is the private constructor called, so a returned
 * binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.ViewPagerFixed;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkTikuBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout clBigAnswer;

  @NonNull
  public final ConstraintLayout clCorrect;

  @NonNull
  public final ConstraintLayout clFunction;

  /**
   * Holds a nested binding rather than a View: bind finds the included layout's root by
   * cl_micro_lesson and hands it to ItemHomeWorkLookMicroCourseBinding.bind, and that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final ItemHomeWorkLookMicroCourseBinding clMicroLesson;

  @NonNull
  public final ConstraintLayout clSmallChange;

  @NonNull
  public final ConstraintLayout clSmallLayout;

  @NonNull
  public final ConstraintLayout clSort;

  /**
   * Typed as plain View, so any widget class under this id is accepted; the same holds for
   * viewLine, viewLine2 and viewMarkHeader.
   */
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

  @NonNull
  public final Group groupQues;

  @NonNull
  public final RecyclerView rvSmallChange;

  @NonNull
  public final ScrollView slBigLayout;

  @NonNull
  public final SuperTextView spDifficulty;

  @NonNull
  public final RelativeLayout switchlayout;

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
  public final TextView tvHistoryAnswer;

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

  /**
   * Filled from the id viewpager_sub, so the field name and the layout id differ; search the
   * layout for viewpager_sub.
   */
  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Private, so instances come only from bind after all 35 lookups have returned non-null views;
   * each argument is stored unchanged.
   */
  private ItemHomeWorkTikuBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBigAnswer, @NonNull ConstraintLayout clCorrect,
      @NonNull ConstraintLayout clFunction, @NonNull ItemHomeWorkLookMicroCourseBinding clMicroLesson,
      @NonNull ConstraintLayout clSmallChange, @NonNull ConstraintLayout clSmallLayout,
      @NonNull ConstraintLayout clSort, @NonNull View correctViewMarkHeader,
      @NonNull FrameLayout flAnswerWebview, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flCorrectContainer, @NonNull FrameLayout flWebview,
      @NonNull Group groupQues, @NonNull RecyclerView rvSmallChange, @NonNull ScrollView slBigLayout,
      @NonNull SuperTextView spDifficulty, @NonNull RelativeLayout switchlayout,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerTitle, @NonNull TextView tvCommentMark,
      @NonNull TextView tvCorrectAnswer, @NonNull TextView tvCorrectAnswerTitle,
      @NonNull TextView tvHistoryAnswer, @NonNull TextView tvMicroLesson,
      @NonNull TextView tvQuesTitle, @NonNull TextView tvScore, @NonNull TextView tvSort,
      @NonNull TextView tvSubIndex, @NonNull TextView tvSubScore, @NonNull TextView tvTopicTitle,
      @NonNull TextView tvType, @NonNull View viewLine, @NonNull View viewLine2,
      @NonNull View viewMarkHeader, @NonNull ViewPagerFixed viewPager) {
    this.root = rootView;
    this.clBigAnswer = clBigAnswer;
    this.clCorrect = clCorrect;
    this.clFunction = clFunction;
    this.clMicroLesson = clMicroLesson;
    this.clSmallChange = clSmallChange;
    this.clSmallLayout = clSmallLayout;
    this.clSort = clSort;
    this.correctViewMarkHeader = correctViewMarkHeader;
    this.flAnswerWebview = flAnswerWebview;
    this.flContainer = flContainer;
    this.flCorrectContainer = flCorrectContainer;
    this.flWebview = flWebview;
    this.groupQues = groupQues;
    this.rvSmallChange = rvSmallChange;
    this.slBigLayout = slBigLayout;
    this.spDifficulty = spDifficulty;
    this.switchlayout = switchlayout;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvCommentMark = tvCommentMark;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvCorrectAnswerTitle = tvCorrectAnswerTitle;
    this.tvHistoryAnswer = tvHistoryAnswer;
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
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkTikuBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps the root unattached. The addView below attaches it when asked, which needs a non-null
    // parent or throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_home_work_tiku_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown while the
    // root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuBigBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only on the failure path, so there it holds the id whose
    // lookup came back null.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when several are missing; it
      // matches the constructor's parameter order.
      id = ViewIds.cl_big_answer;
      // findChildViewById is generic, so the declared local type acts as a cast: a view of a
      // different class under this id throws ClassCastException instead of returning null.
      ConstraintLayout clBigAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clBigAnswer == null) {
        break missingId;
      }

      id = ViewIds.cl_correct;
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
      // Fetched as a plain View because only its presence is checked here; its children are
      // handled by the nested bind below.
      View clMicroLesson = ViewBindings.findChildViewById(rootView, id);
      if (clMicroLesson == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method directly and the ids after
      // cl_micro_lesson are never looked up.
      ItemHomeWorkLookMicroCourseBinding binding_clMicroLesson = ItemHomeWorkLookMicroCourseBinding.bind(clMicroLesson);

      id = ViewIds.cl_small_change;
      ConstraintLayout clSmallChange = ViewBindings.findChildViewById(rootView, id);
      if (clSmallChange == null) {
        break missingId;
      }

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

      id = ViewIds.rv_small_change;
      RecyclerView rvSmallChange = ViewBindings.findChildViewById(rootView, id);
      if (rvSmallChange == null) {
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

      id = ViewIds.switchlayout;
      RelativeLayout switchlayout = ViewBindings.findChildViewById(rootView, id);
      if (switchlayout == null) {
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

      id = ViewIds.tv_history_answer;
      TextView tvHistoryAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryAnswer == null) {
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

      // This is the one lookup whose id, viewpager_sub, does not follow its field name.
      id = ViewIds.viewpager_sub;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every local here was checked non-null above. The root is cast to RelativeLayout, which
      // throws ClassCastException if the layout's root is another type.
      return new ItemHomeWorkTikuBigBinding((RelativeLayout) rootView, clBigAnswer, clCorrect,
          clFunction, binding_clMicroLesson, clSmallChange, clSmallLayout, clSort,
          correctViewMarkHeader, flAnswerWebview, flContainer, flCorrectContainer, flWebview,
          groupQues, rvSmallChange, slBigLayout, spDifficulty, switchlayout, tvAnswer,
          tvAnswerTitle, tvCommentMark, tvCorrectAnswer, tvCorrectAnswerTitle, tvHistoryAnswer,
          tvMicroLesson, tvQuesTitle, tvScore, tvSort, tvSubIndex, tvSubScore, tvTopicTitle, tvType,
          viewLine, viewLine2, viewMarkHeader, viewPager);
    }
    // Worked case: if tv_score is absent, the 25 lookups before it succeed and id is left at
    // ViewIds.tv_score. The message ends with that id's resource name, and later views such as
    // tv_sort are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for every missing view, and only the first miss is
    // reported even when several ids are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
