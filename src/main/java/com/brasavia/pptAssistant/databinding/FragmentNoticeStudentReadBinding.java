/*
 * Binds the fragment_notice_student_read layout, whose only required child is a
 * RefreshRecyclerView under a ConstraintLayout root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentNoticeStudentReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child this binding holds. It is never null on a constructed instance, because bind
   * throws first.
   */
  @NonNull
  public final RefreshRecyclerView refreshView;

  private FragmentNoticeStudentReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView refreshView) {
    this.rootView = rootView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeStudentReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeStudentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the binding wraps this root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(LayoutIds.fragment_notice_student_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeStudentReadBinding bind(@NonNull View rootView) {
    // With only one required view, the check is inline instead of a labelled block, and a missing
    // id throws immediately with its resource name.
    int id = ViewIds.refreshView;
    RefreshRecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
    if (refreshView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new FragmentNoticeStudentReadBinding((ConstraintLayout) rootView, refreshView);
  }
}
