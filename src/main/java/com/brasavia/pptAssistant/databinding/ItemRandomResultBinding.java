/*
 * Binds the two ImageViews and the name TextView of the item_random_result layout under its
 * ConstraintLayout root. Both inflate overloads inflate the layout unattached and pass the root to
 * bind, and the three-argument form optionally adds it to a parent. bind looks the three children
 * up in a fixed order. It returns a complete holder only if all three are found, and otherwise
 * throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemRandomResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivStudentOnLine;

  @NonNull
  public final TextView tvStudentName;

  private ItemRandomResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAgree,
      @NonNull ImageView ivStudentOnLine, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.ivStudentOnLine = ivStudentOnLine;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means parent only supplies layout params; a null parent with attachToParent true
    // throws at the addView below.
    View root = inflater.inflate(LayoutIds.item_random_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRandomResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so if iv_agree is found but iv_student_on_line is not,
    // the break leaves id set to iv_student_on_line and the message names that resource.
    missingId: {
      id = ViewIds.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = ViewIds.iv_student_on_line;
      ImageView ivStudentOnLine = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentOnLine == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws a ClassCastException
      // here, after all three lookups succeeded.
      return new ItemRandomResultBinding((ConstraintLayout) rootView, ivAgree, ivStudentOnLine,
          tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
