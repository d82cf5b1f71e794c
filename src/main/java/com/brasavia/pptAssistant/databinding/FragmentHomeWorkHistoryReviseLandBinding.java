/*
 * Binds the landscape layout fragment_home_work_history_revise_land, whose root is a
 * ConstraintLayout, to eleven typed fields. inflate creates the tree and bind resolves each view
 * in order. The binding is built only when all eleven are present; otherwise the first missing ID
 * is reported through a NullPointerException. Several IDs here (cl_header, ll_complete_answer,
 * ll_question_title, rl_title) are the same ones the other history-revise binding looks up, so the
 * two layouts must keep matching view classes under those IDs.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkHistoryReviseLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flBottomFunction;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final TagView llCompleteAnswer;

  @NonNull
  public final TagView llQuestionTitle;

  /**
   * Filled from ViewIds.rl_title, not from an ID matching this name.
   */
  @NonNull
  public final CommonHeaderView headerView;

  /**
   * Filled from ViewIds.rv_type, while the other history-revise binding fills its typeList from
   * rl_type_list.
   */
  @NonNull
  public final RecyclerView typeList;

  /**
   * Filled from ViewIds.view_driver1.
   */
  @NonNull
  public final View driverView;

  /**
   * Declared as ViewPager2, so the view with ID view_pager in this layout must be a ViewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; instances come only from bind once every view has been found.
   */
  private FragmentHomeWorkHistoryReviseLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull FrameLayout flBottomFunction,
      @NonNull ImageView imgNext, @NonNull ImageView imgPre, @NonNull ImageView imgRotate,
      @NonNull TagView llCompleteAnswer, @NonNull TagView llQuestionTitle,
      @NonNull CommonHeaderView headerView, @NonNull RecyclerView typeList,
      @NonNull View driverView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.flBottomFunction = flBottomFunction;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.imgRotate = imgRotate;
    this.llCompleteAnswer = llCompleteAnswer;
    this.llQuestionTitle = llQuestionTitle;
    this.headerView = headerView;
    this.typeList = typeList;
    this.driverView = driverView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_history_revise_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseLandBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and reaches the exception; a full pass returns from
    // inside the block.
    missingId: {
      id = ViewIds.cl_header;
      // A view of a different class under this ID gives a ClassCastException at this assignment
      // rather than a null.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.fl_bottom_function;
      FrameLayout flBottomFunction = ViewBindings.findChildViewById(rootView, id);
      if (flBottomFunction == null) {
        break missingId;
      }

      id = ViewIds.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = ViewIds.img_pre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = ViewIds.img_rotate;
      ImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = ViewIds.ll_complete_answer;
      TagView llCompleteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteAnswer == null) {
        break missingId;
      }

      id = ViewIds.ll_question_title;
      TagView llQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionTitle == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.rv_type;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = ViewIds.view_driver1;
      View driverView = ViewBindings.findChildViewById(rootView, id);
      if (driverView == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires that this layout's root is a ConstraintLayout.
      return new FragmentHomeWorkHistoryReviseLandBinding((ConstraintLayout) rootView, clHeader,
          flBottomFunction, imgNext, imgPre, imgRotate, llCompleteAnswer, llQuestionTitle,
          headerView, typeList, driverView, viewPager);
    }
    // Turns the stored ID into its resource name so the message shows which view was absent, for
    // example the name for img_rotate when that view is missing. Only the first missing view in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
