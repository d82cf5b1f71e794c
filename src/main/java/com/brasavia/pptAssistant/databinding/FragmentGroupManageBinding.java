/*
 * Binds fragment_group_manage, a LinearLayout root with seven required children, to typed fields
 * so callers avoid repeated id lookups. inflate and inflateView inflate the layout and hand its
 * root to bind. bind is the only caller of the private constructor; it finds all seven children
 * and throws on the first one it cannot find. The root and all fields are final and set once per
 * binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentGroupManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Holds a LinearLayout resolved from cl_clear, an id name that FragmentGroupAllotMainBinding
   * also uses; each binding searches only under its own root, so the two do not clash.
   */
  @NonNull
  public final LinearLayout clClear;

  /**
   * Holds the RecyclerView resolved from rl_group_manage.
   */
  @NonNull
  public final RecyclerView rlGroupManage;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvGroupAdd;

  @NonNull
  public final TextView tvGroupClear;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvGroupReNew;

  private FragmentGroupManageBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout clClear, @NonNull RecyclerView rlGroupManage,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvGroupAdd,
      @NonNull TextView tvGroupClear, @NonNull TextView tvGroupNumber,
      @NonNull TextView tvGroupReNew) {
    this.rootLayout = rootLayout;
    this.clClear = clClear;
    this.rlGroupManage = rlGroupManage;
    this.rlTitle = rlTitle;
    this.tvGroupAdd = tvGroupAdd;
    this.tvGroupClear = tvGroupClear;
    this.tvGroupNumber = tvGroupNumber;
    this.tvGroupReNew = tvGroupReNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateView with a null parent and no attachment.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupManageBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it directly; if attaching is requested, it
    // happens in the next step.
    View root = inflater.inflate(LayoutIds.fragment_group_manage, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from cl_clear to tv_group_re_new; the root is cast to LinearLayout once all
   * succeed.
   */
  @NonNull
  public static FragmentGroupManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A null lookup breaks out with id still set to that view; a missing tv_group_number after
    // five successful lookups leaves id as ViewIds.tv_group_number, and tv_group_re_new is never
    // looked up.
    missingId: {
      id = ViewIds.cl_clear;
      LinearLayout clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }

      id = ViewIds.rl_group_manage;
      RecyclerView rlGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupManage == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_group_add;
      TextView tvGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_group_clear;
      TextView tvGroupClear = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupClear == null) {
        break missingId;
      }

      id = ViewIds.tv_group_number;
      TextView tvGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_group_re_new;
      TextView tvGroupReNew = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupReNew == null) {
        break missingId;
      }

      return new FragmentGroupManageBinding((LinearLayout) rootView, clClear, rlGroupManage,
          rlTitle, tvGroupAdd, tvGroupClear, tvGroupNumber, tvGroupReNew);
    }
    // Only the earliest missing view is reported, since the block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
