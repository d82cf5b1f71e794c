/*
 * Binds five child views of the fragment_register_help layout, whose root is a ConstraintLayout.
 * inflate builds the tree and passes its root to bind; bind looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first one that is absent. Unlike its sibling
 * bindings, this layout's rl_title is bound as a plain RelativeLayout, so the type expected under
 * a shared id name can differ from one layout to another.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentRegisterHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A RelativeLayout here, while the other bindings type rl_title as CommonHeaderView; each
   * binding casts according to its own layout.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvHelpNumber;

  @NonNull
  public final TextView tvHelpOne;

  @NonNull
  public final TextView tvHelpTwo;

  /**
   * Only bind calls this, after all five views are found.
   */
  private FragmentRegisterHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvHelpNumber, @NonNull TextView tvHelpOne, @NonNull TextView tvHelpTwo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvHelpNumber = tvHelpNumber;
    this.tvHelpOne = tvHelpOne;
    this.tvHelpTwo = tvHelpTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated layout rather than parent, so bind receives the
    // right tree.
    View root = inflater.inflate(LayoutIds.fragment_register_help, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterHelpBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // With iv_back, rl_title and tv_help_number present but tv_help_one absent, the fourth check
    // breaks with id equal to ViewIds.tv_help_one, and tv_help_two is never checked.
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_help_number;
      TextView tvHelpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_help_one;
      TextView tvHelpOne = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpOne == null) {
        break missingId;
      }

      id = ViewIds.tv_help_two;
      TextView tvHelpTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentRegisterHelpBinding((ConstraintLayout) rootView, ivBack, rlTitle,
          tvHelpNumber, tvHelpOne, tvHelpTwo);
    }
    // Reached only through a break; the id recorded at that moment becomes the resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
