/*
 * Binds an inflated layout resource whose root is a RelativeLayout to final, typed references to
 * 39 views inside it, spread over containers, text inputs, radio buttons, library text views and
 * plain text views. inflate and inflateWithParent both inflate the layout and hand the root to
 * bind, which can also be used on a tree inflated elsewhere. bind checks each id in a fixed order
 * and stops at the first absent view. The root is cast only after every lookup has succeeded. The
 * class reads and writes no view state; callers use the public fields for that.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Holds nothing but view references. Every bind call creates a new instance over the same tree
 * rather than reusing one.
 */
public final class LayoutHomeWorkBigEditDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike every other field, it is not looked up by id; it is the cast root
   * itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ConstraintLayout and LinearLayout fields are containers; binding them does not check which
   * children they hold.
   */
  @NonNull
  public final ConstraintLayout clOpinionCount;

  @NonNull
  public final ConstraintLayout clOpinionType;

  @NonNull
  public final ConstraintLayout clRuleScore;

  /**
   * The six EditText fields are bound only. Any reading, parsing or validating of their text
   * happens in callers.
   */
  @NonNull
  public final EditText edtEachScore;

  @NonNull
  public final EditText edtHalfScore;

  @NonNull
  public final EditText edtQuestionName;

  @NonNull
  public final EditText edtRuleScore;

  @NonNull
  public final EditText edtSmallSortMax;

  @NonNull
  public final EditText edtSmallSortMin;

  @NonNull
  public final ImageView ivHalfQue;

  @NonNull
  public final LinearLayout llCorrectFill;

  @NonNull
  public final LinearLayout llCorrectType;

  @NonNull
  public final LinearLayout llEachScore;

  @NonNull
  public final LinearLayout llFillEva;

  @NonNull
  public final LinearLayout llHalfScore;

  @NonNull
  public final LinearLayout llOpinionNum;

  @NonNull
  public final LinearLayout llOpinionType;

  @NonNull
  public final LinearLayout llQuestionName;

  @NonNull
  public final LinearLayout llScoreType;

  @NonNull
  public final LinearLayout llSmallSort;

  @NonNull
  public final LinearLayout llVoice;

  /**
   * The five RadioButton fields are bound independently of rgFill. Nothing here ties a button to
   * that group or sets a checked state.
   */
  @NonNull
  public final RadioButton rbCorrectFillByBigBig;

  @NonNull
  public final RadioButton rbCorrectFillByBigSmall;

  @NonNull
  public final RadioButton rbCorrectFillBySmallSmall;

  @NonNull
  public final RadioButton rbCorrectTypeByBig;

  @NonNull
  public final RadioButton rbCorrectTypeBySmall;

  @NonNull
  public final RadioGroup rgFill;

  /**
   * The lookup only matches when the layout declares the imported SuperTextView class, or a
   * subclass of it, under these ids.
   */
  @NonNull
  public final SuperTextView stvHalfOmit;

  @NonNull
  public final SuperTextView stvHalfRatio;

  /**
   * Declared as TextView, so a TextView subclass in the layout under any of these nine ids also
   * binds.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseScore;

  @NonNull
  public final TextView tvEachScore;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvOpinionCount;

  @NonNull
  public final TextView tvOpinionType;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the view found under the id named view may be of any class.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances only come from bind, after all 39 lookups have been checked for
   * null. The argument order must match the call in bind exactly: many neighbouring parameters
   * share a type, so a swap would still compile and silently bind the wrong view.
   */
  private LayoutHomeWorkBigEditDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clOpinionCount, @NonNull ConstraintLayout clOpinionType,
      @NonNull ConstraintLayout clRuleScore, @NonNull EditText edtEachScore,
      @NonNull EditText edtHalfScore, @NonNull EditText edtQuestionName,
      @NonNull EditText edtRuleScore, @NonNull EditText edtSmallSortMax,
      @NonNull EditText edtSmallSortMin, @NonNull ImageView ivHalfQue,
      @NonNull LinearLayout llCorrectFill, @NonNull LinearLayout llCorrectType,
      @NonNull LinearLayout llEachScore, @NonNull LinearLayout llFillEva,
      @NonNull LinearLayout llHalfScore, @NonNull LinearLayout llOpinionNum,
      @NonNull LinearLayout llOpinionType, @NonNull LinearLayout llQuestionName,
      @NonNull LinearLayout llScoreType, @NonNull LinearLayout llSmallSort,
      @NonNull LinearLayout llVoice, @NonNull RadioButton rbCorrectFillByBigBig,
      @NonNull RadioButton rbCorrectFillByBigSmall, @NonNull RadioButton rbCorrectFillBySmallSmall,
      @NonNull RadioButton rbCorrectTypeByBig, @NonNull RadioButton rbCorrectTypeBySmall,
      @NonNull RadioGroup rgFill, @NonNull SuperTextView stvHalfOmit,
      @NonNull SuperTextView stvHalfRatio, @NonNull TextView tvCancel,
      @NonNull TextView tvChooseScore, @NonNull TextView tvEachScore, @NonNull TextView tvFill,
      @NonNull TextView tvOpinionCount, @NonNull TextView tvOpinionType, @NonNull TextView tvRule,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.clOpinionCount = clOpinionCount;
    this.clOpinionType = clOpinionType;
    this.clRuleScore = clRuleScore;
    this.edtEachScore = edtEachScore;
    this.edtHalfScore = edtHalfScore;
    this.edtQuestionName = edtQuestionName;
    this.edtRuleScore = edtRuleScore;
    this.edtSmallSortMax = edtSmallSortMax;
    this.edtSmallSortMin = edtSmallSortMin;
    this.ivHalfQue = ivHalfQue;
    this.llCorrectFill = llCorrectFill;
    this.llCorrectType = llCorrectType;
    this.llEachScore = llEachScore;
    this.llFillEva = llFillEva;
    this.llHalfScore = llHalfScore;
    this.llOpinionNum = llOpinionNum;
    this.llOpinionType = llOpinionType;
    this.llQuestionName = llQuestionName;
    this.llScoreType = llScoreType;
    this.llSmallSort = llSmallSort;
    this.llVoice = llVoice;
    this.rbCorrectFillByBigBig = rbCorrectFillByBigBig;
    this.rbCorrectFillByBigSmall = rbCorrectFillByBigSmall;
    this.rbCorrectFillBySmallSmall = rbCorrectFillBySmallSmall;
    this.rbCorrectTypeByBig = rbCorrectTypeByBig;
    this.rbCorrectTypeBySmall = rbCorrectTypeBySmall;
    this.rgFill = rgFill;
    this.stvHalfOmit = stvHalfOmit;
    this.stvHalfRatio = stvHalfRatio;
    this.tvCancel = tvCancel;
    this.tvChooseScore = tvChooseScore;
    this.tvEachScore = tvEachScore;
    this.tvFill = tvFill;
    this.tvOpinionCount = tvOpinionCount;
    this.tvOpinionType = tvOpinionType;
    this.tvRule = tvRule;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Works the same as in the other bindings: parent supplies layout params, and attaching happens
   * through addView only when attachToParent is true. For that reason, parent must then be
   * non-null.
   */
  @NonNull
  public static LayoutHomeWorkBigEditDialogBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. This keeps inflation and attachment separate, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(LayoutIds.layout_home_work_big_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first missing one decides the reported id. Views after
   * it are never searched, so one call reveals only one missing id at a time.
   */
  @NonNull
  public static LayoutHomeWorkBigEditDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw, with id holding the id of the lookup that
    // failed. For example, if both ll_voice and tv_title are absent, ll_voice is checked first, so
    // it alone is reported.
    missingId: {
      id = ViewIds.cl_opinion_count;
      // findChildViewById searches the root's descendants. Its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // the missing-view error.
      ConstraintLayout clOpinionCount = ViewBindings.findChildViewById(rootView, id);
      if (clOpinionCount == null) {
        break missingId;
      }

      id = ViewIds.cl_opinion_type;
      ConstraintLayout clOpinionType = ViewBindings.findChildViewById(rootView, id);
      if (clOpinionType == null) {
        break missingId;
      }

      id = ViewIds.cl_rule_score;
      ConstraintLayout clRuleScore = ViewBindings.findChildViewById(rootView, id);
      if (clRuleScore == null) {
        break missingId;
      }

      id = ViewIds.edt_each_score;
      EditText edtEachScore = ViewBindings.findChildViewById(rootView, id);
      if (edtEachScore == null) {
        break missingId;
      }

      id = ViewIds.edt_half_score;
      EditText edtHalfScore = ViewBindings.findChildViewById(rootView, id);
      if (edtHalfScore == null) {
        break missingId;
      }

      id = ViewIds.edt_question_name;
      EditText edtQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (edtQuestionName == null) {
        break missingId;
      }

      id = ViewIds.edt_rule_score;
      EditText edtRuleScore = ViewBindings.findChildViewById(rootView, id);
      if (edtRuleScore == null) {
        break missingId;
      }

      id = ViewIds.edt_small_sort_max;
      EditText edtSmallSortMax = ViewBindings.findChildViewById(rootView, id);
      if (edtSmallSortMax == null) {
        break missingId;
      }

      id = ViewIds.edt_small_sort_min;
      EditText edtSmallSortMin = ViewBindings.findChildViewById(rootView, id);
      if (edtSmallSortMin == null) {
        break missingId;
      }

      // Only existence and type are checked; no image or listener is set here.
      id = ViewIds.iv_half_que;
      ImageView ivHalfQue = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfQue == null) {
        break missingId;
      }

      // The eleven LinearLayout lookups follow, each one breaking out on the first null just like
      // the lookups above.
      id = ViewIds.ll_correct_fill;
      LinearLayout llCorrectFill = ViewBindings.findChildViewById(rootView, id);
      if (llCorrectFill == null) {
        break missingId;
      }

      id = ViewIds.ll_correct_type;
      LinearLayout llCorrectType = ViewBindings.findChildViewById(rootView, id);
      if (llCorrectType == null) {
        break missingId;
      }

      id = ViewIds.ll_each_score;
      LinearLayout llEachScore = ViewBindings.findChildViewById(rootView, id);
      if (llEachScore == null) {
        break missingId;
      }

      id = ViewIds.ll_fill_eva;
      LinearLayout llFillEva = ViewBindings.findChildViewById(rootView, id);
      if (llFillEva == null) {
        break missingId;
      }

      id = ViewIds.ll_half_score;
      LinearLayout llHalfScore = ViewBindings.findChildViewById(rootView, id);
      if (llHalfScore == null) {
        break missingId;
      }

      id = ViewIds.ll_opinion_num;
      LinearLayout llOpinionNum = ViewBindings.findChildViewById(rootView, id);
      if (llOpinionNum == null) {
        break missingId;
      }

      id = ViewIds.ll_opinion_type;
      LinearLayout llOpinionType = ViewBindings.findChildViewById(rootView, id);
      if (llOpinionType == null) {
        break missingId;
      }

      id = ViewIds.ll_question_name;
      LinearLayout llQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionName == null) {
        break missingId;
      }

      id = ViewIds.ll_score_type;
      LinearLayout llScoreType = ViewBindings.findChildViewById(rootView, id);
      if (llScoreType == null) {
        break missingId;
      }

      id = ViewIds.ll_small_sort;
      LinearLayout llSmallSort = ViewBindings.findChildViewById(rootView, id);
      if (llSmallSort == null) {
        break missingId;
      }

      id = ViewIds.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = ViewIds.rb_correct_fill_by_big_big;
      RadioButton rbCorrectFillByBigBig = ViewBindings.findChildViewById(rootView, id);
      if (rbCorrectFillByBigBig == null) {
        break missingId;
      }

      id = ViewIds.rb_correct_fill_by_big_small;
      RadioButton rbCorrectFillByBigSmall = ViewBindings.findChildViewById(rootView, id);
      if (rbCorrectFillByBigSmall == null) {
        break missingId;
      }

      id = ViewIds.rb_correct_fill_by_small_small;
      RadioButton rbCorrectFillBySmallSmall = ViewBindings.findChildViewById(rootView, id);
      if (rbCorrectFillBySmallSmall == null) {
        break missingId;
      }

      id = ViewIds.rb_correct_type_by_big;
      RadioButton rbCorrectTypeByBig = ViewBindings.findChildViewById(rootView, id);
      if (rbCorrectTypeByBig == null) {
        break missingId;
      }

      id = ViewIds.rb_correct_type_by_small;
      RadioButton rbCorrectTypeBySmall = ViewBindings.findChildViewById(rootView, id);
      if (rbCorrectTypeBySmall == null) {
        break missingId;
      }

      // rgFill needs only a RadioGroup under rg_fill. Whether the radio buttons found above sit
      // inside it is not checked.
      id = ViewIds.rg_fill;
      RadioGroup rgFill = ViewBindings.findChildViewById(rootView, id);
      if (rgFill == null) {
        break missingId;
      }

      // A plain TextView under this id would pass the null check but fail the cast on assignment.
      id = ViewIds.stv_half_omit;
      SuperTextView stvHalfOmit = ViewBindings.findChildViewById(rootView, id);
      if (stvHalfOmit == null) {
        break missingId;
      }

      id = ViewIds.stv_half_ratio;
      SuperTextView stvHalfRatio = ViewBindings.findChildViewById(rootView, id);
      if (stvHalfRatio == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_choose_score;
      TextView tvChooseScore = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseScore == null) {
        break missingId;
      }

      id = ViewIds.tv_each_score;
      TextView tvEachScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEachScore == null) {
        break missingId;
      }

      id = ViewIds.tv_fill;
      TextView tvFill = ViewBindings.findChildViewById(rootView, id);
      if (tvFill == null) {
        break missingId;
      }

      id = ViewIds.tv_opinion_count;
      TextView tvOpinionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionCount == null) {
        break missingId;
      }

      id = ViewIds.tv_opinion_type;
      TextView tvOpinionType = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionType == null) {
        break missingId;
      }

      id = ViewIds.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // Found the same way as every other view. Nothing here reacts to taps on tvSure or tvCancel.
      id = ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all 39 references are non-null and construction
      // can proceed.
      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of the wrong type
      // therefore surfaces as ClassCastException only when every id was found; otherwise the
      // missing-view error comes first.
      return new LayoutHomeWorkBigEditDialogBinding((RelativeLayout) rootView, clOpinionCount,
          clOpinionType, clRuleScore, edtEachScore, edtHalfScore, edtQuestionName, edtRuleScore,
          edtSmallSortMax, edtSmallSortMin, ivHalfQue, llCorrectFill, llCorrectType, llEachScore,
          llFillEva, llHalfScore, llOpinionNum, llOpinionType, llQuestionName, llScoreType,
          llSmallSort, llVoice, rbCorrectFillByBigBig, rbCorrectFillByBigSmall,
          rbCorrectFillBySmallSmall, rbCorrectTypeByBig, rbCorrectTypeBySmall, rgFill, stvHalfOmit,
          stvHalfRatio, tvCancel, tvChooseScore, tvEachScore, tvFill, tvOpinionCount, tvOpinionType,
          tvRule, tvSure, tvTitle, view);
    }
    // Resolves id to its package:type/entry name for the message. The error is raised as a
    // NullPointerException even though no reference was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_* attributes therefore take
   * effect only once a container adds it.
   */
  @NonNull
  public static LayoutHomeWorkBigEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
