/*
 * Binds the fragment_precision_correction_vertical_new layout to typed fields. inflate expands the
 * layout named in LayoutIds and passes its root to bind. bind can also be called directly on a
 * view tree that already exists. It finds forty-three descendant views by their ViewIds entries
 * and hands them, with the root, to the private constructor. Every field is final and set once, so
 * a binding keeps the view objects it found at bind time. If any one lookup fails, no binding is
 * built and bind throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardBarExamNewView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardCustomExamNewView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardExamNewView;
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamFuncVerticalView;
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamProcessView;
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamRecordView;
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamTopicView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Holds one public final reference per bound child view plus the private root. None of them can be
 * null, because bind refuses to construct an instance as soon as any lookup returns null.
 */
public final class FragmentPrecisionCorrectionVerticalNewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKeyBoardBarAndCustom;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility or elevation applies to
   * every view it references in the layout, so those views should be shown and hidden through the
   * group rather than one by one.
   */
  @NonNull
  public final Group groupQuestionTop;

  @NonNull
  public final ImageView imgDiffTop2;

  @NonNull
  public final ImageView imgMarkTop;

  @NonNull
  public final ImageView imgMarkTop2;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPagerMask;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestionToggle;

  @NonNull
  public final CorrectKeyBoardBarExamNewView keyBoardBarView;

  @NonNull
  public final CorrectKeyBoardCustomExamNewView keyBoardCustomView;

  @NonNull
  public final CorrectKeyBoardExamNewView keyBoardView;

  @NonNull
  public final LinearLayout llZcScore;

  @NonNull
  public final PrecisionCorrectExamFuncVerticalView mCorrectExamFuncView;

  @NonNull
  public final PrecisionCorrectExamProcessView mPrecisionCorrectExamProcessView;

  @NonNull
  public final PrecisionCorrectExamRecordView mPrecisionCorrectExamRecordView;

  @NonNull
  public final PrecisionCorrectExamTopicView mPrecisionCorrectExamTopicView;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final ConstraintLayout rlTitle2;

  @NonNull
  public final SuperTextView stvCurComment;

  @NonNull
  public final SuperTextView stvDiffMsg;

  @NonNull
  public final SuperTextView stvEName;

  @NonNull
  public final SuperTextView stvProblemMsg;

  @NonNull
  public final SuperTextView stvReloadImg;

  @NonNull
  public final SuperTextView stvSubAllTotal;

  @NonNull
  public final SuperTextView stvSubAllZero;

  @NonNull
  public final SuperTextView stvSubmit;

  @NonNull
  public final SuperTextView stvSubmitScore;

  @NonNull
  public final TextView tvContinueRead;

  @NonNull
  public final SuperTextView tvGetMoreStu;

  @NonNull
  public final SuperTextView tvProcess;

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

  @NonNull
  public final View viewClickOverlay;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A ViewStub is a placeholder. After its inflate() runs, it removes itself from its parent and
   * puts the inflated layout in its place. This field still points at the detached stub, so work
   * with the view that inflate() returns instead.
   */
  @NonNull
  public final ViewStub vsMaskView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many neighbouring parameters share a type, such as the ImageViews and SuperTextViews. A
   * reordering here that is not matched in bind's final call would still compile and silently swap
   * views.
   */
  private FragmentPrecisionCorrectionVerticalNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKeyBoardBarAndCustom, @NonNull Group groupQuestionTop,
      @NonNull ImageView imgDiffTop2, @NonNull ImageView imgMarkTop, @NonNull ImageView imgMarkTop2,
      @NonNull ImageView imgNext, @NonNull ImageView imgPagerMask, @NonNull ImageView imgPre,
      @NonNull ImageView ivBack, @NonNull ImageView ivQuestionToggle,
      @NonNull CorrectKeyBoardBarExamNewView keyBoardBarView,
      @NonNull CorrectKeyBoardCustomExamNewView keyBoardCustomView,
      @NonNull CorrectKeyBoardExamNewView keyBoardView, @NonNull LinearLayout llZcScore,
      @NonNull PrecisionCorrectExamFuncVerticalView mCorrectExamFuncView,
      @NonNull PrecisionCorrectExamProcessView mPrecisionCorrectExamProcessView,
      @NonNull PrecisionCorrectExamRecordView mPrecisionCorrectExamRecordView,
      @NonNull PrecisionCorrectExamTopicView mPrecisionCorrectExamTopicView,
      @NonNull ConstraintLayout rlTitle, @NonNull ConstraintLayout rlTitle2,
      @NonNull SuperTextView stvCurComment, @NonNull SuperTextView stvDiffMsg,
      @NonNull SuperTextView stvEName, @NonNull SuperTextView stvProblemMsg,
      @NonNull SuperTextView stvReloadImg, @NonNull SuperTextView stvSubAllTotal,
      @NonNull SuperTextView stvSubAllZero, @NonNull SuperTextView stvSubmit,
      @NonNull SuperTextView stvSubmitScore, @NonNull TextView tvContinueRead,
      @NonNull SuperTextView tvGetMoreStu, @NonNull SuperTextView tvProcess,
      @NonNull TextView tvQuestionCount, @NonNull TextView tvQuestionName,
      @NonNull SuperTextView tvReadRecord, @NonNull SuperTextView tvSetting,
      @NonNull SuperTextView tvStudentNameCount, @NonNull TextView tvViewSource,
      @NonNull TextView tvZcScore0, @NonNull TextView tvZcScore1, @NonNull View viewClickOverlay,
      @NonNull ViewPager2 viewPager, @NonNull ViewStub vsMaskView) {
    // Plain assignments with no checks. The @NonNull annotations are lint hints and are not
    // enforced at run time.
    this.rootView = rootView;
    this.clKeyBoardBarAndCustom = clKeyBoardBarAndCustom;
    this.groupQuestionTop = groupQuestionTop;
    this.imgDiffTop2 = imgDiffTop2;
    this.imgMarkTop = imgMarkTop;
    this.imgMarkTop2 = imgMarkTop2;
    this.imgNext = imgNext;
    this.imgPagerMask = imgPagerMask;
    this.imgPre = imgPre;
    this.ivBack = ivBack;
    this.ivQuestionToggle = ivQuestionToggle;
    this.keyBoardBarView = keyBoardBarView;
    this.keyBoardCustomView = keyBoardCustomView;
    this.keyBoardView = keyBoardView;
    this.llZcScore = llZcScore;
    this.mCorrectExamFuncView = mCorrectExamFuncView;
    this.mPrecisionCorrectExamProcessView = mPrecisionCorrectExamProcessView;
    this.mPrecisionCorrectExamRecordView = mPrecisionCorrectExamRecordView;
    this.mPrecisionCorrectExamTopicView = mPrecisionCorrectExamTopicView;
    this.rlTitle = rlTitle;
    this.rlTitle2 = rlTitle2;
    this.stvCurComment = stvCurComment;
    this.stvDiffMsg = stvDiffMsg;
    this.stvEName = stvEName;
    this.stvProblemMsg = stvProblemMsg;
    this.stvReloadImg = stvReloadImg;
    this.stvSubAllTotal = stvSubAllTotal;
    this.stvSubAllZero = stvSubAllZero;
    this.stvSubmit = stvSubmit;
    this.stvSubmitScore = stvSubmitScore;
    this.tvContinueRead = tvContinueRead;
    this.tvGetMoreStu = tvGetMoreStu;
    this.tvProcess = tvProcess;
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

  /**
   * Returns the same root that was given to bind. After the one-argument inflate this root has no
   * parent until the caller attaches it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
   * resolve against. The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentPrecisionCorrectionVerticalNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build matching LayoutParams for the root. Passing attachToParent as
   * true with a null parent throws NullPointerException at addView, after the layout has already
   * been inflated.
   */
  @NonNull
  public static FragmentPrecisionCorrectionVerticalNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_precision_correction_vertical_new, parent, false);
    // Attaching by hand instead of through LayoutInflater's attachToRoot keeps root as the
    // layout's own root. With attachToRoot true, inflate would return parent, and bind would then
    // search the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView but not rootView itself.
   * If rootView is not a ViewGroup, the first lookup already returns null and bind throws. If two
   * descendants share an id, the first one found in child order is the one bound.
   */
  @NonNull
  public static FragmentPrecisionCorrectionVerticalNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failure a single exit: each break leaves id holding the lookup
    // that just failed. Only when all forty-three views are found does control reach the return.
    // Example: if img_next is absent, the first five lookups succeed, id is set to
    // ViewIds.img_next, that lookup yields null, and the break skips to the error with that id.
    missingId: {
      id = ViewIds.cl_keyBoardBarAndCustom;
      // findChildViewById casts its result to the declared type without checking. A view with this
      // id but of another class fails with ClassCastException at this assignment, not with the
      // missing-view message.
      ConstraintLayout clKeyBoardBarAndCustom = ViewBindings.findChildViewById(rootView, id);
      if (clKeyBoardBarAndCustom == null) {
        break missingId;
      }

      id = ViewIds.group_question_top;
      Group groupQuestionTop = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestionTop == null) {
        break missingId;
      }

      id = ViewIds.img_diff_top_2;
      ImageView imgDiffTop2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDiffTop2 == null) {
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

      id = ViewIds.img_pager_mask;
      ImageView imgPagerMask = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerMask == null) {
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

      // The keyboard and exam views below are matched by id alone. The class check happens only
      // through the cast at each assignment, as with the framework views above.
      id = ViewIds.keyBoardBarView;
      CorrectKeyBoardBarExamNewView keyBoardBarView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardBarView == null) {
        break missingId;
      }

      id = ViewIds.keyBoardCustomView;
      CorrectKeyBoardCustomExamNewView keyBoardCustomView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardCustomView == null) {
        break missingId;
      }

      id = ViewIds.keyBoardView;
      CorrectKeyBoardExamNewView keyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = ViewIds.ll_zc_score;
      LinearLayout llZcScore = ViewBindings.findChildViewById(rootView, id);
      if (llZcScore == null) {
        break missingId;
      }

      id = ViewIds.mCorrectExamFuncView;
      PrecisionCorrectExamFuncVerticalView mCorrectExamFuncView = ViewBindings.findChildViewById(rootView, id);
      if (mCorrectExamFuncView == null) {
        break missingId;
      }

      id = ViewIds.mPrecisionCorrectExamProcessView;
      PrecisionCorrectExamProcessView mPrecisionCorrectExamProcessView = ViewBindings.findChildViewById(rootView, id);
      if (mPrecisionCorrectExamProcessView == null) {
        break missingId;
      }

      id = ViewIds.mPrecisionCorrectExamRecordView;
      PrecisionCorrectExamRecordView mPrecisionCorrectExamRecordView = ViewBindings.findChildViewById(rootView, id);
      if (mPrecisionCorrectExamRecordView == null) {
        break missingId;
      }

      id = ViewIds.mPrecisionCorrectExamTopicView;
      PrecisionCorrectExamTopicView mPrecisionCorrectExamTopicView = ViewBindings.findChildViewById(rootView, id);
      if (mPrecisionCorrectExamTopicView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rl_title2;
      ConstraintLayout rlTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle2 == null) {
        break missingId;
      }

      id = ViewIds.stv_cur_comment;
      SuperTextView stvCurComment = ViewBindings.findChildViewById(rootView, id);
      if (stvCurComment == null) {
        break missingId;
      }

      id = ViewIds.stv_diff_msg;
      SuperTextView stvDiffMsg = ViewBindings.findChildViewById(rootView, id);
      if (stvDiffMsg == null) {
        break missingId;
      }

      id = ViewIds.stv_e_name;
      SuperTextView stvEName = ViewBindings.findChildViewById(rootView, id);
      if (stvEName == null) {
        break missingId;
      }

      id = ViewIds.stv_problem_msg;
      SuperTextView stvProblemMsg = ViewBindings.findChildViewById(rootView, id);
      if (stvProblemMsg == null) {
        break missingId;
      }

      id = ViewIds.stv_reload_img;
      SuperTextView stvReloadImg = ViewBindings.findChildViewById(rootView, id);
      if (stvReloadImg == null) {
        break missingId;
      }

      id = ViewIds.stv_sub_all_total;
      SuperTextView stvSubAllTotal = ViewBindings.findChildViewById(rootView, id);
      if (stvSubAllTotal == null) {
        break missingId;
      }

      id = ViewIds.stv_sub_all_zero;
      SuperTextView stvSubAllZero = ViewBindings.findChildViewById(rootView, id);
      if (stvSubAllZero == null) {
        break missingId;
      }

      id = ViewIds.stv_submit;
      SuperTextView stvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmit == null) {
        break missingId;
      }

      id = ViewIds.stv_submit_score;
      SuperTextView stvSubmitScore = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmitScore == null) {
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

      id = ViewIds.tv_process;
      SuperTextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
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

      // Declared as plain View, so a view of any class with this id passes the lookup, and only
      // View methods are available without a cast.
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

      // This lookup succeeds only while the stub is still in the tree. Calling bind again on a
      // tree whose stub has already been inflated may fail here.
      id = ViewIds.vs_mask_view;
      ViewStub vsMaskView = ViewBindings.findChildViewById(rootView, id);
      if (vsMaskView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast only at this
      // point, so a root that is not a ConstraintLayout fails with ClassCastException after all
      // child lookups have succeeded. The arguments must stay in the same order as the
      // constructor's parameters.
      return new FragmentPrecisionCorrectionVerticalNewBinding((ConstraintLayout) rootView,
          clKeyBoardBarAndCustom, groupQuestionTop, imgDiffTop2, imgMarkTop, imgMarkTop2, imgNext,
          imgPagerMask, imgPre, ivBack, ivQuestionToggle, keyBoardBarView, keyBoardCustomView,
          keyBoardView, llZcScore, mCorrectExamFuncView, mPrecisionCorrectExamProcessView,
          mPrecisionCorrectExamRecordView, mPrecisionCorrectExamTopicView, rlTitle, rlTitle2,
          stvCurComment, stvDiffMsg, stvEName, stvProblemMsg, stvReloadImg, stvSubAllTotal,
          stvSubAllZero, stvSubmit, stvSubmitScore, tvContinueRead, tvGetMoreStu, tvProcess,
          tvQuestionCount, tvQuestionName, tvReadRecord, tvSetting, tvStudentNameCount,
          tvViewSource, tvZcScore0, tvZcScore1, viewClickOverlay, viewPager, vsMaskView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If these resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no partly filled binding can reach a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
