/*
 * Binds one list item layout to typed fields: a ConstraintLayout root and sixteen required
 * children. These are a nested content layout, a ConstraintLayout Group, two images, five text
 * views (one a SuperTextView) and seven plain views. The inflate overloads build the view and pass
 * it to bind; code that already holds the inflated view calls bind directly. bind searches for the
 * children by id in a fixed order and casts the root only in the final constructor call. A missing
 * child is therefore reported before a root of the wrong type would be. Once built, the binding
 * holds only final references, and nothing changes them.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemEvaluationStudentNewBinding implements ViewBinding {
  /**
   * Filled by casting rootView in the constructor call, after all sixteen lookups; unlike
   * contentLayout it is not found by id.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under id cl_content, so it is a separate view below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility also applies to the
   * views it references.
   */
  @NonNull
  public final Group groupEva;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final SuperTextView stvEva;

  @NonNull
  public final TextView tvAnScore;

  @NonNull
  public final TextView tvEvaLeft;

  @NonNull
  public final TextView tvEvaRight;

  @NonNull
  public final TextView tvName;

  /**
   * view1 to view5, viewBg and viewBorder are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBorder;

  /**
   * Private; bind is the only caller, and it passes a non-null value for each parameter.
   */
  private ItemEvaluationStudentNewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull Group groupEva, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivChoose, @NonNull SuperTextView stvEva, @NonNull TextView tvAnScore,
      @NonNull TextView tvEvaLeft, @NonNull TextView tvEvaRight, @NonNull TextView tvName,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View viewBg, @NonNull View viewBorder) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.groupEva = groupEva;
    this.ivAvatar = ivAvatar;
    this.ivChoose = ivChoose;
    this.stvEva = stvEva;
    this.tvAnScore = tvAnScore;
    this.tvEvaLeft = tvEvaLeft;
    this.tvEvaRight = tvEvaRight;
    this.tvName = tvName;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.viewBg = viewBg;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEvaluationStudentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent only supplies layout params to the inflated root. With
   * true the root is added by hand, and a null parent then makes addView throw a
   * NullPointerException.
   */
  @NonNull
  public static ItemEvaluationStudentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_evaluation_student_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so at the break it holds exactly the id that returned null.
   */
  @NonNull
  public static ItemEvaluationStudentNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // No cast occurs before the lookups. A root of another type gets past all of them and fails
    // only at the constructor call, with ClassCastException.
    missingId: {
      // Order decides what is reported: with both tv_name and view_bg missing, the message names
      // tv_name.
      id = ViewIds.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.group_eva;
      Group groupEva = ViewBindings.findChildViewById(rootView, id);
      if (groupEva == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = ViewIds.stv_eva;
      SuperTextView stvEva = ViewBindings.findChildViewById(rootView, id);
      if (stvEva == null) {
        break missingId;
      }

      id = ViewIds.tv_an_score;
      TextView tvAnScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAnScore == null) {
        break missingId;
      }

      id = ViewIds.tv_eva_left;
      TextView tvEvaLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_eva_right;
      TextView tvEvaRight = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaRight == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The numbered views are checked from view_1 to view_5; with view_3 and view_5 absent the
      // message names view_3.
      id = ViewIds.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = ViewIds.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = ViewIds.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = ViewIds.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = ViewIds.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = ViewIds.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new ItemEvaluationStudentNewBinding((ConstraintLayout) rootView, contentLayout,
          groupEva, ivAvatar, ivChoose, stvEva, tvAnScore, tvEvaLeft, tvEvaRight, tvName, view1,
          view2, view3, view4, view5, viewBg, viewBorder);
    }
    // Resolves the numeric id to its package:type/entry name, such as one ending in
    // id/view_border, so the message shows which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
