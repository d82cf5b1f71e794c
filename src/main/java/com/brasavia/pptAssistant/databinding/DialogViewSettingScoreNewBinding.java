/*
 * Gives typed access to the views of the dialog_view_setting_score_new layout, whose root is a
 * ConstraintLayout, so callers use fields instead of repeated id lookups. Control always ends in
 * bind. Both inflate overloads only produce the root view and hand it over. bind then searches
 * under that root for every required child by id, and either passes them all to the private
 * constructor or throws naming the first id it could not find. Every field is final and set once,
 * so an instance is a fixed snapshot of one inflated view tree and does not follow views added or
 * replaced later.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogViewSettingScoreNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the cast in bind guarantees it is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null in any instance that exists, because bind throws instead of
   * constructing one when a lookup fails, so callers never need to null-check them.
   */
  @NonNull
  public final ConstraintLayout clAbove;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTzdesc;

  @NonNull
  public final ImageView ivTzfirst;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llScoreStr;

  @NonNull
  public final LinearLayout llScoreStr2;

  @NonNull
  public final LinearLayout llStepStr;

  @NonNull
  public final LinearLayout llTzScore;

  @NonNull
  public final LinearLayout llTzdesc;

  @NonNull
  public final LinearLayout llTzfirst;

  @NonNull
  public final LinearLayout llVhchange;

  /**
   * These buttons are found directly by their own ids under the root, not through rgScoringCustom
   * or rgScoringMethod. Which group holds which button is decided by the layout file, so
   * checked-state logic has to follow the grouping the layout defines.
   */
  @NonNull
  public final RadioButton rbAdd;

  @NonNull
  public final RadioButton rbBar;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioButton rbSub;

  @NonNull
  public final RadioGroup rgScoringCustom;

  @NonNull
  public final RadioGroup rgScoringMethod;

  /**
   * bind only locates this list and sets no adapter or layout manager, so the caller has to attach
   * both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvEspecially;

  @NonNull
  public final RecyclerView rvStep;

  /**
   * These fields are typed to SuperTextView. If the layout declared another class for one of their
   * ids, bind would fail at that lookup with a ClassCastException rather than reporting a missing
   * view.
   */
  @NonNull
  public final SuperTextView stvReset;

  @NonNull
  public final SuperTextView stvTotalScore;

  @NonNull
  public final SwitchCompat swAuto;

  @NonNull
  public final SwitchCompat swVhchange;

  @NonNull
  public final SuperTextView tvScoringAuto;

  @NonNull
  public final SuperTextView tvScoringCustom;

  @NonNull
  public final SuperTextView tvScoringMethod;

  @NonNull
  public final SuperTextView tvSubmit;

  @NonNull
  public final SuperTextView tvVh;

  /**
   * Called only from bind, with arguments in exactly the field order. Many parameters share a
   * type, so swapping two ConstraintLayout or LinearLayout arguments still compiles but wires
   * fields to the wrong views. A new field needs matching edits here, in the field list and in
   * bind.
   */
  private DialogViewSettingScoreNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbove, @NonNull ConstraintLayout clTop, @NonNull View divider,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivTzdesc, @NonNull ImageView ivTzfirst, @NonNull LinearLayout llAuto,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llScoreStr,
      @NonNull LinearLayout llScoreStr2, @NonNull LinearLayout llStepStr,
      @NonNull LinearLayout llTzScore, @NonNull LinearLayout llTzdesc,
      @NonNull LinearLayout llTzfirst, @NonNull LinearLayout llVhchange,
      @NonNull RadioButton rbAdd, @NonNull RadioButton rbBar, @NonNull RadioButton rbCustom,
      @NonNull RadioButton rbKeyboard, @NonNull RadioButton rbSub,
      @NonNull RadioGroup rgScoringCustom, @NonNull RadioGroup rgScoringMethod,
      @NonNull RecyclerView rvEspecially, @NonNull RecyclerView rvStep,
      @NonNull SuperTextView stvReset, @NonNull SuperTextView stvTotalScore,
      @NonNull SwitchCompat swAuto, @NonNull SwitchCompat swVhchange,
      @NonNull SuperTextView tvScoringAuto, @NonNull SuperTextView tvScoringCustom,
      @NonNull SuperTextView tvScoringMethod, @NonNull SuperTextView tvSubmit,
      @NonNull SuperTextView tvVh) {
    // Plain stores with no checks; non-nullness rests entirely on bind having tested each view
    // first.
    this.rootView = rootView;
    this.clAbove = clAbove;
    this.clTop = clTop;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.ivBack = ivBack;
    this.ivTzdesc = ivTzdesc;
    this.ivTzfirst = ivTzfirst;
    this.llAuto = llAuto;
    this.llDesc = llDesc;
    this.llScoreStr = llScoreStr;
    this.llScoreStr2 = llScoreStr2;
    this.llStepStr = llStepStr;
    this.llTzScore = llTzScore;
    this.llTzdesc = llTzdesc;
    this.llTzfirst = llTzfirst;
    this.llVhchange = llVhchange;
    this.rbAdd = rbAdd;
    this.rbBar = rbBar;
    this.rbCustom = rbCustom;
    this.rbKeyboard = rbKeyboard;
    this.rbSub = rbSub;
    this.rgScoringCustom = rgScoringCustom;
    this.rgScoringMethod = rgScoringMethod;
    this.rvEspecially = rvEspecially;
    this.rvStep = rvStep;
    this.stvReset = stvReset;
    this.stvTotalScore = stvTotalScore;
    this.swAuto = swAuto;
    this.swVhchange = swVhchange;
    this.tvScoringAuto = tvScoringAuto;
    this.tvScoringCustom = tvScoringCustom;
    this.tvScoringMethod = tvScoringMethod;
    this.tvSubmit = tvSubmit;
    this.tvVh = tvVh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already typed as ConstraintLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogViewSettingScoreNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width, layout_height and margin attributes are ignored until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewSettingScoreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it. Attach
    // is always false here because inflating with true would return the parent instead of the new
    // root, and bind needs the root.
    View root = inflater.inflate(LayoutIds.dialog_view_setting_score_new, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView below throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs first, so if bind throws, the root is already attached to parent whenever
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static DialogViewSettingScoreNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if cl_above is present
      // but cl_top is absent, id holds ViewIds.cl_top when the block is left, so the error names
      // cl_top and divider and the rest are never searched.
      id = ViewIds.cl_above;
      // ViewBindings.findChildViewById searches the descendants of rootView, so an id carried by
      // the root itself is not found by these calls.
      ConstraintLayout clAbove = ViewBindings.findChildViewById(rootView, id);
      if (clAbove == null) {
        break missingId;
      }

      id = ViewIds.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.frame_layout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_tzdesc;
      ImageView ivTzdesc = ViewBindings.findChildViewById(rootView, id);
      if (ivTzdesc == null) {
        break missingId;
      }

      id = ViewIds.iv_tzfirst;
      ImageView ivTzfirst = ViewBindings.findChildViewById(rootView, id);
      if (ivTzfirst == null) {
        break missingId;
      }

      id = ViewIds.ll_auto;
      LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = ViewIds.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = ViewIds.ll_score_str;
      LinearLayout llScoreStr = ViewBindings.findChildViewById(rootView, id);
      if (llScoreStr == null) {
        break missingId;
      }

      id = ViewIds.ll_score_str2;
      LinearLayout llScoreStr2 = ViewBindings.findChildViewById(rootView, id);
      if (llScoreStr2 == null) {
        break missingId;
      }

      id = ViewIds.ll_step_str;
      LinearLayout llStepStr = ViewBindings.findChildViewById(rootView, id);
      if (llStepStr == null) {
        break missingId;
      }

      id = ViewIds.ll_tz_score;
      LinearLayout llTzScore = ViewBindings.findChildViewById(rootView, id);
      if (llTzScore == null) {
        break missingId;
      }

      id = ViewIds.ll_tzdesc;
      LinearLayout llTzdesc = ViewBindings.findChildViewById(rootView, id);
      if (llTzdesc == null) {
        break missingId;
      }

      id = ViewIds.ll_tzfirst;
      LinearLayout llTzfirst = ViewBindings.findChildViewById(rootView, id);
      if (llTzfirst == null) {
        break missingId;
      }

      id = ViewIds.ll_vhchange;
      LinearLayout llVhchange = ViewBindings.findChildViewById(rootView, id);
      if (llVhchange == null) {
        break missingId;
      }

      id = ViewIds.rb_add;
      RadioButton rbAdd = ViewBindings.findChildViewById(rootView, id);
      if (rbAdd == null) {
        break missingId;
      }

      id = ViewIds.rb_bar;
      RadioButton rbBar = ViewBindings.findChildViewById(rootView, id);
      if (rbBar == null) {
        break missingId;
      }

      id = ViewIds.rb_custom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = ViewIds.rb_keyboard;
      RadioButton rbKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rbKeyboard == null) {
        break missingId;
      }

      id = ViewIds.rb_sub;
      RadioButton rbSub = ViewBindings.findChildViewById(rootView, id);
      if (rbSub == null) {
        break missingId;
      }

      id = ViewIds.rg_scoring_custom;
      RadioGroup rgScoringCustom = ViewBindings.findChildViewById(rootView, id);
      if (rgScoringCustom == null) {
        break missingId;
      }

      id = ViewIds.rg_scoring_method;
      RadioGroup rgScoringMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgScoringMethod == null) {
        break missingId;
      }

      id = ViewIds.rv_especially;
      RecyclerView rvEspecially = ViewBindings.findChildViewById(rootView, id);
      if (rvEspecially == null) {
        break missingId;
      }

      id = ViewIds.rv_step;
      RecyclerView rvStep = ViewBindings.findChildViewById(rootView, id);
      if (rvStep == null) {
        break missingId;
      }

      id = ViewIds.stv_reset;
      SuperTextView stvReset = ViewBindings.findChildViewById(rootView, id);
      if (stvReset == null) {
        break missingId;
      }

      id = ViewIds.stv_total_score;
      SuperTextView stvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (stvTotalScore == null) {
        break missingId;
      }

      id = ViewIds.sw_auto;
      SwitchCompat swAuto = ViewBindings.findChildViewById(rootView, id);
      if (swAuto == null) {
        break missingId;
      }

      id = ViewIds.sw_vhchange;
      SwitchCompat swVhchange = ViewBindings.findChildViewById(rootView, id);
      if (swVhchange == null) {
        break missingId;
      }

      id = ViewIds.tv_scoring_auto;
      SuperTextView tvScoringAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringAuto == null) {
        break missingId;
      }

      id = ViewIds.tv_scoring_custom;
      SuperTextView tvScoringCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringCustom == null) {
        break missingId;
      }

      id = ViewIds.tv_scoring_method;
      SuperTextView tvScoringMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringMethod == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      SuperTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tv_vh;
      SuperTextView tvVh = ViewBindings.findChildViewById(rootView, id);
      if (tvVh == null) {
        break missingId;
      }

      // The root's type is checked only here, after all lookups succeed; a root of any other class
      // throws ClassCastException instead of the missing-view error.
      return new DialogViewSettingScoreNewBinding((ConstraintLayout) rootView, clAbove, clTop,
          divider, frameLayout, ivBack, ivTzdesc, ivTzfirst, llAuto, llDesc, llScoreStr,
          llScoreStr2, llStepStr, llTzScore, llTzdesc, llTzfirst, llVhchange, rbAdd, rbBar,
          rbCustom, rbKeyboard, rbSub, rgScoringCustom, rgScoringMethod, rvEspecially, rvStep,
          stvReset, stvTotalScore, swAuto, swVhchange, tvScoringAuto, tvScoringCustom,
          tvScoringMethod, tvSubmit, tvVh);
    }
    // Reached only through a break, so id holds a lookup that returned null; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so code expecting this
    // failure has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
