/*
 * Binds the views of the fragment_home_work_correction_mark_land_new layout to typed, final fields
 * so callers avoid repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up every required child by id in a fixed order and then passes them all to
 * the private constructor. A binding is produced only when every listed view is found; the first
 * absent id ends the lookup and raises an exception that names it. The revise name group is
 * exposed as its own nested binding rather than as a plain view.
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
 * Every view reference is final and set once in the constructor, so a binding keeps pointing at
 * the views of the single inflation it was built from.
 */
public final class FragmentHomeWorkCorrectionMarkLandNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind requires the layout root to be a
   * ConstraintLayout.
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
   * Not a View but the binding of the group_revise_top_name layout, built in bind from that
   * group's view, so its children are reached as fields of this object.
   */
  @NonNull
  public final LayoutHomeWorkCorrectionReviseNameCountBinding groupReviseTopName;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivSelectTitle;

  /**
   * Project-specific keyboard type: if the view under keyBoardView has another class, bind fails
   * with ClassCastException rather than the missing-view exception.
   */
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
   * Private, so instances come only from bind, which has already null-checked every argument;
   * several neighbouring parameters share a type, so a swapped argument in bind would still
   * compile.
   */
  private FragmentHomeWorkCorrectionMarkLandNewBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull SuperTextView tvEligibility, @NonNull SuperTextView tvLooksHistory,
      @NonNull TextView tvReturnHw, @NonNull SuperTextView tvRevise, @NonNull TextView tvRightTitle,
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
    this.tvLooksHistory = tvLooksHistory;
    this.tvReturnHw = tvReturnHw;
    this.tvRevise = tvRevise;
    this.tvRightTitle = tvRightTitle;
    this.tvSelectTitle = tvSelectTitle;
    this.viewDriver1 = viewDriver1;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent from which to build layout params, so the root's
   * own layout attributes are not applied; the result is never attached anywhere.
   */
  @NonNull
  public static FragmentHomeWorkCorrectionMarkLandNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMarkLandNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params are generated; attachToRoot is always
    // false, so inflate returns the layout's own root rather than the parent, and that root is
    // what bind must receive.
    View root = inflater.inflate(LayoutIds.fragment_home_work_correction_mark_land_new, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first missing view stops the search, so the exception names only that id even
   * when later ids are also absent.
   */
  @NonNull
  public static FragmentHomeWorkCorrectionMarkLandNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Labeled block used as a forward jump: each failed check breaks out past the return to the
    // exception code below, and the block can only be left normally through that return.
    missingId: {
      id = ViewIds.bigRecyclerView;
      // findChildViewById searches the children of rootView for the id and yields null when
      // nothing matches, which the check below treats as a missing view.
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
      // Typed as a plain View because it is only used to build the nested binding on the next
      // line.
      View groupReviseTopName = ViewBindings.findChildViewById(rootView, id);
      if (groupReviseTopName == null) {
        break missingId;
      }
      // The raw group view is not stored; only its binding reaches the constructor.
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

      // Plain View type, so any widget class under line1 passes; only its absence fails.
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

      id = ViewIds.tv_looks_history;
      SuperTextView tvLooksHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvLooksHistory == null) {
        break missingId;
      }

      // Separate from stv_return_hw above: a plain TextView under its own id, and both are
      // required.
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

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout;
      // the 27 child arguments follow the constructor's parameter order.
      return new FragmentHomeWorkCorrectionMarkLandNewBinding((ConstraintLayout) rootView,
          bigRecyclerView, clBigSmall, clBottomPhoto, clRevise, flBottomFunction,
          binding_groupReviseTopName, imgNext, imgPre, ivSelectTitle, keyBoardView, line1,
          llSelectTitle, rlTitle, stvGoodAnswer, stvPhotoComment, stvPhotoConfirm, stvReturnHw,
          stvWrongAnswer, tvCommentInRevise, tvEligibility, tvLooksHistory, tvReturnHw, tvRevise,
          tvRightTitle, tvSelectTitle, viewDriver1, viewPager);
    }
    // Reached only through a break, so id still holds the id that was just tried, which is the
    // missing one; getResourceName gives the package:type/entry form and throws
    // Resources.NotFoundException for an id the resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing img_pre yields a message ending in ":id/img_pre".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
