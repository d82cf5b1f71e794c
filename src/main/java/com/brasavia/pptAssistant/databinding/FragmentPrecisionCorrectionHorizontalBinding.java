/*
 * Binds the views of the horizontal precision correction layout to typed, final fields so callers
 * can reach each child without their own lookups. Either inflate method builds the view tree and
 * hands its root to bind, which looks up every required child by id in a fixed order. If any
 * lookup fails, bind stops at that child and throws with the resource name of the missing id;
 * otherwise it passes all views to the private constructor. The finished binding holds every view
 * and exposes the layout root through getRoot.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamFuncView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardBarExamView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardCustomExamView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardExamNewView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectTopicGroupingExamView;
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Instances can only come from bind, directly or through inflate, so every field below is set
 * exactly once and is non-null when a caller first sees the binding.
 */
public final class FragmentPrecisionCorrectionHorizontalBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the inflated root to that type;
   * callers reach it through getRoot rather than a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final PrecisionCorrectExamToolBarView correctToolBar;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references together.
   */
  @NonNull
  public final Group groupQuestionTop;

  /**
   * A Guideline is an invisible positioning helper inside ConstraintLayout; it is bound like the
   * other views, so removing it from the layout would make bind throw.
   */
  @NonNull
  public final Guideline guidelineH79;

  @NonNull
  public final ImageView imgMarkTop;

  @NonNull
  public final ImageView imgMarkTop2;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestionToggle;

  @NonNull
  public final CorrectKeyBoardBarExamView keyBoardBarView;

  @NonNull
  public final CorrectKeyBoardCustomExamView keyBoardCustomView;

  @NonNull
  public final CorrectKeyBoardExamNewView keyBoardView;

  @NonNull
  public final LinearLayout layoutRecordParent;

  @NonNull
  public final LinearLayout llZcScore;

  @NonNull
  public final CorrectExamFuncView mCorrectExamFuncView;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final RecyclerView rvMarkRecordList;

  @NonNull
  public final SuperTextView stvCurComment;

  @NonNull
  public final SuperTextView stvEName;

  @NonNull
  public final SuperTextView stvOneSorce;

  @NonNull
  public final SuperTextView stvOneTip;

  @NonNull
  public final CorrectTopicGroupingExamView topicGrouping;

  @NonNull
  public final TextView tvContinueRead;

  @NonNull
  public final SuperTextView tvGetMoreStu;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final SuperTextView tvReadRecord;

  @NonNull
  public final SuperTextView tvSetting;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  @NonNull
  public final TextView tvViewSource;

  @NonNull
  public final TextView tvZcScore0;

  @NonNull
  public final TextView tvZcScore1;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class under this id.
   */
  @NonNull
  public final View viewClickOverlay;

  /**
   * The paging widget of this screen; its adapter and pages are not set here, so the caller must
   * attach them after binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the stub as found at bind time. A ViewStub removes itself from its parent when inflated,
   * so after that this field refers to a detached view and the inflated content must be reached
   * another way.
   */
  @NonNull
  public final ViewStub vsMaskView;

  /**
   * Private so that no caller can build a binding with views that were never checked; bind is the
   * only place that calls it, once every lookup has succeeded.
   */
  private FragmentPrecisionCorrectionHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clTop,
      @NonNull PrecisionCorrectExamToolBarView correctToolBar, @NonNull Group groupQuestionTop,
      @NonNull Guideline guidelineH79, @NonNull ImageView imgMarkTop,
      @NonNull ImageView imgMarkTop2, @NonNull ImageView imgNext, @NonNull ImageView imgPre,
      @NonNull ImageView ivBack, @NonNull ImageView ivQuestionToggle,
      @NonNull CorrectKeyBoardBarExamView keyBoardBarView,
      @NonNull CorrectKeyBoardCustomExamView keyBoardCustomView,
      @NonNull CorrectKeyBoardExamNewView keyBoardView,
      @NonNull LinearLayout layoutRecordParent, @NonNull LinearLayout llZcScore,
      @NonNull CorrectExamFuncView mCorrectExamFuncView, @NonNull ConstraintLayout rlTitle,
      @NonNull RecyclerView rvMarkRecordList, @NonNull SuperTextView stvCurComment,
      @NonNull SuperTextView stvEName, @NonNull SuperTextView stvOneSorce,
      @NonNull SuperTextView stvOneTip, @NonNull CorrectTopicGroupingExamView topicGrouping,
      @NonNull TextView tvContinueRead, @NonNull SuperTextView tvGetMoreStu,
      @NonNull TextView tvQuestionCount, @NonNull TextView tvQuestionName,
      @NonNull SuperTextView tvReadRecord, @NonNull SuperTextView tvSetting,
      @NonNull SuperTextView tvStudentNameCount, @NonNull TextView tvViewSource,
      @NonNull TextView tvZcScore0, @NonNull TextView tvZcScore1,
      @NonNull View viewClickOverlay, @NonNull ViewPager2 viewPager, @NonNull ViewStub vsMaskView) {
    // Plain field stores with no checks; the @NonNull contract rests entirely on bind having
    // rejected every null lookup first.
    this.rootView = rootView;
    this.clOne = clOne;
    this.clTop = clTop;
    this.correctToolBar = correctToolBar;
    this.groupQuestionTop = groupQuestionTop;
    this.guidelineH79 = guidelineH79;
    this.imgMarkTop = imgMarkTop;
    this.imgMarkTop2 = imgMarkTop2;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.ivBack = ivBack;
    this.ivQuestionToggle = ivQuestionToggle;
    this.keyBoardBarView = keyBoardBarView;
    this.keyBoardCustomView = keyBoardCustomView;
    this.keyBoardView = keyBoardView;
    this.layoutRecordParent = layoutRecordParent;
    this.llZcScore = llZcScore;
    this.mCorrectExamFuncView = mCorrectExamFuncView;
    this.rlTitle = rlTitle;
    this.rvMarkRecordList = rvMarkRecordList;
    this.stvCurComment = stvCurComment;
    this.stvEName = stvEName;
    this.stvOneSorce = stvOneSorce;
    this.stvOneTip = stvOneTip;
    this.topicGrouping = topicGrouping;
    this.tvContinueRead = tvContinueRead;
    this.tvGetMoreStu = tvGetMoreStu;
    this.tvQuestionCount = tvQuestionCount;
    this.tvQuestionName = tvQuestionName;
    this.tvReadRecord = tvReadRecord;
    this.tvSetting = tvSetting;
    this.tvStudentNameCount = tvStudentNameCount;
    this.tvViewSource = tvViewSource;
    this.tvZcScore0 = tvZcScore0;
    this.tvZcScore1 = tvZcScore1;
    this.viewClickOverlay = viewClickOverlay;
    this.viewPager = viewPager;
    this.vsMaskView = vsMaskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, so a fragment can return it from its view
    // creation callback.
    return rootView;
  }

  @NonNull
  public static FragmentPrecisionCorrectionHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrecisionCorrectionHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing parent lets the inflater build layout params from the
    // parent without attaching the view; attaching is done separately below.
    View root = inflater.inflate(LayoutIds.fragment_precision_correction_horizontal, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly. Adding the view only after a successful inflate keeps attach and bind as separate,
    // explicit steps.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required child is missing, the root has already
    // been added to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentPrecisionCorrectionHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // A labeled block turns every failed lookup into a single exit path: any break skips the
    // return at the end of the block and falls to the error code after it. The only normal way out
    // of the block is that return, so reaching the lines after it always means a view was missing.
    missingId: {
      // id is set before each lookup so that, at the moment of a break, it names the view that was
      // not found rather than the last one that was.
      id = ViewIds.cl_one;
      // findChildViewById is generic, so the assignment checks the found view's class; a view with
      // this id but a different class throws ClassCastException here rather than returning null.
      // Its search covers the views below rootView.
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = ViewIds.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = ViewIds.correct_tool_bar;
      PrecisionCorrectExamToolBarView correctToolBar = ViewBindings.findChildViewById(rootView, id);
      if (correctToolBar == null) {
        break missingId;
      }

      id = ViewIds.group_question_top;
      Group groupQuestionTop = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestionTop == null) {
        break missingId;
      }

      id = ViewIds.guideline_h_79;
      Guideline guidelineH79 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH79 == null) {
        break missingId;
      }

      id = ViewIds.img_mark_top;
      ImageView imgMarkTop = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkTop == null) {
        break missingId;
      }

      id = ViewIds.img_mark_top_2;
      ImageView imgMarkTop2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkTop2 == null) {
        break missingId;
      }

      id = ViewIds.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = ViewIds.img_pre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_question_toggle;
      ImageView ivQuestionToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionToggle == null) {
        break missingId;
      }

      // These three ids use the same camel-case spelling as the fields, so the generated field
      // names match the ids directly.
      id = ViewIds.keyBoardBarView;
      CorrectKeyBoardBarExamView keyBoardBarView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardBarView == null) {
        break missingId;
      }

      id = ViewIds.keyBoardCustomView;
      CorrectKeyBoardCustomExamView keyBoardCustomView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardCustomView == null) {
        break missingId;
      }

      id = ViewIds.keyBoardView;
      CorrectKeyBoardExamNewView keyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = ViewIds.layout_record_parent;
      LinearLayout layoutRecordParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordParent == null) {
        break missingId;
      }

      id = ViewIds.ll_zc_score;
      LinearLayout llZcScore = ViewBindings.findChildViewById(rootView, id);
      if (llZcScore == null) {
        break missingId;
      }

      id = ViewIds.mCorrectExamFuncView;
      CorrectExamFuncView mCorrectExamFuncView = ViewBindings.findChildViewById(rootView, id);
      if (mCorrectExamFuncView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_mark_record_list;
      RecyclerView rvMarkRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvMarkRecordList == null) {
        break missingId;
      }

      id = ViewIds.stv_cur_comment;
      SuperTextView stvCurComment = ViewBindings.findChildViewById(rootView, id);
      if (stvCurComment == null) {
        break missingId;
      }

      id = ViewIds.stv_e_name;
      SuperTextView stvEName = ViewBindings.findChildViewById(rootView, id);
      if (stvEName == null) {
        break missingId;
      }

      id = ViewIds.stv_oneSorce;
      SuperTextView stvOneSorce = ViewBindings.findChildViewById(rootView, id);
      if (stvOneSorce == null) {
        break missingId;
      }

      id = ViewIds.stv_oneTip;
      SuperTextView stvOneTip = ViewBindings.findChildViewById(rootView, id);
      if (stvOneTip == null) {
        break missingId;
      }

      id = ViewIds.topic_grouping;
      CorrectTopicGroupingExamView topicGrouping = ViewBindings.findChildViewById(rootView, id);
      if (topicGrouping == null) {
        break missingId;
      }

      id = ViewIds.tv_continue_read;
      TextView tvContinueRead = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueRead == null) {
        break missingId;
      }

      id = ViewIds.tv_get_more_stu;
      SuperTextView tvGetMoreStu = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMoreStu == null) {
        break missingId;
      }

      id = ViewIds.tv_question_count;
      TextView tvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCount == null) {
        break missingId;
      }

      id = ViewIds.tv_question_name;
      TextView tvQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionName == null) {
        break missingId;
      }

      id = ViewIds.tv_read_record;
      SuperTextView tvReadRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReadRecord == null) {
        break missingId;
      }

      id = ViewIds.tv_setting;
      SuperTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name_count;
      SuperTextView tvStudentNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNameCount == null) {
        break missingId;
      }

      id = ViewIds.tv_view_source;
      TextView tvViewSource = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSource == null) {
        break missingId;
      }

      id = ViewIds.tv_zc_score_0;
      TextView tvZcScore0 = ViewBindings.findChildViewById(rootView, id);
      if (tvZcScore0 == null) {
        break missingId;
      }

      id = ViewIds.tv_zc_score_1;
      TextView tvZcScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvZcScore1 == null) {
        break missingId;
      }

      // Last few lookups follow the same pattern; if two views were both missing, only the one
      // earlier in this sequence would be reported.
      id = ViewIds.view_click_overlay;
      View viewClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewClickOverlay == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree, so bind has to run before anyone
      // inflates vs_mask_view.
      id = ViewIds.vs_mask_view;
      ViewStub vsMaskView = ViewBindings.findChildViewById(rootView, id);
      if (vsMaskView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException here even after every child was found.
      return new FragmentPrecisionCorrectionHorizontalBinding((ConstraintLayout) rootView, clOne,
          clTop, correctToolBar, groupQuestionTop, guidelineH79, imgMarkTop, imgMarkTop2, imgNext,
          imgPre, ivBack, ivQuestionToggle, keyBoardBarView, keyBoardCustomView, keyBoardView,
          layoutRecordParent, llZcScore, mCorrectExamFuncView, rlTitle, rvMarkRecordList,
          stvCurComment, stvEName, stvOneSorce, stvOneTip, topicGrouping, tvContinueRead,
          tvGetMoreStu, tvQuestionCount, tvQuestionName, tvReadRecord, tvSetting, tvStudentNameCount,
          tvViewSource, tvZcScore0, tvZcScore1, viewClickOverlay, viewPager, vsMaskView);
    }
    // id still holds the value set just before the failed lookup. For example, if cl_one was found
    // but cl_top was not, the break happens after id = ViewIds.cl_top, and getResourceName returns
    // that id's full name in the form package:id/cl_top.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a view declared non-null could not be found; the message
    // names only the first missing id, since the lookups stop there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
