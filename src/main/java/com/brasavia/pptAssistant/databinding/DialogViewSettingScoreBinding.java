/*
 * Binds the dialog_view_setting_score layout to typed references for its root and child views.
 * Either inflate overload inflates the layout and hands the resulting view to bind. bind can also
 * be called directly on a view already inflated from that layout. It looks up each named child in
 * a fixed order and passes them all to the private constructor, which stores them in final fields.
 * A missing child stops binding with a NullPointerException naming the first absent id. A root
 * that is not a ConstraintLayout fails at the cast instead.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every child view is a
 * public final field that callers read directly.
 */
public final class DialogViewSettingScoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot, unlike the child
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each child field below is assigned once in the constructor from a lookup in bind and cannot be
   * null, since bind throws instead of constructing when any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout clAbove;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbAdd;

  @NonNull
  public final RadioButton rbAsc;

  @NonNull
  public final RadioButton rbBar;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbDesc;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioButton rbSub;

  @NonNull
  public final RadioButton rbTime01;

  @NonNull
  public final RadioButton rbTime05;

  @NonNull
  public final RadioButton rbTime1;

  @NonNull
  public final RadioButton rbTime15;

  @NonNull
  public final RadioButton rbTime2;

  @NonNull
  public final RadioGroup rgScoringCustom;

  @NonNull
  public final RadioGroup rgScoringMethod;

  @NonNull
  public final RadioGroup rgScoringOrder;

  @NonNull
  public final RadioGroup rgScoringTime;

  /**
   * The lookup result is assigned to this declared type, so a view with this id of another class
   * fails in bind with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SwitchCompat swSelect;

  @NonNull
  public final SuperTextView tvScoringAuto;

  @NonNull
  public final SuperTextView tvScoringCustom;

  @NonNull
  public final SuperTextView tvScoringMethod;

  @NonNull
  public final SuperTextView tvScoringOrder;

  @NonNull
  public final SuperTextView tvScoringTime;

  @NonNull
  public final SuperTextView tvSubmit;

  /**
   * Private so instances come only from bind, after every argument has been found; the parameters
   * follow the same order as the lookups in bind.
   */
  private DialogViewSettingScoreBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clAbove, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clTop, @NonNull View divider,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView ivBack, @NonNull RadioButton rbAdd,
      @NonNull RadioButton rbAsc, @NonNull RadioButton rbBar, @NonNull RadioButton rbCustom,
      @NonNull RadioButton rbDesc, @NonNull RadioButton rbKeyboard, @NonNull RadioButton rbSub,
      @NonNull RadioButton rbTime01, @NonNull RadioButton rbTime05, @NonNull RadioButton rbTime1,
      @NonNull RadioButton rbTime15, @NonNull RadioButton rbTime2,
      @NonNull RadioGroup rgScoringCustom, @NonNull RadioGroup rgScoringMethod,
      @NonNull RadioGroup rgScoringOrder, @NonNull RadioGroup rgScoringTime,
      @NonNull SwitchCompat swSelect, @NonNull SuperTextView tvScoringAuto,
      @NonNull SuperTextView tvScoringCustom, @NonNull SuperTextView tvScoringMethod,
      @NonNull SuperTextView tvScoringOrder, @NonNull SuperTextView tvScoringTime,
      @NonNull SuperTextView tvSubmit) {
    this.rootLayout = rootLayout;
    this.clAbove = clAbove;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.ivBack = ivBack;
    this.rbAdd = rbAdd;
    this.rbAsc = rbAsc;
    this.rbBar = rbBar;
    this.rbCustom = rbCustom;
    this.rbDesc = rbDesc;
    this.rbKeyboard = rbKeyboard;
    this.rbSub = rbSub;
    this.rbTime01 = rbTime01;
    this.rbTime05 = rbTime05;
    this.rbTime1 = rbTime1;
    this.rbTime15 = rbTime15;
    this.rbTime2 = rbTime2;
    this.rgScoringCustom = rgScoringCustom;
    this.rgScoringMethod = rgScoringMethod;
    this.rgScoringOrder = rgScoringOrder;
    this.rgScoringTime = rgScoringTime;
    this.swSelect = swSelect;
    this.tvScoringAuto = tvScoringAuto;
    this.tvScoringCustom = tvScoringCustom;
    this.tvScoringMethod = tvScoringMethod;
    this.tvScoringOrder = tvScoringOrder;
    this.tvScoringTime = tvScoringTime;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind cast to ConstraintLayout, i.e. the layout root, never a
    // parent container.
    return rootLayout;
  }

  @NonNull
  public static DialogViewSettingScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must add it to one if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewSettingScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root itself
    // rather than the parent; passing parent still lets the inflater create layout params suited
    // to it.
    View root = inflater.inflate(LayoutIds.dialog_view_setting_score, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookups search under root only, so attaching it to parent first does not change which
    // views bind finds.
    return bind(root);
  }

  @NonNull
  public static DialogViewSettingScoreBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
      // Each failed lookup breaks out of this labeled block, skipping the constructor call and
      // falling through to the exception below. Because id is set just before each lookup, it
      // holds the id that was not found. For example, if rb_add is absent, cl_above through
      // iv_back are found, id is left at rb_add, and no later ids are searched.
      missingId: {
          // Lookup order matches the constructor parameters; reordering would only change which
          // view is reported when several are absent at once.
          id = ViewIds.cl_above;
          ConstraintLayout clAbove = ViewBindings.findChildViewById(rootView, id);
          if (clAbove == null) {
              break missingId;
          }

          id = ViewIds.cl_bottom;
          ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
          if (clBottom == null) {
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

          id = ViewIds.rb_add;
          RadioButton rbAdd = ViewBindings.findChildViewById(rootView, id);
          if (rbAdd == null) {
              break missingId;
          }

          id = ViewIds.rb_asc;
          RadioButton rbAsc = ViewBindings.findChildViewById(rootView, id);
          if (rbAsc == null) {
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

          id = ViewIds.rb_desc;
          RadioButton rbDesc = ViewBindings.findChildViewById(rootView, id);
          if (rbDesc == null) {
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

          // The time-related buttons are looked up one by one like every other child; bind does
          // not check how many exist in a group or which is checked.
          id = ViewIds.rb_time01;
          RadioButton rbTime01 = ViewBindings.findChildViewById(rootView, id);
          if (rbTime01 == null) {
              break missingId;
          }

          id = ViewIds.rb_time05;
          RadioButton rbTime05 = ViewBindings.findChildViewById(rootView, id);
          if (rbTime05 == null) {
              break missingId;
          }

          id = ViewIds.rb_time1;
          RadioButton rbTime1 = ViewBindings.findChildViewById(rootView, id);
          if (rbTime1 == null) {
              break missingId;
          }

          id = ViewIds.rb_time15;
          RadioButton rbTime15 = ViewBindings.findChildViewById(rootView, id);
          if (rbTime15 == null) {
              break missingId;
          }

          id = ViewIds.rb_time2;
          RadioButton rbTime2 = ViewBindings.findChildViewById(rootView, id);
          if (rbTime2 == null) {
              break missingId;
          }

          // Groups are looked up as separate views from the buttons; bind does not check which
          // group contains which button.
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

          id = ViewIds.rg_scoring_order;
          RadioGroup rgScoringOrder = ViewBindings.findChildViewById(rootView, id);
          if (rgScoringOrder == null) {
              break missingId;
          }

          id = ViewIds.rg_scoring_time;
          RadioGroup rgScoringTime = ViewBindings.findChildViewById(rootView, id);
          if (rgScoringTime == null) {
              break missingId;
          }

          // The switch is only located here; its checked state is left exactly as inflated from
          // the layout.
          id = ViewIds.sw_select;
          SwitchCompat swSelect = ViewBindings.findChildViewById(rootView, id);
          if (swSelect == null) {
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

          id = ViewIds.tv_scoring_order;
          SuperTextView tvScoringOrder = ViewBindings.findChildViewById(rootView, id);
          if (tvScoringOrder == null) {
              break missingId;
          }

          id = ViewIds.tv_scoring_time;
          SuperTextView tvScoringTime = ViewBindings.findChildViewById(rootView, id);
          if (tvScoringTime == null) {
              break missingId;
          }

          // tv_submit is the last lookup, so reaching the constructor call below means every
          // earlier lookup returned a non-null view.
          id = ViewIds.tv_submit;
          SuperTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
          if (tvSubmit == null) {
              break missingId;
          }

          // The cast of rootView runs only after all children are found, and it requires the
          // layout root to be a ConstraintLayout.
          return new DialogViewSettingScoreBinding((ConstraintLayout) rootView, clAbove, clBottom,
                  clTop, divider, frameLayout, ivBack, rbAdd, rbAsc, rbBar, rbCustom, rbDesc,
                  rbKeyboard, rbSub, rbTime01, rbTime05, rbTime1, rbTime15, rbTime2,
                  rgScoringCustom, rgScoringMethod, rgScoringOrder, rgScoringTime, swSelect,
                  tvScoringAuto, tvScoringCustom, tvScoringMethod, tvScoringOrder, tvScoringTime,
                  tvSubmit);
      }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object
    // whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
