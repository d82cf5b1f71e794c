/*
 * Binds the views of layout fragment_evaluation_group_select_stu to typed final fields of one
 * binding object. The inflate methods build the tree and hand its root to bind, which looks up
 * sixteen descendants in a fixed order and then calls the private constructor with the root and
 * all of them. Fields are filled once and never reassigned, so a binding stays tied to the tree it
 * was built from; inflating again yields a new binding with new views. Any absent id stops bind
 * with a NullPointerException naming that id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEvaluationGroupSelectStuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the view with id cb_choose_all; the field name and the id differ, so searching for
   * either name alone misses the other.
   */
  @NonNull
  public final CheckBox chooseAll;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivChooseType;

  @NonNull
  public final ImageView ivSelectGroup;

  @NonNull
  public final LinearLayout llSelectGroup;

  @NonNull
  public final RelativeLayout rlFunction;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final SuperTextView stvGroupReport;

  @NonNull
  public final SuperTextView stvMultiStudent;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvSelectGroup;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final SuperTextView tvStuRetract;

  /**
   * Three parameters share the SuperTextView type and several share TextView, ImageView or
   * ConstraintLayout, so swapping two arguments of one type still compiles but binds the wrong
   * views; bind passes them in field order.
   */
  private FragmentEvaluationGroupSelectStuBinding(@NonNull RelativeLayout root,
      @NonNull CheckBox chooseAll, @NonNull ConstraintLayout clBottomBar,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView imageView2,
      @NonNull ImageView ivChooseType, @NonNull ImageView ivSelectGroup,
      @NonNull LinearLayout llSelectGroup, @NonNull RelativeLayout rlFunction,
      @NonNull CommonHeaderView rlTitle, @NonNull RecyclerView rvStudentList,
      @NonNull SuperTextView stvGroupReport, @NonNull SuperTextView stvMultiStudent,
      @NonNull TextView textView6, @NonNull TextView tvSelectGroup, @NonNull TextView tvSort,
      @NonNull SuperTextView tvStuRetract) {
    this.root = root;
    this.chooseAll = chooseAll;
    this.clBottomBar = clBottomBar;
    this.clEmpty = clEmpty;
    this.imageView2 = imageView2;
    this.ivChooseType = ivChooseType;
    this.ivSelectGroup = ivSelectGroup;
    this.llSelectGroup = llSelectGroup;
    this.rlFunction = rlFunction;
    this.rlTitle = rlTitle;
    this.rvStudentList = rvStudentList;
    this.stvGroupReport = stvGroupReport;
    this.stvMultiStudent = stvMultiStudent;
    this.textView6 = textView6;
    this.tvSelectGroup = tvSelectGroup;
    this.tvSort = tvSort;
    this.tvStuRetract = tvStuRetract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationGroupSelectStuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationGroupSelectStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attachment stays false so
    // inflate returns the layout's own root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_group_select_stu, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationGroupSelectStuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cb_choose_all;
      // findChildViewById is generic, so its cast is checked at this assignment: a view with this
      // id but another class throws ClassCastException here instead of yielding null.
      CheckBox chooseAll = ViewBindings.findChildViewById(rootView, id);
      if (chooseAll == null) {
        break missingId;
      }

      id = ViewIds.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = ViewIds.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.iv_choose_type;
      ImageView ivChooseType = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseType == null) {
        break missingId;
      }

      id = ViewIds.iv_select_group;
      ImageView ivSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGroup == null) {
        break missingId;
      }

      id = ViewIds.ll_select_group;
      LinearLayout llSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSelectGroup == null) {
        break missingId;
      }

      id = ViewIds.rl_function;
      RelativeLayout rlFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlFunction == null) {
        break missingId;
      }

      // rl_title is bound as CommonHeaderView, so the view with this id in the layout must be that
      // class or a subclass.
      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_student_list;
      RecyclerView rvStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = ViewIds.stv_group_report;
      SuperTextView stvGroupReport = ViewBindings.findChildViewById(rootView, id);
      if (stvGroupReport == null) {
        break missingId;
      }

      id = ViewIds.stv_multi_student;
      SuperTextView stvMultiStudent = ViewBindings.findChildViewById(rootView, id);
      if (stvMultiStudent == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.tv_select_group;
      TextView tvSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_retract;
      SuperTextView tvStuRetract = ViewBindings.findChildViewById(rootView, id);
      if (tvStuRetract == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so no field of the result is null; the
      // RelativeLayout cast fails with ClassCastException if the layout's root is another type.
      return new FragmentEvaluationGroupSelectStuBinding((RelativeLayout) rootView, chooseAll,
          clBottomBar, clEmpty, imageView2, ivChooseType, ivSelectGroup, llSelectGroup, rlFunction,
          rlTitle, rvStudentList, stvGroupReport, stvMultiStudent, textView6, tvSelectGroup,
          tvSort, tvStuRetract);
    }
    // id still holds the value of the failed lookup. For example, with both rl_title and tv_sort
    // absent, the message names rl_title, because rl_title is checked first and the later ids are
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
