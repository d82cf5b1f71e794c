/*
 * Binds the horizontal homework-correction fragment layout, with a ConstraintLayout root, to
 * twenty-two typed, non-null view fields. Both inflate methods end in bind, which can also be
 * applied to a root inflated elsewhere. bind looks up every child by id in a fixed order,
 * including the ConstraintLayout helpers, a ViewStub and custom correction views. It builds the
 * binding only when all lookups succeed. The first missing id stops the search and is named in a
 * thrown NullPointerException.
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
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamToolBarView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardExamView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkCorrectionHorizontalBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it as a ConstraintLayout, and bind casts the given root to
   * that type.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The tool bar, keyboard and function views are custom classes from the correction package. The
   * layout must declare these ids with the same classes, or the typed assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CorrectExamToolBarView correctToolBar;

  /**
   * Group is a ConstraintLayout helper, but it sits in the view hierarchy like any view. It is
   * looked up by id and required just the same. Changing its visibility changes the visibility of
   * the views it references.
   */
  @NonNull
  public final Group groupQuestionTop;

  /**
   * Guideline is also a required hierarchy view, so a layout without it fails binding like any
   * other missing id.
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
  public final CorrectKeyBoardExamView keyBoardView;

  @NonNull
  public final LinearLayout layoutRecordParent;

  @NonNull
  public final CorrectExamFuncView mCorrectExamFuncView;

  /**
   * Looked up under rl_title as a ConstraintLayout. Another layout uses the same id name for a
   * CommonHeaderView, and each binding casts to its own type.
   */
  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final RecyclerView rvMarkRecordList;

  /**
   * SuperTextView comes from the com.coorchice library. This field and the two read-record and
   * student-count fields must be declared with that class in the layout.
   */
  @NonNull
  public final SuperTextView stvCurComment;

  @NonNull
  public final TextView tvContinueRead;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final SuperTextView tvReadRecord;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  /**
   * The question pager is a ViewPager2 and must be declared as one for the typed lookup to
   * succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the stub itself, not its content. After ViewStub.inflate the stub leaves the hierarchy,
   * so the inflated view has to be taken from the return value of inflate rather than from this
   * field.
   */
  @NonNull
  public final ViewStub vsMaskView;

  /**
   * Private, so bind is the only source of instances and every field is known to be non-null.
   */
  private FragmentHomeWorkCorrectionHorizontalBinding(@NonNull ConstraintLayout root,
      @NonNull CorrectExamToolBarView correctToolBar, @NonNull Group groupQuestionTop,
      @NonNull Guideline guidelineH79, @NonNull ImageView imgMarkTop,
      @NonNull ImageView imgMarkTop2, @NonNull ImageView imgNext, @NonNull ImageView imgPre,
      @NonNull ImageView ivBack, @NonNull ImageView ivQuestionToggle,
      @NonNull CorrectKeyBoardExamView keyBoardView, @NonNull LinearLayout layoutRecordParent,
      @NonNull CorrectExamFuncView mCorrectExamFuncView, @NonNull ConstraintLayout rlTitle,
      @NonNull RecyclerView rvMarkRecordList, @NonNull SuperTextView stvCurComment,
      @NonNull TextView tvContinueRead, @NonNull TextView tvQuestionCount,
      @NonNull TextView tvQuestionName, @NonNull SuperTextView tvReadRecord,
      @NonNull SuperTextView tvStudentNameCount, @NonNull ViewPager2 viewPager,
      @NonNull ViewStub vsMaskView) {
    this.root = root;
    this.correctToolBar = correctToolBar;
    this.groupQuestionTop = groupQuestionTop;
    this.guidelineH79 = guidelineH79;
    this.imgMarkTop = imgMarkTop;
    this.imgMarkTop2 = imgMarkTop2;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.ivBack = ivBack;
    this.ivQuestionToggle = ivQuestionToggle;
    this.keyBoardView = keyBoardView;
    this.layoutRecordParent = layoutRecordParent;
    this.mCorrectExamFuncView = mCorrectExamFuncView;
    this.rlTitle = rlTitle;
    this.rvMarkRecordList = rvMarkRecordList;
    this.stvCurComment = stvCurComment;
    this.tvContinueRead = tvContinueRead;
    this.tvQuestionCount = tvQuestionCount;
    this.tvQuestionName = tvQuestionName;
    this.tvReadRecord = tvReadRecord;
    this.tvStudentNameCount = tvStudentNameCount;
    this.viewPager = viewPager;
    this.vsMaskView = vsMaskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkCorrectionHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than the parent. bind
    // needs that root to find the children. parent only supplies layout params here.
    View root = inflater.inflate(LayoutIds.fragment_home_work_correction_horizontal, parent, false);
    // Attaching by hand needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block to the exception below, skipping
    // construction.
    missingId: {
      id = ViewIds.correct_tool_bar;
      CorrectExamToolBarView correctToolBar = ViewBindings.findChildViewById(rootView, id);
      if (correctToolBar == null) {
        break missingId;
      }

      id = ViewIds.group_question_top;
      Group groupQuestionTop = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestionTop == null) {
        break missingId;
      }

      // The Guideline is checked in this same chain, so it counts as required like the visible
      // views.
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

      // The keyboard view's id name matches the field name, unlike the snake_case ids around it.
      id = ViewIds.keyBoardView;
      CorrectKeyBoardExamView keyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = ViewIds.layout_record_parent;
      LinearLayout layoutRecordParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordParent == null) {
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

      id = ViewIds.tv_continue_read;
      TextView tvContinueRead = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueRead == null) {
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

      id = ViewIds.tv_student_name_count;
      SuperTextView tvStudentNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNameCount == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Checked last, so every earlier view is present when a failure names vs_mask_view. The stub
      // must still be in place when bind runs.
      id = ViewIds.vs_mask_view;
      ViewStub vsMaskView = ViewBindings.findChildViewById(rootView, id);
      if (vsMaskView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentHomeWorkCorrectionHorizontalBinding((ConstraintLayout) rootView,
          correctToolBar, groupQuestionTop, guidelineH79, imgMarkTop, imgMarkTop2, imgNext, imgPre,
          ivBack, ivQuestionToggle, keyBoardView, layoutRecordParent, mCorrectExamFuncView, rlTitle,
          rvMarkRecordList, stvCurComment, tvContinueRead, tvQuestionCount, tvQuestionName,
          tvReadRecord, tvStudentNameCount, viewPager, vsMaskView);
    }
    // id is the one that failed. For example, a missing img_next stops the search at the sixth
    // lookup and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
