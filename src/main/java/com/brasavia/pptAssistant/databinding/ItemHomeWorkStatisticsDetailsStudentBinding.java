/*
 * Binds a row layout whose only required child is a text view, giving callers its ConstraintLayout
 * root and that view through one object built by bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkStatisticsDetailsStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView studentName;

  private ItemHomeWorkStatisticsDetailsStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView studentName) {
    this.rootView = rootView;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsStudentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsStudentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the row's layout params from
    // parent, while this method alone decides whether to add the row.
    View root = inflater.inflate(LayoutIds.item_home_work_statistics_details_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsStudentBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed: a missing view is reported at once by its
    // resource name, and getResourceName itself throws if the id is unknown to the resources.
    int id = ViewIds.tv_student_name;
    TextView studentName = ViewBindings.findChildViewById(rootView, id);
    if (studentName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ItemHomeWorkStatisticsDetailsStudentBinding((ConstraintLayout) rootView, studentName
        );
  }
}
