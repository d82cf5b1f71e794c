/*
 * Connects the fragment_tea_quick layout to typed references for its eight child views: two
 * ConstraintLayouts, two ImageViews, a RecyclerView and three TextViews. Either inflate overload
 * builds the view tree and hands the root to bind. bind looks up each child by id in a fixed
 * order. If all are found, it stores them with the root in an immutable instance; the first
 * missing child stops the lookup with an exception naming its id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentTeaQuickBinding implements ViewBinding {
  /**
   * The inflated root is kept private and handed out only through getRoot. The child views below
   * are public final fields set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMiddleIng;

  @NonNull
  public final ConstraintLayout clQuickRightResult;

  @NonNull
  public final ImageView ivIngClose;

  @NonNull
  public final ImageView ivResultClose;

  @NonNull
  public final RecyclerView rvStudentResult;

  @NonNull
  public final TextView stvQuickAction;

  @NonNull
  public final TextView stvQuickAgain;

  @NonNull
  public final TextView tvQuickAnim;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentTeaQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiddleIng, @NonNull ConstraintLayout clQuickRightResult,
      @NonNull ImageView ivIngClose, @NonNull ImageView ivResultClose,
      @NonNull RecyclerView rvStudentResult, @NonNull TextView stvQuickAction,
      @NonNull TextView stvQuickAgain, @NonNull TextView tvQuickAnim) {
    this.rootView = rootView;
    this.clMiddleIng = clMiddleIng;
    this.clQuickRightResult = clQuickRightResult;
    this.ivIngClose = ivIngClose;
    this.ivResultClose = ivResultClose;
    this.rvStudentResult = rvStudentResult;
    this.stvQuickAction = stvQuickAction;
    this.stvQuickAgain = stvQuickAgain;
    this.tvQuickAnim = tvQuickAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeaQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeaQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, when given, only supplies layout
    // params, and the explicit addView does the attaching. This keeps root as the layout's own top
    // view rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(LayoutIds.fragment_tea_quick, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeaQuickBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that was
    // not found, and views after it are not looked up. Example: if cl_middle_ing and
    // cl_quick_right_result are found but iv_ing_close is missing, the block exits at the third
    // step and the message names iv_ing_close.
    missingId: {
      id = ViewIds.cl_middle_ing;
      // findChildViewById searches the views below rootView, not rootView itself.
      ConstraintLayout clMiddleIng = ViewBindings.findChildViewById(rootView, id);
      if (clMiddleIng == null) {
        break missingId;
      }

      id = ViewIds.cl_quick_right_result;
      ConstraintLayout clQuickRightResult = ViewBindings.findChildViewById(rootView, id);
      if (clQuickRightResult == null) {
        break missingId;
      }

      id = ViewIds.iv_ing_close;
      ImageView ivIngClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIngClose == null) {
        break missingId;
      }

      id = ViewIds.iv_result_close;
      ImageView ivResultClose = ViewBindings.findChildViewById(rootView, id);
      if (ivResultClose == null) {
        break missingId;
      }

      id = ViewIds.rv_student_result;
      RecyclerView rvStudentResult = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentResult == null) {
        break missingId;
      }

      id = ViewIds.stv_quick_action;
      TextView stvQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (stvQuickAction == null) {
        break missingId;
      }

      id = ViewIds.stv_quick_again;
      TextView stvQuickAgain = ViewBindings.findChildViewById(rootView, id);
      if (stvQuickAgain == null) {
        break missingId;
      }

      id = ViewIds.tv_quick_anim;
      TextView tvQuickAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAnim == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentTeaQuickBinding((ConstraintLayout) rootView, clMiddleIng,
          clQuickRightResult, ivIngClose, ivResultClose, rvStudentResult, stvQuickAction,
          stvQuickAgain, tvQuickAnim);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
