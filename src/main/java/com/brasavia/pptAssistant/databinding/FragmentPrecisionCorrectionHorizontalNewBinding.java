/*
 * Holds typed references to the views of the fragment_precision_correction_horizontal_new layout,
 * so callers reach each child without repeated ID lookups. Both inflate overloads turn that layout
 * resource into a view tree and pass its root to bind. bind looks up each required child by ID
 * under that root and hands them all to the private constructor. bind never builds a partial
 * object: if any child is absent it throws, naming the first missing ID, so every public field of
 * a returned instance is non-null. The root must be a ConstraintLayout, and it is exposed both
 * through getRoot and through the container field.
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
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamFuncView;
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamProcessView;
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamRecordView;
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamTopicView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

/**
 * Every field is final and assigned once in the private constructor, and within this class only
 * bind calls that constructor, so an instance reflects the tree as it was when bound. Views added
 * to or replaced in that tree later are not picked up; call bind again on the root to get fresh
 * references.
 */
public final class FragmentPrecisionCorrectionHorizontalNewBinding implements ViewBinding {
  /**
   * The layout's top view. bind fills it by casting the view it was given to ConstraintLayout, so
   * a root of any other type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKeyBoardBarAndCustom;

  /**
   * Same object as rootView: bind assigns the cast root to both, so layout or visibility changes
   * made through either reference act on one view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation applies to
   * every view it references in the layout, so one call here shows or hides several views
   * together.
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
  public final PrecisionCorrectExamFuncView mCorrectExamFuncView;

  @NonNull
  public final PrecisionCorrectExamProcessView mPrecisionCorrectExamProcessView;

  @NonNull
  public final PrecisionCorrectExamRecordView mPrecisionCorrectExamRecordView;

  @NonNull
  public final PrecisionCorrectExamTopicView mPrecisionCorrectExamTopicView;

  @NonNull
  public final ConstraintLayout rlTitle;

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
  public final TextView tvViewSource;

  @NonNull
  public final TextView tvZcScore0;

  @NonNull
  public final TextView tvZcScore1;

  /**
   * Typed as plain View, so the layout may place any View subclass at this ID without this field
   * or its lookup changing.
   */
  @NonNull
  public final View viewClickOverlay;

  /**
   * The binding only supplies the reference; ViewPager2 shows no pages until the caller sets an
   * adapter on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * References the stub itself, not the layout it inflates. ViewStub.inflate removes the stub from
   * its parent and puts the inflated view in its place, so after that this field points at a
   * detached view; keep the view returned by inflate for later use. Binding a tree whose stub was
   * already inflated fails, because no ViewStub remains at this ID.
   */
  @NonNull
  public final ViewStub vsMaskView;

  /**
   * Only stores references; nothing is checked or changed here, because bind has already confirmed
   * each argument is non-null before calling.
   */
  private FragmentPrecisionCorrectionHorizontalNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKeyBoardBarAndCustom, @NonNull ConstraintLayout container,
      @NonNull Group groupQuestionTop, @NonNull ImageView imgDiffTop2,
      @NonNull ImageView imgMarkTop, @NonNull ImageView imgMarkTop2, @NonNull ImageView imgNext,
      @NonNull ImageView imgPagerMask, @NonNull ImageView imgPre, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuestionToggle, @NonNull CorrectKeyBoardBarExamNewView keyBoardBarView,
      @NonNull CorrectKeyBoardCustomExamNewView keyBoardCustomView,
      @NonNull CorrectKeyBoardExamNewView keyBoardView, @NonNull LinearLayout llZcScore,
      @NonNull PrecisionCorrectExamFuncView mCorrectExamFuncView,
      @NonNull PrecisionCorrectExamProcessView mPrecisionCorrectExamProcessView,
      @NonNull PrecisionCorrectExamRecordView mPrecisionCorrectExamRecordView,
      @NonNull PrecisionCorrectExamTopicView mPrecisionCorrectExamTopicView,
      @NonNull ConstraintLayout rlTitle, @NonNull SuperTextView stvCurComment,
      @NonNull SuperTextView stvDiffMsg, @NonNull SuperTextView stvEName,
      @NonNull SuperTextView stvProblemMsg, @NonNull SuperTextView stvReloadImg,
      @NonNull SuperTextView stvSubAllTotal, @NonNull SuperTextView stvSubAllZero,
      @NonNull SuperTextView stvSubmit, @NonNull SuperTextView stvSubmitScore,
      @NonNull TextView tvContinueRead, @NonNull SuperTextView tvGetMoreStu,
      @NonNull SuperTextView tvProcess, @NonNull TextView tvQuestionCount,
      @NonNull TextView tvQuestionName, @NonNull SuperTextView tvReadRecord,
      @NonNull SuperTextView tvSetting, @NonNull TextView tvViewSource,
      @NonNull TextView tvZcScore0, @NonNull TextView tvZcScore1, @NonNull View viewClickOverlay,
      @NonNull ViewPager2 viewPager, @NonNull ViewStub vsMaskView) {
    this.rootView = rootView;
    this.clKeyBoardBarAndCustom = clKeyBoardBarAndCustom;
    this.container = container;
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
    this.tvViewSource = tvViewSource;
    this.tvZcScore0 = tvZcScore0;
    this.tvZcScore1 = tvZcScore1;
    this.viewClickOverlay = viewClickOverlay;
    this.viewPager = viewPager;
    this.vsMaskView = vsMaskView;
  }

  /**
   * Returns the view given to bind, already narrowed to ConstraintLayout, so callers need no cast
   * to use ConstraintLayout methods on it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result anywhere. Without a parent,
   * LayoutInflater ignores the layout_ attributes on the layout's root element, so the root takes
   * its size from whatever container it is later added to.
   */
  @NonNull
  public static FragmentPrecisionCorrectionHorizontalNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrecisionCorrectionHorizontalNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater still uses parent to build the root's
    // LayoutParams but returns the root itself; passing true would return parent instead, and bind
    // would then start its search from the wrong view.
    View root = inflater.inflate(LayoutIds.fragment_precision_correction_horizontal_new, parent, false);
    // attachToParent set to true needs a non-null parent; with a null parent this addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child is missing the exception is thrown while the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout, not only one made by
   * inflate. The lookups search below rootView and not rootView itself, which is why container
   * comes from casting the root rather than from an ID lookup.
   */
  @NonNull
  public static FragmentPrecisionCorrectionHorizontalNewBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block stands in for an early return: each failed lookup breaks out of it, which
    // skips the constructor call and falls through to the throw below, with id still holding the
    // ID that was just tried.
    missingId: {
      // id is updated before every lookup, never after, so that whenever a break happens it names
      // exactly the view that was not found.
      id = ViewIds.cl_keyBoardBarAndCustom;
      ConstraintLayout clKeyBoardBarAndCustom = ViewBindings.findChildViewById(rootView, id);
      if (clKeyBoardBarAndCustom == null) {
        break missingId;
      }

      // No lookup here: the root doubles as container. If rootView is not a ConstraintLayout this
      // cast throws ClassCastException, but only after the first lookup succeeded, so a missing
      // cl_keyBoardBarAndCustom is still reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.group_question_top;
      Group groupQuestionTop = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestionTop == null) {
        break missingId;
      }

      // Lookup order decides which error is seen. If both img_diff_top_2 and tv_setting are
      // absent, the search stops here with id equal to ViewIds.img_diff_top_2, and only that name
      // appears in the exception.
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

      // The result type is inferred from the variable, so a view of a different class at this ID
      // is not reported as missing; the implicit cast throws ClassCastException instead.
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

      // Same pattern as above: a null result means no view with this ID exists below the root, and
      // control leaves the block at once.
      id = ViewIds.ll_zc_score;
      LinearLayout llZcScore = ViewBindings.findChildViewById(rootView, id);
      if (llZcScore == null) {
        break missingId;
      }

      id = ViewIds.mCorrectExamFuncView;
      PrecisionCorrectExamFuncView mCorrectExamFuncView = ViewBindings.findChildViewById(rootView, id);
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

      // Any view type passes this check, since the target is plain View; only a missing ID makes
      // it fail.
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

      // Fails once the stub has been inflated, since inflation removes the ViewStub from the tree
      // this lookup searches.
      id = ViewIds.vs_mask_view;
      ViewStub vsMaskView = ViewBindings.findChildViewById(rootView, id);
      if (vsMaskView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null. rootView is cast
      // again here, giving the same object already passed as container.
      return new FragmentPrecisionCorrectionHorizontalNewBinding((ConstraintLayout) rootView,
          clKeyBoardBarAndCustom, container, groupQuestionTop, imgDiffTop2, imgMarkTop,
          imgMarkTop2, imgNext, imgPagerMask, imgPre, ivBack, ivQuestionToggle, keyBoardBarView,
          keyBoardCustomView, keyBoardView, llZcScore, mCorrectExamFuncView,
          mPrecisionCorrectExamProcessView, mPrecisionCorrectExamRecordView,
          mPrecisionCorrectExamTopicView, rlTitle, stvCurComment, stvDiffMsg, stvEName,
          stvProblemMsg, stvReloadImg, stvSubAllTotal, stvSubAllZero, stvSubmit, stvSubmitScore,
          tvContinueRead, tvGetMoreStu, tvProcess, tvQuestionCount, tvQuestionName, tvReadRecord,
          tvSetting, tvViewSource, tvZcScore0, tvZcScore1, viewClickOverlay, viewPager, vsMaskView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, ending in
    // an entry such as id/img_mark_top; it throws Resources.NotFoundException if the ID is not
    // among rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type only says a required view was null; callers can tell which view it was
    // only from the name after this message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
