/*
 * Binds layout_home_work_small_score_dialog, whose root is a RelativeLayout, to eighteen typed
 * child fields: three EditTexts, six TextViews, two SuperTextViews, two ImageViews, two
 * ConstraintLayouts, a LinearLayout, a RecyclerView and a plain View. inflate creates the tree and
 * passes it to bind. bind looks up every child in a fixed order, throwing with the first missing
 * id's name, and only then builds the binding. Unlike the ConstraintLayout-rooted bindings in this
 * package, it keeps no separate alias field for the root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkSmallScoreDialogBinding implements ViewBinding {
  /**
   * Held as RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clRuleScore;

  @NonNull
  public final EditText edtEachScore;

  @NonNull
  public final EditText edtHalfScore;

  @NonNull
  public final EditText edtRuleScore;

  @NonNull
  public final ImageView ivHalfQue;

  @NonNull
  public final ImageView ivScoreOk;

  /**
   * Declared as ConstraintLayout even though its name starts with ll. The lookup result is cast to
   * this type, so the layout must hold a ConstraintLayout under ll_each_score.
   */
  @NonNull
  public final ConstraintLayout llEachScore;

  @NonNull
  public final LinearLayout llHalfScore;

  /**
   * Only the reference is held. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSub;

  @NonNull
  public final SuperTextView stvHalfOmit;

  @NonNull
  public final SuperTextView stvHalfRatio;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseScore;

  @NonNull
  public final TextView tvEachScore;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from the id named view and typed only as View, so any view class there passes.
   */
  @NonNull
  public final View view;

  /**
   * All eighteen references are final, and the argument order must match the call at the end of
   * bind exactly, since several parameters share a type and a swap would compile.
   */
  private LayoutHomeWorkSmallScoreDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clRuleScore, @NonNull EditText edtEachScore,
      @NonNull EditText edtHalfScore, @NonNull EditText edtRuleScore,
      @NonNull ImageView ivHalfQue, @NonNull ImageView ivScoreOk,
      @NonNull ConstraintLayout llEachScore, @NonNull LinearLayout llHalfScore,
      @NonNull RecyclerView rvSub, @NonNull SuperTextView stvHalfOmit,
      @NonNull SuperTextView stvHalfRatio, @NonNull TextView tvCancel,
      @NonNull TextView tvChooseScore, @NonNull TextView tvEachScore, @NonNull TextView tvRule,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.clRuleScore = clRuleScore;
    this.edtEachScore = edtEachScore;
    this.edtHalfScore = edtHalfScore;
    this.edtRuleScore = edtRuleScore;
    this.ivHalfQue = ivHalfQue;
    this.ivScoreOk = ivScoreOk;
    this.llEachScore = llEachScore;
    this.llHalfScore = llHalfScore;
    this.rvSub = rvSub;
    this.stvHalfOmit = stvHalfOmit;
    this.stvHalfRatio = stvHalfRatio;
    this.tvCancel = tvCancel;
    this.tvChooseScore = tvChooseScore;
    this.tvEachScore = tvEachScore;
    this.tvRule = tvRule;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Narrows the interface's return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static LayoutHomeWorkSmallScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, shapes the root's layout params, and addView then attaches the root only
   * if attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static LayoutHomeWorkSmallScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_home_work_small_score_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eighteen lookups in order, and the message names the earliest one that is missing. For
   * example, with tv_sure and view both absent, it reports tv_sure. A view of the wrong class
   * under any id fails on the cast instead. The root is cast to RelativeLayout only in the
   * constructor call, so a differently rooted tree throws ClassCastException after all lookups
   * have succeeded.
   */
  @NonNull
  public static LayoutHomeWorkSmallScoreDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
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

      id = ViewIds.edt_rule_score;
      EditText edtRuleScore = ViewBindings.findChildViewById(rootView, id);
      if (edtRuleScore == null) {
        break missingId;
      }

      id = ViewIds.iv_half_que;
      ImageView ivHalfQue = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfQue == null) {
        break missingId;
      }

      id = ViewIds.iv_score_ok;
      ImageView ivScoreOk = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreOk == null) {
        break missingId;
      }

      // The result is cast to ConstraintLayout here, so a LinearLayout under this id would fail
      // with a ClassCastException.
      id = ViewIds.ll_each_score;
      ConstraintLayout llEachScore = ViewBindings.findChildViewById(rootView, id);
      if (llEachScore == null) {
        break missingId;
      }

      id = ViewIds.ll_half_score;
      LinearLayout llHalfScore = ViewBindings.findChildViewById(rootView, id);
      if (llHalfScore == null) {
        break missingId;
      }

      id = ViewIds.rv_sub;
      RecyclerView rvSub = ViewBindings.findChildViewById(rootView, id);
      if (rvSub == null) {
        break missingId;
      }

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

      id = ViewIds.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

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

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutHomeWorkSmallScoreDialogBinding((RelativeLayout) rootView, clRuleScore,
          edtEachScore, edtHalfScore, edtRuleScore, ivHalfQue, ivScoreOk, llEachScore, llHalfScore,
          rvSub, stvHalfOmit, stvHalfRatio, tvCancel, tvChooseScore, tvEachScore, tvRule, tvSure,
          tvTitle, view);
    }
    // id still holds the failed lookup, which getResourceName turns into the readable name used in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
