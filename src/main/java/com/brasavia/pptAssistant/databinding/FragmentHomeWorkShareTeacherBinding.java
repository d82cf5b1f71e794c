/*
 * Binds the views of the fragment_home_work_share_teacher layout to typed fields so callers reach
 * them without their own lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up nine required descendants in a fixed order and only then calls the
 * private constructor. An instance therefore exists only when every view was found, and its fields
 * never change afterward.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkShareTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGrade;

  @NonNull
  public final ImageView ivSelectGrade;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvLetter;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final AppCompatTextView tvSelectGrade;

  private FragmentHomeWorkShareTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGrade, @NonNull ImageView ivSelectGrade,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CommonHeaderView rlTitle, @NonNull RecyclerView rvLetter, @NonNull TextView tvCount,
      @NonNull TextView tvGrade, @NonNull AppCompatTextView tvSelectGrade) {
    this.rootView = rootView;
    this.clGrade = clGrade;
    this.ivSelectGrade = ivSelectGrade;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.rvLetter = rvLetter;
    this.tvCount = tvCount;
    this.tvGrade = tvGrade;
    this.tvSelectGrade = tvSelectGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkShareTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkShareTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the inflater build layout params for the root from
    // the parent's type, yet still return the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(LayoutIds.fragment_home_work_share_teacher, parent, false);
    // Attaching is done here after inflation; parent must be non-null whenever attachToParent is
    // true, since it is dereferenced for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkShareTeacherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // Every successful lookup falls through to the return at the end of the block; a break skips
    // that return and lands on the error path after the block.
    missingId: {
      id = ViewIds.cl_grade;
      // findChildViewById searches only the descendants of rootView, not the root itself. Its
      // result is cast to the declared local type, so an id bound to a view of another class
      // throws ClassCastException here instead of returning null.
      ConstraintLayout clGrade = ViewBindings.findChildViewById(rootView, id);
      if (clGrade == null) {
        break missingId;
      }

      id = ViewIds.iv_select_grade;
      ImageView ivSelectGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGrade == null) {
        break missingId;
      }

      // The id differs from the field name: ViewIds.mRecyclerView fills recyclerView, and
      // ViewIds.mSwipeRefreshLayout below fills swipeRefreshLayout.
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_letter;
      RecyclerView rvLetter = ViewBindings.findChildViewById(rootView, id);
      if (rvLetter == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = ViewIds.tv_select_grade;
      AppCompatTextView tvSelectGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGrade == null) {
        break missingId;
      }

      return new FragmentHomeWorkShareTeacherBinding((ConstraintLayout) rootView, clGrade,
          ivSelectGrade, recyclerView, swipeRefreshLayout, rlTitle, rvLetter, tvCount, tvGrade,
          tvSelectGrade);
    }
    // Example: if cl_grade is found but iv_select_grade is not, id still equals
    // ViewIds.iv_select_grade at the break, so that package-qualified name from getResourceName
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
