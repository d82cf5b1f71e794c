/*
 * Wraps the view tree of the fragment_share_select_teacher layout in an object that holds typed
 * references to its root and eleven child views. inflate and inflateAttach build the tree with a
 * LayoutInflater and pass its root to bind. bind looks up each child by id in a fixed order and
 * constructs the instance only when every lookup succeeds. The first absent id ends the search and
 * is reported by name in a NullPointerException, so no field of a built instance is null.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Every field is final and set only by the private constructor, which only bind calls.
 */
public final class FragmentShareSelectTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGrade;

  @NonNull
  public final ConstraintLayout clSendSelectSubject;

  @NonNull
  public final ImageView ivSelectGrade;

  @NonNull
  public final ImageView ivSelectSubject;

  /**
   * Filled from the id ViewIds.mSwipeRefreshLayout, whose name differs from this field's name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvTeacherList;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final AppCompatTextView tvSelectGrade;

  @NonNull
  public final AppCompatTextView tvSelectSubject;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSubject;

  private FragmentShareSelectTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGrade, @NonNull ConstraintLayout clSendSelectSubject,
      @NonNull ImageView ivSelectGrade, @NonNull ImageView ivSelectSubject,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvTeacherList,
      @NonNull TextView tvGrade, @NonNull AppCompatTextView tvSelectGrade,
      @NonNull AppCompatTextView tvSelectSubject, @NonNull TextView tvSend,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.clGrade = clGrade;
    this.clSendSelectSubject = clSendSelectSubject;
    this.ivSelectGrade = ivSelectGrade;
    this.ivSelectSubject = ivSelectSubject;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvTeacherList = rvTeacherList;
    this.tvGrade = tvGrade;
    this.tvSelectGrade = tvSelectGrade;
    this.tvSelectSubject = tvSelectSubject;
    this.tvSend = tvSend;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the layout root's own layout params, and the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentShareSelectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  /**
   * root must be non-null when attachToRoot is true, because attachment is done by root.addView
   * after inflation.
   */
  @NonNull
  public static FragmentShareSelectTeacherBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, final boolean attachToRoot) {
    // A non-null root with false still lets the inflater take layout params from it while
    // returning the layout's own root, which bind needs to search and cast.
    View root2 = inflater.inflate(LayoutIds.fragment_share_select_teacher, root, false);
    if (attachToRoot) {
      root.addView(root2);
    }
    // bind runs after any addView, so a failed lookup throws with the new tree already in the
    // parent.
    return bind(root2);
  }

  @NonNull
  public static FragmentShareSelectTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found;
    // the block's last statement returns, so only a break reaches the code after it.
    missingId: {
      // Order decides the report: if cl_grade and tv_send were both missing, the exception would
      // name cl_grade.
      id = ViewIds.cl_grade;
      ConstraintLayout clGrade = ViewBindings.findChildViewById(rootView, id);
      if (clGrade == null) {
        break missingId;
      }

      id = ViewIds.cl_send_select_subject;
      ConstraintLayout clSendSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (clSendSelectSubject == null) {
        break missingId;
      }

      id = ViewIds.iv_select_grade;
      ImageView ivSelectGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGrade == null) {
        break missingId;
      }

      id = ViewIds.iv_select_subject;
      ImageView ivSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSubject == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_teacher_list;
      RecyclerView rvTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherList == null) {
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

      id = ViewIds.tv_select_subject;
      AppCompatTextView tvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubject == null) {
        break missingId;
      }

      id = ViewIds.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = ViewIds.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all eleven
      // children were found.
      return new FragmentShareSelectTeacherBinding((ConstraintLayout) rootView, clGrade,
          clSendSelectSubject, ivSelectGrade, ivSelectSubject, swipeRefreshLayout, rvTeacherList,
          tvGrade, tvSelectGrade, tvSelectSubject, tvSend, tvSubject);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
