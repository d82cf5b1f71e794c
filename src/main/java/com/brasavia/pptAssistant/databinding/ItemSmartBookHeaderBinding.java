/*
 * Gives typed access to the thirteen required child views of the item_smart_book_header layout
 * under a ConstraintLayout root. The inflate overloads create the tree from that layout and route
 * it to bind. bind finds each child by id in a fixed order and aborts at the first one missing.
 * Only a complete set reaches the private constructor, which keeps every @NonNull field non-null
 * for the binding's lifetime.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSmartBookHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bigLine;

  @NonNull
  public final ConstraintLayout clBigScore;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final EditText etBigScore;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCut;

  /**
   * Bound to id questitle.
   */
  @NonNull
  public final TextView questionTitle;

  /**
   * Bound to id tv_avg.
   */
  @NonNull
  public final TextView scoreAve;

  /**
   * Bound to id tv_scount.
   */
  @NonNull
  public final TextView scoreCount;

  /**
   * Bound to id tv_small_count.
   */
  @NonNull
  public final TextView scoreSingle;

  /**
   * Bound to the id named view.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Bound to view_big_bg, the last lookup in bind, so this id is reported missing only when the
   * other twelve were found.
   */
  @NonNull
  public final View bigBackground;

  /**
   * Called only from bind after each argument has been checked for null.
   */
  private ItemSmartBookHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bigLine, @NonNull ConstraintLayout clBigScore,
      @NonNull ConstraintLayout clRight, @NonNull EditText etBigScore, @NonNull EditText etCount,
      @NonNull ImageView ivAdd, @NonNull ImageView ivCut, @NonNull TextView questionTitle,
      @NonNull TextView scoreAve, @NonNull TextView scoreCount, @NonNull TextView scoreSingle,
      @NonNull View viewSpace, @NonNull View bigBackground) {
    this.rootView = rootView;
    this.bigLine = bigLine;
    this.clBigScore = clBigScore;
    this.clRight = clRight;
    this.etBigScore = etBigScore;
    this.etCount = etCount;
    this.ivAdd = ivAdd;
    this.ivCut = ivCut;
    this.questionTitle = questionTitle;
    this.scoreAve = scoreAve;
    this.scoreCount = scoreCount;
    this.scoreSingle = scoreSingle;
    this.viewSpace = viewSpace;
    this.bigBackground = bigBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so any layout params declared on the XML root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it, and addView
    // then attaches the view with those params. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_smart_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBookHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception path below knows which id was absent.
    int id;
    missingId: {
      id = ViewIds.bigLine;
      View bigLine = ViewBindings.findChildViewById(rootView, id);
      if (bigLine == null) {
        break missingId;
      }

      id = ViewIds.cl_big_score;
      ConstraintLayout clBigScore = ViewBindings.findChildViewById(rootView, id);
      if (clBigScore == null) {
        break missingId;
      }

      id = ViewIds.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = ViewIds.et_big_score;
      EditText etBigScore = ViewBindings.findChildViewById(rootView, id);
      if (etBigScore == null) {
        break missingId;
      }

      id = ViewIds.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_cut;
      ImageView ivCut = ViewBindings.findChildViewById(rootView, id);
      if (ivCut == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_avg;
      TextView scoreAve = ViewBindings.findChildViewById(rootView, id);
      if (scoreAve == null) {
        break missingId;
      }

      id = ViewIds.tv_scount;
      TextView scoreCount = ViewBindings.findChildViewById(rootView, id);
      if (scoreCount == null) {
        break missingId;
      }

      id = ViewIds.tv_small_count;
      TextView scoreSingle = ViewBindings.findChildViewById(rootView, id);
      if (scoreSingle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = ViewIds.view_big_bg;
      View bigBackground = ViewBindings.findChildViewById(rootView, id);
      if (bigBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException.
      return new ItemSmartBookHeaderBinding((ConstraintLayout) rootView, bigLine,
          clBigScore, clRight, etBigScore, etCount, ivAdd, ivCut, questionTitle, scoreAve,
          scoreCount, scoreSingle, viewSpace, bigBackground);
    }
    // getResourceName turns the failing int id into its full resource name, for example the name
    // of ViewIds.iv_cut when only that view is missing, and the error carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
