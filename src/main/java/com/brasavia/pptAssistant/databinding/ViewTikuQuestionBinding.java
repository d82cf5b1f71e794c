/*
 * Binds the twenty named views of the view_tiku_question layout to final fields so callers can use
 * them without their own lookups. A caller either passes an existing view to bind, or calls
 * inflate, which adds the layout's views into a given parent and then binds that parent. bind
 * looks up each ID in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that ID. A binding therefore only exists once every view is present, and
 * getRoot returns the view the lookups ran against.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewTikuQuestionBinding implements ViewBinding {
  /**
   * This is the view given to bind. After inflate it is the caller's parent rather than a newly
   * created view, because the layout's views are added straight into that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSortOrDelete;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flPlaceholder;

  @NonNull
  public final FrameLayout flWebView;

  /**
   * A ConstraintLayout helper rather than a drawn view. Changing its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group groupMove;

  @NonNull
  public final ImageView ivSmallMoveLast;

  @NonNull
  public final ImageView ivSmallMoveNext;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Held as a ConstraintLayout, so the view at rl_top must be that class or a subclass, or bind
   * fails when it assigns the lookup result.
   */
  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final SuperTextView tvBottomDifficulty;

  @NonNull
  public final SuperTextView tvChoose;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOriginSort;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SuperTextView tvTopDifficulty;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * arguments are stored without further checks.
   */
  private ViewTikuQuestionBinding(@NonNull View rootView, @NonNull ConstraintLayout clSortOrDelete,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flPlaceholder,
      @NonNull FrameLayout flWebView, @NonNull Group groupMove, @NonNull ImageView ivSmallMoveLast,
      @NonNull ImageView ivSmallMoveNext, @NonNull RelativeLayout rlBottom,
      @NonNull ConstraintLayout rlTop, @NonNull SuperTextView tvBottomDifficulty,
      @NonNull SuperTextView tvChoose, @NonNull TextView tvDelete, @NonNull TextView tvOriginSort,
      @NonNull TextView tvScore, @NonNull TextView tvSort, @NonNull TextView tvTime,
      @NonNull SuperTextView tvTopDifficulty, @NonNull TextView tvType, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.clSortOrDelete = clSortOrDelete;
    this.flContainer = flContainer;
    this.flPlaceholder = flPlaceholder;
    this.flWebView = flWebView;
    this.groupMove = groupMove;
    this.ivSmallMoveLast = ivSmallMoveLast;
    this.ivSmallMoveNext = ivSmallMoveNext;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.tvBottomDifficulty = tvBottomDifficulty;
    this.tvChoose = tvChoose;
    this.tvDelete = tvDelete;
    this.tvOriginSort = tvOriginSort;
    this.tvScore = tvScore;
    this.tvSort = tvSort;
    this.tvTime = tvTime;
    this.tvTopDifficulty = tvTopDifficulty;
    this.tvType = tvType;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the same object that was handed to bind, so after inflate this is the caller's parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookup searches the root's children and their subtrees through
   * ViewBindings.findChildViewById. The result is cast to the declared field type at assignment,
   * so a view of another class at a known ID throws ClassCastException instead of the missing-view
   * error below.
   */
  @NonNull
  public static ViewTikuQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found. For example, if cl_sort_or_delete and fl_container exist but fl_placeholder does
      // not, the third break leaves id at fl_placeholder.
      id = ViewIds.cl_sort_or_delete;
      ConstraintLayout clSortOrDelete = ViewBindings.findChildViewById(rootView, id);
      if (clSortOrDelete == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_placeholder;
      FrameLayout flPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.fl_webView;
      FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
      if (flWebView == null) {
        break missingId;
      }

      id = ViewIds.group_move;
      Group groupMove = ViewBindings.findChildViewById(rootView, id);
      if (groupMove == null) {
        break missingId;
      }

      id = ViewIds.iv_small_move_last;
      ImageView ivSmallMoveLast = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallMoveLast == null) {
        break missingId;
      }

      id = ViewIds.iv_small_move_next;
      ImageView ivSmallMoveNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallMoveNext == null) {
        break missingId;
      }

      id = ViewIds.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = ViewIds.rl_top;
      ConstraintLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = ViewIds.tv_bottom_difficulty;
      SuperTextView tvBottomDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDifficulty == null) {
        break missingId;
      }

      id = ViewIds.tv_choose;
      SuperTextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_origin_sort;
      TextView tvOriginSort = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginSort == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_top_difficulty;
      SuperTextView tvTopDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDifficulty == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = ViewIds.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The argument order must match the
      // constructor's parameters, because several share a type and a swapped pair would still
      // compile.
      return new ViewTikuQuestionBinding(rootView, clSortOrDelete, flContainer,
          flPlaceholder, flWebView, groupMove, ivSmallMoveLast, ivSmallMoveNext, rlBottom, rlTop,
          tvBottomDifficulty, tvChoose, tvDelete, tvOriginSort, tvScore, tvSort, tvTime,
          tvTopDifficulty, tvType, view1, view2);
    }
    // Reachable only through a break. getResourceName turns the int ID into its package:type/name
    // form for the message. When several views are missing, only the first one in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates view_tiku_question with parent as the root and attaches it, so the layout's top-level
   * views become children of parent. bind then searches parent, which becomes the binding's root.
   */
  @NonNull
  public static ViewTikuQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time. This check stops a null parent before inflating, since
    // a null parent would leave nothing to attach the views to and nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_tiku_question, parent);
    return bind(parent);
  }
}
