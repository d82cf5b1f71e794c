/*
 * Binds fragment_group_edit to final fields: a LinearLayout root and seven required children,
 * among them an EditText and two RecyclerViews. inflate delegates to inflateView, which inflates
 * the layout and passes the root to bind. bind finds every child by id and calls the private
 * constructor only if none is missing. Otherwise it throws with the missing view's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentGroupEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText edtGroupName;

  /**
   * rlGroupCurrent and rlGroupOthers are separate RecyclerViews, looked up under their own ids
   * rl_group_current and rl_group_others.
   */
  @NonNull
  public final RecyclerView rlGroupCurrent;

  @NonNull
  public final RecyclerView rlGroupOthers;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvNoMember;

  @NonNull
  public final TextView tvSaveGroup;

  /**
   * Parameter order must match the argument order in bind; the two RecyclerView parameters sit
   * side by side, so swapping them would still compile but bind the lists the wrong way round.
   */
  private FragmentGroupEditBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText edtGroupName, @NonNull RecyclerView rlGroupCurrent,
      @NonNull RecyclerView rlGroupOthers, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvGroupTitle, @NonNull TextView tvNoMember,
      @NonNull TextView tvSaveGroup) {
    this.rootLayout = rootLayout;
    this.edtGroupName = edtGroupName;
    this.rlGroupCurrent = rlGroupCurrent;
    this.rlGroupOthers = rlGroupOthers;
    this.rlTitle = rlTitle;
    this.tvGroupTitle = tvGroupTitle;
    this.tvNoMember = tvNoMember;
    this.tvSaveGroup = tvSaveGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupEditBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning the parent; the addView below attaches
    // on request, and bind still gets the layout root.
    View root = inflater.inflate(LayoutIds.fragment_group_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is used directly whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves edt_group_name first and tv_save_group last; the root is cast to LinearLayout when
   * the binding is built.
   */
  @NonNull
  public static FragmentGroupEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed check leaves the block with id naming the view that was not found; if
    // edt_group_name, rl_group_current and rl_group_others are found but rl_title is not, id is
    // ViewIds.rl_title when control reaches the throw.
    missingId: {
      id = ViewIds.edt_group_name;
      EditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = ViewIds.rl_group_current;
      RecyclerView rlGroupCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupCurrent == null) {
        break missingId;
      }

      id = ViewIds.rl_group_others;
      RecyclerView rlGroupOthers = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupOthers == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_no_member;
      TextView tvNoMember = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMember == null) {
        break missingId;
      }

      id = ViewIds.tv_save_group;
      TextView tvSaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveGroup == null) {
        break missingId;
      }

      return new FragmentGroupEditBinding((LinearLayout) rootView, edtGroupName, rlGroupCurrent,
          rlGroupOthers, rlTitle, tvGroupTitle, tvNoMember, tvSaveGroup);
    }
    // Reached only by a break; getResourceName gives the full resource name of id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
