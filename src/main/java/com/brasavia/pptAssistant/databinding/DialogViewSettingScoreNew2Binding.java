/*
 * Inflates or wraps one dialog layout and finds each of its named child views once, exposing them
 * as typed final fields so callers never repeat ID lookups. Both inflate overloads end in bind,
 * which walks the ID list in a fixed order. It stops at the first view it cannot find and throws
 * with that ID's name; otherwise it builds the holder through the private constructor. The holder
 * keeps no other state, and getRoot returns the root that was passed to bind. Callers must go
 * through inflate or bind, since the constructor is private.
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

/**
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot without knowing this layout's view fields.
 */
public final class DialogViewSettingScoreNew2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view handed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field below is set once in the constructor from bind's lookups and is never
   * reassigned; the NonNull marks hold because bind refuses to build the holder when any lookup
   * returns null.
   */
  @NonNull
  public final ConstraintLayout clAbove;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this ID in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivTzdesc;

  @NonNull
  public final ImageView ivTzfirst;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llGif;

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

  @NonNull
  public final LinearLayout llWriteUrl;

  /**
   * Radio buttons and radio groups are looked up separately; bind only checks that each ID exists
   * somewhere under the root, not that a button sits inside a particular group.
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
   * Nothing here attaches an adapter or changes these lists; the holder only supplies the
   * references.
   */
  @NonNull
  public final RecyclerView rvEspecially;

  @NonNull
  public final RecyclerView rvMethod;

  @NonNull
  public final RecyclerView rvStep;

  /**
   * The declared type must match the view class in the layout, because assigning the lookup result
   * to a SuperTextView variable casts it, and a mismatch throws ClassCastException at runtime.
   */
  @NonNull
  public final SuperTextView stvGifClose;

  @NonNull
  public final SuperTextView stvReset;

  @NonNull
  public final SuperTextView stvTotalScore;

  @NonNull
  public final SuperTextView svWriteUrl;

  @NonNull
  public final SwitchCompat swAuto;

  @NonNull
  public final SwitchCompat swVhchange;

  @NonNull
  public final SwitchCompat swWriteUrl;

  @NonNull
  public final SuperTextView tvScoringAuto;

  @NonNull
  public final SuperTextView tvScoringMethod;

  @NonNull
  public final SuperTextView tvSubmit;

  @NonNull
  public final SuperTextView tvVh;

  /**
   * Private so that every instance comes through bind, which has already checked that no argument
   * is null. The argument order must match the call in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private DialogViewSettingScoreNew2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbove, @NonNull ConstraintLayout clTop, @NonNull View divider,
      @NonNull ImageView ivBack, @NonNull ImageView ivGif, @NonNull ImageView ivTzdesc,
      @NonNull ImageView ivTzfirst, @NonNull LinearLayout llAuto, @NonNull LinearLayout llDesc,
      @NonNull LinearLayout llGif, @NonNull LinearLayout llScoreStr,
      @NonNull LinearLayout llScoreStr2, @NonNull LinearLayout llStepStr,
      @NonNull LinearLayout llTzScore, @NonNull LinearLayout llTzdesc,
      @NonNull LinearLayout llTzfirst, @NonNull LinearLayout llVhchange,
      @NonNull LinearLayout llWriteUrl, @NonNull RadioButton rbAdd, @NonNull RadioButton rbBar,
      @NonNull RadioButton rbCustom, @NonNull RadioButton rbKeyboard, @NonNull RadioButton rbSub,
      @NonNull RadioGroup rgScoringCustom, @NonNull RadioGroup rgScoringMethod,
      @NonNull RecyclerView rvEspecially, @NonNull RecyclerView rvMethod,
      @NonNull RecyclerView rvStep, @NonNull SuperTextView stvGifClose,
      @NonNull SuperTextView stvReset, @NonNull SuperTextView stvTotalScore,
      @NonNull SuperTextView svWriteUrl, @NonNull SwitchCompat swAuto,
      @NonNull SwitchCompat swVhchange, @NonNull SwitchCompat swWriteUrl,
      @NonNull SuperTextView tvScoringAuto, @NonNull SuperTextView tvScoringMethod,
      @NonNull SuperTextView tvSubmit, @NonNull SuperTextView tvVh) {
    this.rootView = rootView;
    this.clAbove = clAbove;
    this.clTop = clTop;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivGif = ivGif;
    this.ivTzdesc = ivTzdesc;
    this.ivTzfirst = ivTzfirst;
    this.llAuto = llAuto;
    this.llDesc = llDesc;
    this.llGif = llGif;
    this.llScoreStr = llScoreStr;
    this.llScoreStr2 = llScoreStr2;
    this.llStepStr = llStepStr;
    this.llTzScore = llTzScore;
    this.llTzdesc = llTzdesc;
    this.llTzfirst = llTzfirst;
    this.llVhchange = llVhchange;
    this.llWriteUrl = llWriteUrl;
    this.rbAdd = rbAdd;
    this.rbBar = rbBar;
    this.rbCustom = rbCustom;
    this.rbKeyboard = rbKeyboard;
    this.rbSub = rbSub;
    this.rgScoringCustom = rgScoringCustom;
    this.rgScoringMethod = rgScoringMethod;
    this.rvEspecially = rvEspecially;
    this.rvMethod = rvMethod;
    this.rvStep = rvStep;
    this.stvGifClose = stvGifClose;
    this.stvReset = stvReset;
    this.stvTotalScore = stvTotalScore;
    this.svWriteUrl = svWriteUrl;
    this.swAuto = swAuto;
    this.swVhchange = swVhchange;
    this.swWriteUrl = swWriteUrl;
    this.tvScoringAuto = tvScoringAuto;
    this.tvScoringMethod = tvScoringMethod;
    this.tvSubmit = tvSubmit;
    this.tvVh = tvVh;
  }

  /**
   * Returns the root given to bind; on the inflate paths this is the newly inflated layout,
   * attached to a parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-derived layout params and is not attached, so
   * the caller must add it to a container itself.
   */
  @NonNull
  public static DialogViewSettingScoreNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; every field of the returned holder points into the
   * new tree.
   */
  @NonNull
  public static DialogViewSettingScoreNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout's own root rather than the parent, which bind needs so it can cast it
    // to ConstraintLayout.
    View root = inflater.inflate(LayoutIds.dialog_view_setting_score_new2, parent, false);
    // Attachment is done by hand after inflation so that root above stays the layout root rather
    // than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an ID is missing the exception is thrown while the view
    // already sits in the parent.
    return bind(root);
  }

  /**
   * Finds every view under rootView, which must be a ConstraintLayout because the constructor call
   * casts it; another root type throws ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static DialogViewSettingScoreNew2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is declared outside the labeled block so it is
    // still in scope for the error message after a break.
    int id;
    // Labeled block used as a forward jump: any break skips the return and falls through to the
    // throw, giving the method one failure exit instead of one per view.
    missingId: {
      // Each step assigns id before its lookup; this order is what makes the error name the view
      // that failed rather than the one before it.
      id = ViewIds.cl_above;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // none matches; the result is cast to the variable's declared type.
      ConstraintLayout clAbove = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the block, and later lookups are never made, so only one missing view
      // is reported even when several are absent. For example, if both the iv_back and tv_vh views
      // are absent, the message names only iv_back.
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

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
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

      id = ViewIds.ll_gif;
      LinearLayout llGif = ViewBindings.findChildViewById(rootView, id);
      if (llGif == null) {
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

      id = ViewIds.ll_write_url;
      LinearLayout llWriteUrl = ViewBindings.findChildViewById(rootView, id);
      if (llWriteUrl == null) {
        break missingId;
      }

      // The order of these steps decides which missing view gets reported; adding a view needs a
      // matching step here, a constructor parameter and a field.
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

      id = ViewIds.rv_method;
      RecyclerView rvMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvMethod == null) {
        break missingId;
      }

      id = ViewIds.rv_step;
      RecyclerView rvStep = ViewBindings.findChildViewById(rootView, id);
      if (rvStep == null) {
        break missingId;
      }

      id = ViewIds.stv_gif_close;
      SuperTextView stvGifClose = ViewBindings.findChildViewById(rootView, id);
      if (stvGifClose == null) {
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

      id = ViewIds.sv_write_url;
      SuperTextView svWriteUrl = ViewBindings.findChildViewById(rootView, id);
      if (svWriteUrl == null) {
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

      id = ViewIds.sw_write_url;
      SwitchCompat swWriteUrl = ViewBindings.findChildViewById(rootView, id);
      if (swWriteUrl == null) {
        break missingId;
      }

      id = ViewIds.tv_scoring_auto;
      SuperTextView tvScoringAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringAuto == null) {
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

      // Last lookup; reaching the return below means every ID resolved to a non-null view.
      id = ViewIds.tv_vh;
      SuperTextView tvVh = ViewBindings.findChildViewById(rootView, id);
      if (tvVh == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is cast here and nowhere
      // earlier.
      return new DialogViewSettingScoreNew2Binding((ConstraintLayout) rootView, clAbove, clTop,
          divider, ivBack, ivGif, ivTzdesc, ivTzfirst, llAuto, llDesc, llGif, llScoreStr,
          llScoreStr2, llStepStr, llTzScore, llTzdesc, llTzfirst, llVhchange, llWriteUrl, rbAdd,
          rbBar, rbCustom, rbKeyboard, rbSub, rgScoringCustom, rgScoringMethod, rvEspecially,
          rvMethod, rvStep, stvGifClose, stvReset, stvTotalScore, svWriteUrl, swAuto, swVhchange,
          swWriteUrl, tvScoringAuto, tvScoringMethod, tvSubmit, tvVh);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a fully populated holder or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
