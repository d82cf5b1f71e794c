/*
 * Binds the views of layout fragment_evaluation_home to typed final fields. inflate builds the
 * tree and passes its root to bind. bind looks up twenty descendants in field order and, only if
 * every one is found, builds the binding from the root and those views through the private
 * constructor. A missing id ends the scan with a NullPointerException carrying the full resource
 * name of the first id not found. All fields are assigned once, so callers read them directly and
 * keep one binding per inflated tree.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEvaluationHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root itself, not one of the looked-up
   * descendants.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Looked up by id cb_choose_all, a name that differs from the field's.
   */
  @NonNull
  public final CheckBox chooseAll;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivChooseType;

  @NonNull
  public final ImageView ivSelectClass;

  @NonNull
  public final LinearLayout llClassReport;

  @NonNull
  public final LinearLayout llMultiStudent;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSelectClass;

  /**
   * MagicIndicator and NoScrollViewPager are bound by type only; this class sets no adapter,
   * listener or page on them, leaving that to whoever holds the binding.
   */
  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final RelativeLayout rlBottomEvaluation;

  @NonNull
  public final RelativeLayout rlFunction;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEvaluation;

  @NonNull
  public final TextView tvEvaluationMulti;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSelectClass;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Takes four LinearLayouts, six TextViews and two RelativeLayouts besides the root, so arguments
   * of one type can be swapped without a compile error; bind supplies them in field order.
   */
  private FragmentEvaluationHomeBinding(@NonNull RelativeLayout root, @NonNull CheckBox chooseAll,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flBottom,
      @NonNull ImageView ivChooseType, @NonNull ImageView ivSelectClass,
      @NonNull LinearLayout llClassReport, @NonNull LinearLayout llMultiStudent,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSelectClass,
      @NonNull MagicIndicator mMagicIndicator, @NonNull RelativeLayout rlBottomEvaluation,
      @NonNull RelativeLayout rlFunction, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvEvaluation,
      @NonNull TextView tvEvaluationMulti, @NonNull TextView tvReport,
      @NonNull TextView tvSelectClass, @NonNull TextView tvSort,
      @NonNull NoScrollViewPager viewPager) {
    this.root = root;
    this.chooseAll = chooseAll;
    this.clBottom = clBottom;
    this.flBottom = flBottom;
    this.ivChooseType = ivChooseType;
    this.ivSelectClass = ivSelectClass;
    this.llClassReport = llClassReport;
    this.llMultiStudent = llMultiStudent;
    this.llSearch = llSearch;
    this.llSelectClass = llSelectClass;
    this.mMagicIndicator = mMagicIndicator;
    this.rlBottomEvaluation = rlBottomEvaluation;
    this.rlFunction = rlFunction;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvEvaluation = tvEvaluation;
    this.tvEvaluationMulti = tvEvaluationMulti;
    this.tvReport = tvReport;
    this.tvSelectClass = tvSelectClass;
    this.tvSort = tvSort;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root rather than the
    // parent; a parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_home, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as inflating with attachment, but needs
      // parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cb_choose_all;
      // The lookup returns null outright when rootView is not a ViewGroup, so passing a leaf view
      // fails on this first check and the message names cb_choose_all.
      CheckBox chooseAll = ViewBindings.findChildViewById(rootView, id);
      if (chooseAll == null) {
        break missingId;
      }

      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_choose_type;
      ImageView ivChooseType = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseType == null) {
        break missingId;
      }

      id = ViewIds.iv_select_class;
      ImageView ivSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectClass == null) {
        break missingId;
      }

      id = ViewIds.ll_class_report;
      // If the layout holds two views with one id, the lookup walks rootView's children in order
      // and takes the first match found beneath them.
      LinearLayout llClassReport = ViewBindings.findChildViewById(rootView, id);
      if (llClassReport == null) {
        break missingId;
      }

      id = ViewIds.ll_multi_student;
      LinearLayout llMultiStudent = ViewBindings.findChildViewById(rootView, id);
      if (llMultiStudent == null) {
        break missingId;
      }

      id = ViewIds.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_select_class;
      LinearLayout llSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (llSelectClass == null) {
        break missingId;
      }

      id = ViewIds.mMagicIndicator;
      // A view with id mMagicIndicator that is not a MagicIndicator throws ClassCastException at
      // this assignment, since the generic lookup's cast is checked here rather than inside it.
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_bottom_evaluation;
      RelativeLayout rlBottomEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomEvaluation == null) {
        break missingId;
      }

      id = ViewIds.rl_function;
      RelativeLayout rlFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlFunction == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_evaluation;
      TextView tvEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluation == null) {
        break missingId;
      }

      id = ViewIds.tv_evaluation_multi;
      TextView tvEvaluationMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationMulti == null) {
        break missingId;
      }

      id = ViewIds.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = ViewIds.tv_select_class;
      TextView tvSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClass == null) {
        break missingId;
      }

      id = ViewIds.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      // viewPager is the twentieth and last lookup, so it is reported missing only when the other
      // nineteen ids are all present.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every local passed here is non-null; the RelativeLayout cast fails with ClassCastException
      // if the layout's top element is another class.
      return new FragmentEvaluationHomeBinding((RelativeLayout) rootView, chooseAll, clBottom,
          flBottom, ivChooseType, ivSelectClass, llClassReport, llMultiStudent, llSearch,
          llSelectClass, mMagicIndicator, rlBottomEvaluation, rlFunction, rlTitle, tvCancel,
          tvEvaluation, tvEvaluationMulti, tvReport, tvSelectClass, tvSort, viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
