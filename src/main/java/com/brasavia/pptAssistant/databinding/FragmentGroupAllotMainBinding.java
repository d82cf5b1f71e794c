/*
 * Binds fragment_group_allot_main to typed fields: a RelativeLayout root and five required
 * children. inflate and inflateView inflate the layout and pass its root to bind. bind finds each
 * child by id and calls the private constructor only if all are found, so a missing child ends in
 * an exception instead of a partial binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentGroupAllotMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Holds a LinearLayout resolved from the cl_clear id.
   */
  @NonNull
  public final LinearLayout clClear;

  /**
   * Holds a RecyclerView resolved from the rl_group_allot_main id.
   */
  @NonNull
  public final RecyclerView rlGroupAllotMain;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvCustomGroup;

  @NonNull
  public final TextView tvRandomGroup;

  private FragmentGroupAllotMainBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout clClear, @NonNull RecyclerView rlGroupAllotMain,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvCustomGroup,
      @NonNull TextView tvRandomGroup) {
    this.rootLayout = rootLayout;
    this.clClear = clClear;
    this.rlGroupAllotMain = rlGroupAllotMain;
    this.rlTitle = rlTitle;
    this.tvCustomGroup = tvCustomGroup;
    this.tvRandomGroup = tvRandomGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGroupAllotMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateView with no parent and no attachment.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupAllotMainBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so false is passed here and the root
    // is added by hand below, which keeps bind's argument the layout root.
    View root = inflater.inflate(LayoutIds.fragment_group_allot_main, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five ids in a fixed order and casts the root to RelativeLayout when it builds the
   * result.
   */
  @NonNull
  public static FragmentGroupAllotMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = ViewIds.cl_clear;
      LinearLayout clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }

      id = ViewIds.rl_group_allot_main;
      RecyclerView rlGroupAllotMain = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupAllotMain == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_custom_group;
      TextView tvCustomGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_random_group;
      TextView tvRandomGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomGroup == null) {
        break missingId;
      }

      return new FragmentGroupAllotMainBinding((RelativeLayout) rootView, clClear,
          rlGroupAllotMain, rlTitle, tvCustomGroup, tvRandomGroup);
    }
    // id holds the first id whose lookup returned null; if rl_title and tv_random_group are both
    // absent, only rl_title is named, because its check comes first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
