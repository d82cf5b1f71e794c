/*
 * Binds one list item layout to typed fields: the ConstraintLayout root and eight required
 * children, two images and six text views, two of them SuperTextView. Both inflate overloads end
 * in bind, and so does code that already holds the inflated view. bind looks up each child by id
 * in a fixed order and calls the private constructor only when every lookup succeeds. A root that
 * is not a ConstraintLayout fails with a ClassCastException before any lookup. A missing child
 * fails with a NullPointerException that names its resource.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemEvaluationStudentGroupBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind stores the same object here as in layout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it always refers to the same
   * view as root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIsChecked;

  @NonNull
  public final TextView tvAnScore;

  /**
   * Declared as the library SuperTextView; if the view under this id has another class, the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SuperTextView tvCriticismNum;

  @NonNull
  public final TextView tvGoupNumber;

  @NonNull
  public final TextView tvGroupMember;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final SuperTextView tvPraiseNum;

  private ItemEvaluationStudentGroupBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivAvatar, @NonNull ImageView ivIsChecked,
      @NonNull TextView tvAnScore, @NonNull SuperTextView tvCriticismNum,
      @NonNull TextView tvGoupNumber, @NonNull TextView tvGroupMember,
      @NonNull TextView tvGroupName, @NonNull SuperTextView tvPraiseNum) {
    this.root = root;
    this.layout = layout;
    this.ivAvatar = ivAvatar;
    this.ivIsChecked = ivIsChecked;
    this.tvAnScore = tvAnScore;
    this.tvCriticismNum = tvCriticismNum;
    this.tvGoupNumber = tvGoupNumber;
    this.tvGroupMember = tvGroupMember;
    this.tvGroupName = tvGroupName;
    this.tvPraiseNum = tvPraiseNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEvaluationStudentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach set to false, so the root gets layout params
   * for that parent but is not added to it; the add happens here instead. If attachToParent is
   * true and parent is null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ItemEvaluationStudentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_evaluation_student_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationStudentGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups run in this order; if iv_isChecked and tv_GroupName are both missing, only
      // iv_isChecked is reported.
      id = ViewIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_isChecked;
      ImageView ivIsChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivIsChecked == null) {
        break missingId;
      }

      id = ViewIds.tv_an_score;
      TextView tvAnScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAnScore == null) {
        break missingId;
      }

      id = ViewIds.tv_criticism_num;
      SuperTextView tvCriticismNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCriticismNum == null) {
        break missingId;
      }

      id = ViewIds.tv_goup_number;
      TextView tvGoupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGoupNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_GroupMember;
      TextView tvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMember == null) {
        break missingId;
      }

      id = ViewIds.tv_GroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = ViewIds.tv_praise_num;
      SuperTextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      return new ItemEvaluationStudentGroupBinding((ConstraintLayout) rootView, layout, ivAvatar,
          ivIsChecked, tvAnScore, tvCriticismNum, tvGoupNumber, tvGroupMember, tvGroupName,
          tvPraiseNum);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_praise_num gives a
    // message ending in id/tv_praise_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
