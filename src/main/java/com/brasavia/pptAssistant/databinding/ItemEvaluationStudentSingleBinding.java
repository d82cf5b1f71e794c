/*
 * Binds one list item layout to typed fields: a ConstraintLayout root, which is also exposed as
 * layout, and eight required children. The children are two FrameLayouts, two ImageViews and four
 * TextViews. The inflate overloads create the view and delegate to bind, which checks the root
 * type first and then looks up each child by id in order. The first child not found stops the
 * process with a NullPointerException naming its resource, and no partly filled binding is
 * created.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemEvaluationStudentSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * tvCriticismNum and tvPraiseNum are plain TextView here, so only TextView methods are available
   * on them.
   */
  @NonNull
  public final TextView tvCriticismNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvScore;

  /**
   * Private, so every instance comes from bind with all eight children found.
   */
  private ItemEvaluationStudentSingleBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull FrameLayout flBottom, @NonNull FrameLayout flTop,
      @NonNull ImageView imageView3, @NonNull ImageView ivAvatar, @NonNull TextView tvCriticismNum,
      @NonNull TextView tvName, @NonNull TextView tvPraiseNum, @NonNull TextView tvScore) {
    this.root = root;
    this.layout = layout;
    this.flBottom = flBottom;
    this.flTop = flTop;
    this.imageView3 = imageView3;
    this.ivAvatar = ivAvatar;
    this.tvCriticismNum = tvCriticismNum;
    this.tvName = tvName;
    this.tvPraiseNum = tvPraiseNum;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEvaluationStudentSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView. With false, a
   * non-null parent still supplies layout params to the root.
   */
  @NonNull
  public static ItemEvaluationStudentSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_evaluation_student_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationStudentSingleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Checked in this order; if fl_top and tv_score are both missing, only fl_top is reported.
      id = ViewIds.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = ViewIds.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = ViewIds.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_criticism_num;
      TextView tvCriticismNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCriticismNum == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_praise_num;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, giving the same object as layout.
      return new ItemEvaluationStudentSingleBinding((ConstraintLayout) rootView, layout, flBottom,
          flTop, imageView3, ivAvatar, tvCriticismNum, tvName, tvPraiseNum, tvScore);
    }
    // getResourceName yields package:type/entry, so a missing tv_score produces a message ending
    // in id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
