/*
 * Binds the item_group_manager_member_student layout, whose ConstraintLayout root also serves as
 * contentLayout. The root holds two ImageViews (ViewIds.iv_stu_icon, ViewIds.iv_stu_state) and an
 * AppCompatTextView (ViewIds.tv_student_name). inflate builds the tree and bind resolves each
 * child in order, so the holder exists only when all three are present.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemGroupManagerMemberStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind sets both from the root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivStuIcon;

  @NonNull
  public final ImageView ivStuState;

  @NonNull
  public final AppCompatTextView tvStudentName;

  private ItemGroupManagerMemberStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivStuIcon,
      @NonNull ImageView ivStuState, @NonNull AppCompatTextView tvStudentName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivStuIcon = ivStuIcon;
    this.ivStuState = ivStuState;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupManagerMemberStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupManagerMemberStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-attaching inflate keeps the return value the item root. A true attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_group_manager_member_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupManagerMemberStudentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view, so the error names the first missing view
    // in the order icon, state, name.
    missingId: {
      // contentLayout needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.iv_stu_icon;
      ImageView ivStuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStuIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_stu_state;
      ImageView ivStuState = ViewBindings.findChildViewById(rootView, id);
      if (ivStuState == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name;
      AppCompatTextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new ItemGroupManagerMemberStudentBinding((ConstraintLayout) rootView, contentLayout,
          ivStuIcon, ivStuState, tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
