/*
 * Wraps an inflated landscape homework-correction marking layout and exposes its child views as
 * typed, non-null fields. Either inflate method builds the view tree and hands it to bind, which
 * is also usable directly on an existing view. bind looks up each required child by id and wraps
 * the revise-name group in its own nested binding. If any child is missing it throws. Otherwise
 * the private constructor stores every view once, and callers read the public fields and getRoot
 * for as long as the binding is kept.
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
 * Holds references only; it keeps no state beyond the final view fields. The views belong to
 * whatever owns the root, such as the fragment that puts getRoot() on screen.
 */
public final class FragmentHomeWorkCorrectionMarkLandBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, after bind casts it; getRoot returns it so callers can
   * attach or display the whole tree.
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
   * Unlike the other fields, this is a nested binding rather than a view. Its own fields give
   * access to the views inside the group_revise_top_name container.
   */
  @NonNull
  public final LayoutHomeWorkCorrectionReviseNameCountBinding groupReviseTopName;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivSelectTitle;

  @NonNull
  public final CorrectKeyBoardView keyBoardView;

  @NonNull
  public final View line1;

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
  public final TextView tvLeftTitle;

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
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * argument, in the same order as the fields.
   */
  private FragmentHomeWorkCorrectionMarkLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bigRecyclerView, @NonNull ConstraintLayout clBigSmall,
      @NonNull ConstraintLayout clBottomPhoto, @NonNull ConstraintLayout clRevise,
      @NonNull FrameLayout flBottomFunction,
      @NonNull LayoutHomeWorkCorrectionReviseNameCountBinding groupReviseTopName,
      @NonNull ImageView imgNext, @NonNull ImageView imgPre, @NonNull ImageView ivSelectTitle,
      @NonNull CorrectKeyBoardView keyBoardView, @NonNull View line1,
      @NonNull LinearLayout llSelectTitle, @NonNull CommonHeaderView rlTitle,
      @NonNull SuperTextView stvGoodAnswer, @NonNull SuperTextView stvPhotoComment,
      @NonNull SuperTextView stvPhotoConfirm, @NonNull SuperTextView stvReturnHw,
      @NonNull SuperTextView stvWrongAnswer, @NonNull SuperTextView tvCommentInRevise,
      @NonNull SuperTextView tvEligibility, @NonNull TextView tvLeftTitle,
      @NonNull SuperTextView tvLooksHistory, @NonNull TextView tvReturnHw,
      @NonNull SuperTextView tvRevise, @NonNull TextView tvRightTitle,
      @NonNull TextView tvSelectTitle, @NonNull View viewDriver1, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bigRecyclerView = bigRecyclerView;
    this.clBigSmall = clBigSmall;
    this.clBottomPhoto = clBottomPhoto;
    this.clRevise = clRevise;
    this.flBottomFunction = flBottomFunction;
    this.groupReviseTopName = groupReviseTopName;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.ivSelectTitle = ivSelectTitle;
    this.keyBoardView = keyBoardView;
    this.line1 = line1;
    this.llSelectTitle = llSelectTitle;
    this.rlTitle = rlTitle;
    this.stvGoodAnswer = stvGoodAnswer;
    this.stvPhotoComment = stvPhotoComment;
    this.stvPhotoConfirm = stvPhotoConfirm;
    this.stvReturnHw = stvReturnHw;
    this.stvWrongAnswer = stvWrongAnswer;
    this.tvCommentInRevise = tvCommentInRevise;
    this.tvEligibility = tvEligibility;
    this.tvLeftTitle = tvLeftTitle;
    this.tvLooksHistory = tvLooksHistory;
    this.tvReturnHw = tvReturnHw;
    this.tvRevise = tvRevise;
    this.tvRightTitle = tvRightTitle;
    this.tvSelectTitle = tvSelectTitle;
    this.viewDriver1 = viewDriver1;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root instance on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root then gets no layout params from a parent, and
   * the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentHomeWorkCorrectionMarkLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies layout params for the root. attachToParent decides whether
   * the root is also added to it. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentHomeWorkCorrectionMarkLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so inflate returns the root itself rather than the
    // parent. That keeps bind working on this layout's own tree, and attaching, if wanted, is done
    // just below.
    View root = inflater.inflate(LayoutIds.fragment_home_work_correction_mark_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills every field from an already inflated tree. The lookups run in a fixed order, and the
   * first id that finds no view stops the search and ends in an exception. So a layout missing
   * several views reports only the earliest one in that order.
   */
  @NonNull
  public static FragmentHomeWorkCorrectionMarkLandBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it,
    // skipping the return. Falling out of the block therefore always means some view was missing,
    // and id still holds that view's id.
    missingId: {
      // id is set before each lookup so that, if the lookup returns null, the break leaves the
      // failing id behind for the error message.
      id = ViewIds.bigRecyclerView;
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

      id = ViewIds.group_revise_top_name;
      // Looked up as a plain View because its children are reached through a nested binding rather
      // than through this class.
      View groupReviseTopName = ViewBindings.findChildViewById(rootView, id);
      if (groupReviseTopName == null) {
        break missingId;
      }
      // The nested bind runs only after the container is found. Any exception it throws for its
      // own missing children passes straight out of this method.
      LayoutHomeWorkCorrectionReviseNameCountBinding binding_groupReviseTopName = LayoutHomeWorkCorrectionReviseNameCountBinding.bind(groupReviseTopName);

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

      id = ViewIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      // This lookup sits between the eligibility and history lookups. Its place in the sequence
      // decides which id is reported if several views are absent.
      id = ViewIds.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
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

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a ConstraintLayout; a different root type makes
      // this line throw ClassCastException rather than the missing-view error.
      return new FragmentHomeWorkCorrectionMarkLandBinding((ConstraintLayout) rootView,
          bigRecyclerView, clBigSmall, clBottomPhoto, clRevise, flBottomFunction,
          binding_groupReviseTopName, imgNext, imgPre, ivSelectTitle, keyBoardView, line1,
          llSelectTitle, rlTitle, stvGoodAnswer, stvPhotoComment, stvPhotoConfirm, stvReturnHw,
          stvWrongAnswer, tvCommentInRevise, tvEligibility, tvLeftTitle, tvLooksHistory,
          tvReturnHw, tvRevise, tvRightTitle, tvSelectTitle, viewDriver1, viewPager);
    }
    // Turns the leftover numeric id into its resource name, in the package:type/entry form. For
    // example, if img_pre is absent, every lookup up to img_next succeeds, then id holds
    // ViewIds.img_pre and the message names id/img_pre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
