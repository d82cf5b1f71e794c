/*
 * Gives typed access to the views of the fragment_eva_dialog layout, whose top element is a
 * CardView. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * thirteen required children by id, one after another, and builds the binding only when every one
 * is found; otherwise it throws a NullPointerException naming the first id that was not found.
 * Callers then read the public final fields directly and own any listeners or state they set on
 * those views.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CustomRadioGroup;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * use {@link #inflate(LayoutInflater,ViewGroup,boolean)}.
 */
public final class FragmentEvaDialogBinding implements ViewBinding {

  /**
   * Private, exposed through getRoot; it is the root passed to bind after a cast, so the layout
   * must start with a CardView or bind fails with ClassCastException.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ConstraintLayout clReport;

  @NonNull
  public final CustomRadioGroup crgSwitch;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivSelectType;

  @NonNull
  public final LinearLayout llSelectType;

  /**
   * Despite its rl prefix this field holds a RecyclerView, found by the id rl_evaluation_list.
   */
  @NonNull
  public final RecyclerView rlEvaluationList;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final TextView tvStudentReport;

  @NonNull
  public final TextView tvTeaCreate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDriver;

  /**
   * Only bind calls this, after all thirteen lookups returned non-null views, so no field of a
   * built binding can be null.
   */
  private FragmentEvaDialogBinding(@NonNull CardView root, @NonNull ConstraintLayout clReport,
      @NonNull CustomRadioGroup crgSwitch, @NonNull ImageView ivChoose, @NonNull ImageView ivClose1,
      @NonNull ImageView ivSelectType, @NonNull LinearLayout llSelectType,
      @NonNull RecyclerView rlEvaluationList, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvSelectType, @NonNull TextView tvStudentReport,
      @NonNull TextView tvTeaCreate, @NonNull TextView tvTitle, @NonNull View viewDriver) {
    this.root = root;
    this.clReport = clReport;
    this.crgSwitch = crgSwitch;
    this.ivChoose = ivChoose;
    this.ivClose1 = ivClose1;
    this.ivSelectType = ivSelectType;
    this.llSelectType = llSelectType;
    this.rlEvaluationList = rlEvaluationList;
    this.rlTitle = rlTitle;
    this.tvSelectType = tvSelectType;
    this.tvStudentReport = tvStudentReport;
    this.tvTeaCreate = tvTeaCreate;
    this.tvTitle = tvTitle;
    this.viewDriver = viewDriver;
  }

  /**
   * Returns the CardView type rather than plain View, so callers need no cast; it is the inflated
   * root, not any parent it was added to.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root's layout_ attributes then have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would make LayoutInflater return the parent, which bind
    // could not use, so attaching is done by hand below; the parent is still given so the root
    // receives matching layout parameters.
    View root = inflater.inflate(LayoutIds.fragment_eva_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its search, so a break leaves id on the failing view. Example: with
    // cl_report, crg_switch and iv_choose present but iv_close_1 absent, the fourth check breaks
    // with id equal to ViewIds.iv_close_1, and the other nine views are never looked up.
    missingId: {
      id = ViewIds.cl_report;
      ConstraintLayout clReport = ViewBindings.findChildViewById(rootView, id);
      if (clReport == null) {
        break missingId;
      }

      id = ViewIds.crg_switch;
      CustomRadioGroup crgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (crgSwitch == null) {
        break missingId;
      }

      id = ViewIds.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = ViewIds.iv_close_1;
      ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = ViewIds.iv_select_type;
      ImageView ivSelectType = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectType == null) {
        break missingId;
      }

      id = ViewIds.ll_select_type;
      LinearLayout llSelectType = ViewBindings.findChildViewById(rootView, id);
      if (llSelectType == null) {
        break missingId;
      }

      id = ViewIds.rl_evaluation_list;
      RecyclerView rlEvaluationList = ViewBindings.findChildViewById(rootView, id);
      if (rlEvaluationList == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_select_type;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = ViewIds.tv_student_report;
      TextView tvStudentReport = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentReport == null) {
        break missingId;
      }

      id = ViewIds.tv_tea_create;
      TextView tvTeaCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvTeaCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_driver;
      View viewDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast is the single check that the root really
      // is a CardView.
      return new FragmentEvaDialogBinding((CardView) rootView, clReport, crgSwitch, ivChoose,
          ivClose1, ivSelectType, llSelectType, rlEvaluationList, rlTitle, tvSelectType,
          tvStudentReport, tvTeaCreate, tvTitle, viewDriver);
    }
    // Only reached after a break; getResourceName turns the stored id into a readable name for the
    // message, and the exception keeps bind from ever returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
