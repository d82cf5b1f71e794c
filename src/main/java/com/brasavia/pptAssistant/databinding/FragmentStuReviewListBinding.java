/*
 * Holds typed references to the thirteen required children of the fragment_stu_review_list layout
 * under a ConstraintLayout root: three TextViews, four SuperTextViews, two ImageViews, a
 * LinearLayout, a RecyclerView, a ViewPager2 and a plain View. inflate and inflateInParent create
 * the tree. bind checks the ids in the same order the fields are declared and throws, naming the
 * first one that is absent. After binding, the holder shares no state beyond these final view
 * references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentStuReviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as a TextView. If the view with this id in the layout is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivExplainCount;

  @NonNull
  public final ImageView ivExplainSelect;

  /**
   * A SuperTextView, not an ImageView; ivPre below has the same type.
   */
  @NonNull
  public final SuperTextView ivNext;

  @NonNull
  public final SuperTextView ivPre;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final LinearLayout llJoinExplain;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final SuperTextView stvBack;

  @NonNull
  public final SuperTextView stvCloseQuestion;

  @NonNull
  public final TextView tvImageIndicator;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final ViewPager2 vpImageList;

  private FragmentStuReviewListBinding(@NonNull ConstraintLayout root,
      @NonNull TextView ivExplainCount, @NonNull ImageView ivExplainSelect,
      @NonNull SuperTextView ivNext, @NonNull SuperTextView ivPre, @NonNull ImageView ivRotate,
      @NonNull LinearLayout llJoinExplain, @NonNull RecyclerView rvStudentList,
      @NonNull SuperTextView stvBack, @NonNull SuperTextView stvCloseQuestion,
      @NonNull TextView tvImageIndicator, @NonNull TextView tvTitle, @NonNull View viewBottomBg,
      @NonNull ViewPager2 vpImageList) {
    this.root = root;
    this.ivExplainCount = ivExplainCount;
    this.ivExplainSelect = ivExplainSelect;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivRotate = ivRotate;
    this.llJoinExplain = llJoinExplain;
    this.rvStudentList = rvStudentList;
    this.stvBack = stvBack;
    this.stvCloseQuestion = stvCloseQuestion;
    this.tvImageIndicator = tvImageIndicator;
    this.tvTitle = tvTitle;
    this.viewBottomBg = viewBottomBg;
    this.vpImageList = vpImageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStuReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller decides later where the returned root is attached.
    return inflateInParent(inflater, null, false);
  }

  @NonNull
  public static FragmentStuReviewListBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done by addView below, so the view handed to
    // bind is always the layout root.
    View root = inflater.inflate(LayoutIds.fragment_stu_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers that inflate the layout some other way can pass its root here, provided that root is a
   * ConstraintLayout containing all thirteen ids.
   */
  @NonNull
  public static FragmentStuReviewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view of an unexpected class throws ClassCastException at that point instead
      // of being reported as missing.
      id = ViewIds.iv_explain_count;
      TextView ivExplainCount = ViewBindings.findChildViewById(rootView, id);
      if (ivExplainCount == null) {
        break missingId;
      }

      id = ViewIds.iv_explain_select;
      ImageView ivExplainSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivExplainSelect == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      SuperTextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.iv_pre;
      SuperTextView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = ViewIds.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = ViewIds.ll_join_explain;
      LinearLayout llJoinExplain = ViewBindings.findChildViewById(rootView, id);
      if (llJoinExplain == null) {
        break missingId;
      }

      id = ViewIds.rv_student_list;
      RecyclerView rvStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = ViewIds.stv_back;
      SuperTextView stvBack = ViewBindings.findChildViewById(rootView, id);
      if (stvBack == null) {
        break missingId;
      }

      id = ViewIds.stv_close_question;
      SuperTextView stvCloseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (stvCloseQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_image_indicator;
      TextView tvImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvImageIndicator == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the constructor only if it also succeeds.
      id = ViewIds.vp_image_list;
      ViewPager2 vpImageList = ViewBindings.findChildViewById(rootView, id);
      if (vpImageList == null) {
        break missingId;
      }

      // The argument order must match the constructor. Several arguments share a type, so a swap
      // would still compile but would bind the wrong view to a field.
      return new FragmentStuReviewListBinding((ConstraintLayout) rootView, ivExplainCount,
          ivExplainSelect, ivNext, ivPre, ivRotate, llJoinExplain, rvStudentList, stvBack,
          stvCloseQuestion, tvImageIndicator, tvTitle, viewBottomBg, vpImageList);
    }
    // For example, if only view_bottom_bg and vp_image_list are absent, the break at
    // view_bottom_bg fires first, so only that id's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
