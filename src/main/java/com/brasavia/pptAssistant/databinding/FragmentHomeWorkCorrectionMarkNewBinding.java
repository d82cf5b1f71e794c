/*
 * Turns the layout LayoutIds.fragment_home_work_correction_mark_new into an object that holds its
 * views as typed fields. Both inflate overloads end in bind. bind looks up each required view by
 * id under the root and then either builds the holder or throws a NullPointerException naming the
 * first id it could not find. The view found under group_revise_top_name is not stored itself; it
 * is passed to LayoutHomeWorkCorrectionReviseNameCountBinding.bind, so a gap inside that included
 * layout also stops binding here. After construction the object holds 26 views plus that nested
 * binding, all final and non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Instances can only be obtained through inflate or bind, because the constructor is private and
 * bind calls it only after every lookup has succeeded.
 */
public final class FragmentHomeWorkCorrectionMarkNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View object that was passed to bind,
   * cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bigRecyclerView;

  @NonNull
  public final ConstraintLayout clBigSmall;

  @NonNull
  public final ConstraintLayout clBottomPhoto;

  @NonNull
  public final ConstraintLayout clRevise;

  @NonNull
  public final FrameLayout flBottomFunction;

  /**
   * Holds a binding for the included layout, not its root View, so the included views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutHomeWorkCorrectionReviseNameCountBinding reviseCountTop;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivSelectTitle;

  @NonNull
  public final CorrectKeyBoardView keyBoardView;

  @NonNull
  public final LinearLayout llSelectTitle;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final SuperTextView stvGoodAnswer;

  @NonNull
  public final SuperTextView stvPhotoComment;

  @NonNull
  public final SuperTextView stvPhotoConfirm;

  @NonNull
  public final SuperTextView stvReturnHw;

  @NonNull
  public final SuperTextView stvWrongAnswer;

  @NonNull
  public final SuperTextView tvCommentInRevise;

  @NonNull
  public final SuperTextView tvEligibility;

  @NonNull
  public final SuperTextView tvLooksHistory;

  @NonNull
  public final TextView tvReturnHw;

  @NonNull
  public final SuperTextView tvRevise;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final View viewDriver1;

  @NonNull
  public final View viewDriver3;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Does no checking and only stores references. bind passes its arguments in exactly this order,
   * so adding or removing a view means changing the field, this signature and the call in bind
   * together.
   */
  private FragmentHomeWorkCorrectionMarkNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bigRecyclerView, @NonNull ConstraintLayout clBigSmall,
      @NonNull ConstraintLayout clBottomPhoto, @NonNull ConstraintLayout clRevise,
      @NonNull FrameLayout flBottomFunction,
      @NonNull LayoutHomeWorkCorrectionReviseNameCountBinding reviseCountTop,
      @NonNull ImageView imgNext, @NonNull ImageView imgPre, @NonNull ImageView ivSelectTitle,
      @NonNull CorrectKeyBoardView keyBoardView, @NonNull LinearLayout llSelectTitle,
      @NonNull CommonHeaderView rlTitle, @NonNull SuperTextView stvGoodAnswer,
      @NonNull SuperTextView stvPhotoComment, @NonNull SuperTextView stvPhotoConfirm,
      @NonNull SuperTextView stvReturnHw, @NonNull SuperTextView stvWrongAnswer,
      @NonNull SuperTextView tvCommentInRevise, @NonNull SuperTextView tvEligibility,
      @NonNull SuperTextView tvLooksHistory, @NonNull TextView tvReturnHw,
      @NonNull SuperTextView tvRevise, @NonNull TextView tvRightTitle,
      @NonNull TextView tvSelectTitle, @NonNull View viewDriver1, @NonNull View viewDriver3,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bigRecyclerView = bigRecyclerView;
    this.clBigSmall = clBigSmall;
    this.clBottomPhoto = clBottomPhoto;
    this.clRevise = clRevise;
    this.flBottomFunction = flBottomFunction;
    this.reviseCountTop = reviseCountTop;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.ivSelectTitle = ivSelectTitle;
    this.keyBoardView = keyBoardView;
    this.llSelectTitle = llSelectTitle;
    this.rlTitle = rlTitle;
    this.stvGoodAnswer = stvGoodAnswer;
    this.stvPhotoComment = stvPhotoComment;
    this.stvPhotoConfirm = stvPhotoConfirm;
    this.stvReturnHw = stvReturnHw;
    this.stvWrongAnswer = stvWrongAnswer;
    this.tvCommentInRevise = tvCommentInRevise;
    this.tvEligibility = tvEligibility;
    this.tvLooksHistory = tvLooksHistory;
    this.tvReturnHw = tvReturnHw;
    this.tvRevise = tvRevise;
    this.tvRightTitle = tvRightTitle;
    this.tvSelectTitle = tvSelectTitle;
    this.viewDriver1 = viewDriver1;
    this.viewDriver3 = viewDriver3;
    this.viewPager = viewPager;
  }

  /**
   * Returns the outermost view, whose subtree contains every view held in the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and the tree stays detached.
   */
  @NonNull
  public static FragmentHomeWorkCorrectionMarkNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMarkNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build layout
    // parameters; the attaching is done afterwards with addView.
    View root = inflater.inflate(LayoutIds.fragment_home_work_correction_mark_new, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated. rootView must be a ConstraintLayout; otherwise the
   * cast in the return statement throws ClassCastException, but only after every lookup has
   * passed.
   */
  @NonNull
  public static FragmentHomeWorkCorrectionMarkNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if bigRecyclerView, cl_big_small and cl_bottom_photo are found but cl_revise is
    // not, id still holds ViewIds.cl_revise at the break, so the message names that id. When
    // several views are missing, the order of lookups decides which one is reported.
    missingId: {
      id = ViewIds.bigRecyclerView;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has this id.
      RecyclerView bigRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bigRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.cl_big_small;
      ConstraintLayout clBigSmall = ViewBindings.findChildViewById(rootView, id);
      if (clBigSmall == null) {
        break missingId;
      }

      id = ViewIds.cl_bottom_photo;
      ConstraintLayout clBottomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPhoto == null) {
        break missingId;
      }

      id = ViewIds.cl_revise;
      ConstraintLayout clRevise = ViewBindings.findChildViewById(rootView, id);
      if (clRevise == null) {
        break missingId;
      }

      id = ViewIds.fl_bottom_function;
      FrameLayout flBottomFunction = ViewBindings.findChildViewById(rootView, id);
      if (flBottomFunction == null) {
        break missingId;
      }

      // The included layout is found by its include id and then bound. Its own bind throws if one
      // of its required views is missing, and that happens before any later id here is checked.
      id = ViewIds.group_revise_top_name;
      View reviseCountTop = ViewBindings.findChildViewById(rootView, id);
      if (reviseCountTop == null) {
        break missingId;
      }
      LayoutHomeWorkCorrectionReviseNameCountBinding binding_reviseCountTop = LayoutHomeWorkCorrectionReviseNameCountBinding.bind(reviseCountTop);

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

      id = ViewIds.iv_select_title;
      ImageView ivSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTitle == null) {
        break missingId;
      }

      id = ViewIds.keyBoardView;
      CorrectKeyBoardView keyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = ViewIds.ll_select_title;
      LinearLayout llSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTitle == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.stv_good_answer;
      SuperTextView stvGoodAnswer = ViewBindings.findChildViewById(rootView, id);
      if (stvGoodAnswer == null) {
        break missingId;
      }

      id = ViewIds.stv_photo_comment;
      SuperTextView stvPhotoComment = ViewBindings.findChildViewById(rootView, id);
      if (stvPhotoComment == null) {
        break missingId;
      }

      id = ViewIds.stv_photo_confirm;
      SuperTextView stvPhotoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (stvPhotoConfirm == null) {
        break missingId;
      }

      id = ViewIds.stv_return_hw;
      SuperTextView stvReturnHw = ViewBindings.findChildViewById(rootView, id);
      if (stvReturnHw == null) {
        break missingId;
      }

      id = ViewIds.stv_wrong_answer;
      SuperTextView stvWrongAnswer = ViewBindings.findChildViewById(rootView, id);
      if (stvWrongAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_in_revise;
      SuperTextView tvCommentInRevise = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentInRevise == null) {
        break missingId;
      }

      id = ViewIds.tv_eligibility;
      SuperTextView tvEligibility = ViewBindings.findChildViewById(rootView, id);
      if (tvEligibility == null) {
        break missingId;
      }

      id = ViewIds.tv_looks_history;
      SuperTextView tvLooksHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvLooksHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_return_hw;
      TextView tvReturnHw = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHw == null) {
        break missingId;
      }

      id = ViewIds.tv_revise;
      SuperTextView tvRevise = ViewBindings.findChildViewById(rootView, id);
      if (tvRevise == null) {
        break missingId;
      }

      id = ViewIds.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = ViewIds.view_driver1;
      View viewDriver1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver1 == null) {
        break missingId;
      }

      id = ViewIds.view_driver3;
      View viewDriver3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver3 == null) {
        break missingId;
      }

      // This is the last lookup; only when it succeeds does control fall through to construction.
      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no field of the new object can be
      // null.
      return new FragmentHomeWorkCorrectionMarkNewBinding((ConstraintLayout) rootView,
          bigRecyclerView, clBigSmall, clBottomPhoto, clRevise, flBottomFunction,
          binding_reviseCountTop, imgNext, imgPre, ivSelectTitle, keyBoardView, llSelectTitle,
          rlTitle, stvGoodAnswer, stvPhotoComment, stvPhotoConfirm, stvReturnHw, stvWrongAnswer,
          tvCommentInRevise, tvEligibility, tvLooksHistory, tvReturnHw, tvRevise, tvRightTitle,
          tvSelectTitle, viewDriver1, viewDriver3, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the resource entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
