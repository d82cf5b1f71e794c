/*
 * Binds the fragment_home_work_wrong_details layout, a ConstraintLayout root with a
 * CommonHeaderView, a student RecyclerView, two TextViews and a header marker View. The layout is
 * inflated, optionally added to a parent, and then passed to bind. bind resolves the five children
 * in order and throws a NullPointerException naming the first id with no matching view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkWrongDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvWrongCount;

  @NonNull
  public final View viewMarkHeader;

  private FragmentHomeWorkWrongDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView rlTitle, @NonNull RecyclerView rvStudentList,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvWrongCount,
      @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.rvStudentList = rvStudentList;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvWrongCount = tvWrongCount;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkWrongDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkWrongDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to create layout params here. Adding the root is left to the branch
    // below, so the caller controls attachment.
    View root = inflater.inflate(LayoutIds.fragment_home_work_wrong_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkWrongDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_student_list;
      RecyclerView rvStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = ViewIds.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_wrong_count;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      // The field is typed as plain View, so this lookup can fail only when the view is absent,
      // never by class mismatch.
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // All five views exist. The constructor stores them as final fields, and the root cast needs
      // a ConstraintLayout.
      return new FragmentHomeWorkWrongDetailsBinding((ConstraintLayout) rootView, rlTitle,
          rvStudentList, tvQuestionTitle, tvWrongCount, viewMarkHeader);
    }
    // Only the break path gets here. For example, with tv_wrong_count absent, id holds that id and
    // view_mark_header is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
