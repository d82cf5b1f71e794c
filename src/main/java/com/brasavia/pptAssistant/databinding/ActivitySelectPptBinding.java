/*
 * Gives typed access to the PPT selection screen: a `ConstraintLayout` with a guideline, a retry
 * frame, a header, two text views and a whiteboard frame. `inflate` builds the tree from
 * `activity_select_ppt` and hands it to `bind`. `bind` looks up all six children in declaration
 * order. It calls the private constructor only when every one is found, so a returned binding
 * never holds a null field. A missing child ends in a `NullPointerException` naming the first
 * absent ID, and a root of another type fails the cast.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ActivitySelectPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A `Guideline` is a view in the tree like any other child, so it is found by ID just as the
   * other children are.
   */
  @NonNull
  public final Guideline guideline3;

  /**
   * `retry` and `whiteBoard` are both `FrameLayout`s; callers tell them apart only by these
   * fields, which map to the `retry` and `white_board` IDs.
   */
  @NonNull
  public final FrameLayout retry;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final FrameLayout whiteBoard;

  private ActivitySelectPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull FrameLayout retry, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull FrameLayout whiteBoard) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.retry = retry;
    this.rlTitle = rlTitle;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.whiteBoard = whiteBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params; attaching is done by `addView` below
    // when `attachToParent` is true.
    View root = inflater.inflate(LayoutIds.activity_select_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    // Lookups stop at the first null; for example, with `textView5` and `white_board` both absent,
    // three lookups succeed, the fourth breaks, and only `textView5` is named.
    missingId: {
      id = ViewIds.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.retry;
      FrameLayout retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.white_board;
      FrameLayout whiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoard == null) {
        break missingId;
      }

      // The six children are already non-null here; only the root cast can still fail.
      return new ActivitySelectPptBinding((ConstraintLayout) rootView, guideline3, retry, rlTitle,
          textView5, textView6, whiteBoard);
    }
    // `id` still holds the ID whose lookup failed, since each assignment precedes its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
