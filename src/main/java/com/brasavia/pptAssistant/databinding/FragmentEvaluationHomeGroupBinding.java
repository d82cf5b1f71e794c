/*
 * Gives typed access to the views of the fragment_evaluation_home_group layout: a ConstraintLayout
 * root and eighteen required child views, each held in a public final field. inflate and
 * inflateAndAttach both end in bind, so every way of making a binding runs the same lookups. bind
 * fetches each child by id in a fixed order, stops at the first one it cannot find, and throws
 * with that id's resource name. Otherwise it passes every view to the private constructor, and the
 * references never change after that.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.evaluation.quick_search.QuickSearchKeyBoard;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEvaluationHomeGroupBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Every public field is set once from the view with the matching id. None is null in a binding
   * that bind returned, because bind throws rather than build a binding with a view missing.
   */
  @NonNull
  public final TextView btnNoGroup;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clGroupAdd;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivGroupAdd;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llSelectNum;

  @NonNull
  public final QuickSearchKeyBoard quickSearchKeyBoard;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout rlChooseGroup;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final SuperTextView stvState;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvEvaEdit;

  @NonNull
  public final SuperTextView tvGroupRetract;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvViewDetails;

  /**
   * Private, so bind is the only caller; it stores each argument as given and relies on bind
   * having found every view.
   */
  private FragmentEvaluationHomeGroupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnNoGroup, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clGroupAdd, @NonNull ImageView imageView2,
      @NonNull ImageView ivAdd, @NonNull ImageView ivGroupAdd, @NonNull ImageView ivMinus,
      @NonNull LinearLayout llSelectNum, @NonNull QuickSearchKeyBoard quickSearchKeyBoard,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout rlChooseGroup,
      @NonNull RecyclerView rvStudentList, @NonNull SuperTextView stvState,
      @NonNull TextView textView6, @NonNull TextView tvEvaEdit,
      @NonNull SuperTextView tvGroupRetract, @NonNull TextView tvNumber,
      @NonNull TextView tvViewDetails) {
    this.rootLayout = rootLayout;
    this.btnNoGroup = btnNoGroup;
    this.clEmpty = clEmpty;
    this.clGroupAdd = clGroupAdd;
    this.imageView2 = imageView2;
    this.ivAdd = ivAdd;
    this.ivGroupAdd = ivGroupAdd;
    this.ivMinus = ivMinus;
    this.llSelectNum = llSelectNum;
    this.quickSearchKeyBoard = quickSearchKeyBoard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlChooseGroup = rlChooseGroup;
    this.rvStudentList = rvStudentList;
    this.stvState = stvState;
    this.textView6 = textView6;
    this.tvEvaEdit = tvEvaEdit;
    this.tvGroupRetract = tvGroupRetract;
    this.tvNumber = tvNumber;
    this.tvViewDetails = tvViewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentEvaluationHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from a container, and the root stays detached
    // until the caller places it.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationHomeGroupBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. With true, the inflater would return
    // the parent instead of the layout root, and bind needs the layout root. The parent only
    // supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_home_group, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationHomeGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step assigns id before searching, and the first null breaks out and skips all later
    // lookups. For example, if btn_no_group is found but cl_empty is not, id equals
    // ViewIds.cl_empty at the break, and the remaining sixteen lookups never run.
    missingId: {
      id = ViewIds.btn_no_group;
      TextView btnNoGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnNoGroup == null) {
        break missingId;
      }

      id = ViewIds.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = ViewIds.cl_group_add;
      ConstraintLayout clGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (clGroupAdd == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_group_add;
      ImageView ivGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = ViewIds.ll_select_num;
      LinearLayout llSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectNum == null) {
        break missingId;
      }

      id = ViewIds.mQuickSearchKeyBoard;
      QuickSearchKeyBoard quickSearchKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchKeyBoard == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_choose_group;
      ConstraintLayout rlChooseGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseGroup == null) {
        break missingId;
      }

      id = ViewIds.rv_student_list;
      RecyclerView rvStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = ViewIds.stv_state;
      SuperTextView stvState = ViewBindings.findChildViewById(rootView, id);
      if (stvState == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.tv_eva_edit;
      TextView tvEvaEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_group_retract;
      SuperTextView tvGroupRetract = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRetract == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_view_details;
      TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentEvaluationHomeGroupBinding((ConstraintLayout) rootView, btnNoGroup,
          clEmpty, clGroupAdd, imageView2, ivAdd, ivGroupAdd, ivMinus, llSelectNum,
          quickSearchKeyBoard, swipeRefreshLayout, rlChooseGroup, rvStudentList, stvState,
          textView6, tvEvaEdit, tvGroupRetract, tvNumber, tvViewDetails);
    }
    // Maps the numeric id to its package:type/entry resource name so the exception message names
    // the missing view, e.g. ending in id/cl_empty in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
