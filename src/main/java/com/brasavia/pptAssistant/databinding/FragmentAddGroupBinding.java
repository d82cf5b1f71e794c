/*
 * Wraps the fragment_add_group layout so callers get typed view references instead of repeated
 * lookups. inflateAttached inflates the layout and hands the root to bind. bind finds nine
 * required children by id and only then builds the binding through the private constructor.
 * inflate takes the same path with no parent. Every field is final and set once, and a missing
 * child ends in an exception rather than a partly filled binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentAddGroupBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final Button createGroup;

  @NonNull
  public final CommonHeaderView cvTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llSelectNum;

  @NonNull
  public final TextView tvEmptyNotice;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so bind is the only place a binding is made, and only after all nine lookups have
   * returned non-null views.
   */
  private FragmentAddGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull Button createGroup,
      @NonNull CommonHeaderView cvTitle, @NonNull ImageView ivAdd, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivMinus, @NonNull LinearLayout llSelectNum,
      @NonNull TextView tvEmptyNotice, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.createGroup = createGroup;
    this.cvTitle = cvTitle;
    this.ivAdd = ivAdd;
    this.ivEmpty = ivEmpty;
    this.ivMinus = ivMinus;
    this.llSelectNum = llSelectNum;
    this.tvEmptyNotice = tvEmptyNotice;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so the parent only supplies layout params, and
   * attaching is done separately with addView. When attachParent is true the parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentAddGroupBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(LayoutIds.fragment_add_group, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the constructor's argument order. For example, if cv_title is absent, id still
   * holds ViewIds.cv_title when the block is left, so the exception names that view and later ids
   * such as iv_add are never checked. rootView must be a ConstraintLayout, because it is cast when
   * the binding is built.
   */
  @NonNull
  public static FragmentAddGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = ViewIds.create_group;
      Button createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = ViewIds.cv_title;
      CommonHeaderView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = ViewIds.ll_select_num;
      LinearLayout llSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectNum == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_notice;
      TextView tvEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new FragmentAddGroupBinding((ConstraintLayout) rootView, clEmpty, createGroup, cvTitle,
          ivAdd, ivEmpty, ivMinus, llSelectNum, tvEmptyNotice, tvNumber);
    }
    // Reached only by a break, so id is the first lookup that returned null, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Without a parent the root gets no parent layout params and is not attached, so the caller must
   * add it to a container itself.
   */
  @NonNull
  public static FragmentAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
