/*
 * Binds the item_home_work_review_full_header layout, whose only bound view is the tv_student_name
 * text view inside a RelativeLayout root. Inflation passes the root to bind, which either wraps
 * both in a new binding or throws.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkReviewFullHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView studentNameText;

  private ItemHomeWorkReviewFullHeaderBinding(@NonNull RelativeLayout root,
      @NonNull TextView studentNameText) {
    this.root = root;
    this.studentNameText = studentNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkReviewFullHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkReviewFullHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(LayoutIds.item_home_work_review_full_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReviewFullHeaderBinding bind(@NonNull View rootView) {
    int id = ViewIds.tv_student_name;
    TextView studentNameText = ViewBindings.findChildViewById(rootView, id);
    // With one required view no labeled block is needed; the failure is raised inline, with the
    // same message form as the multi-view bindings.
    if (studentNameText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout for this cast to succeed; any other type throws
    // ClassCastException.
    return new ItemHomeWorkReviewFullHeaderBinding((RelativeLayout) rootView, studentNameText);
  }
}
