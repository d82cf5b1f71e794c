/*
 * Holds the inflated fragment_group_manager_member layout, whose root is a LinearLayout, together
 * with eleven typed child views, among them two RecyclerViews and an EditText. inflate produces
 * the root view and passes it to bind, and bind can also be called on an existing view. bind
 * resolves the children one at a time in a fixed order and returns a binding only when every one
 * is present. Otherwise it throws with the name of the first ID it could not find.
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

public final class FragmentGroupManagerMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the bound view to LinearLayout, so a layout with a different
   * root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clClear;

  @NonNull
  public final EditText edtGroupName;

  @NonNull
  public final CommonHeaderView mCommonHeaderView;

  @NonNull
  public final RecyclerView rlGroupCurrent;

  @NonNull
  public final RecyclerView rlGroupOthers;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCurrentGroupTitle;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvGroupDelete;

  @NonNull
  public final TextView tvGroupSave;

  @NonNull
  public final TextView tvOtherGroupTitle;

  /**
   * Reachable only from bind, which passes a non-null view for every parameter.
   */
  private FragmentGroupManagerMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clClear, @NonNull EditText edtGroupName,
      @NonNull CommonHeaderView mCommonHeaderView, @NonNull RecyclerView rlGroupCurrent,
      @NonNull RecyclerView rlGroupOthers, @NonNull TextView tvClear,
      @NonNull TextView tvCurrentGroupTitle, @NonNull TextView tvEmptyTip,
      @NonNull TextView tvGroupDelete, @NonNull TextView tvGroupSave,
      @NonNull TextView tvOtherGroupTitle) {
    this.rootView = rootView;
    this.clClear = clClear;
    this.edtGroupName = edtGroupName;
    this.mCommonHeaderView = mCommonHeaderView;
    this.rlGroupCurrent = rlGroupCurrent;
    this.rlGroupOthers = rlGroupOthers;
    this.tvClear = tvClear;
    this.tvCurrentGroupTitle = tvCurrentGroupTitle;
    this.tvEmptyTip = tvEmptyTip;
    this.tvGroupDelete = tvGroupDelete;
    this.tvGroupSave = tvGroupSave;
    this.tvOtherGroupTitle = tvOtherGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, which leaves the root without parent-generated
   * layout params.
   */
  @NonNull
  public static FragmentGroupManagerMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after a detached inflate rather than by the inflater, so a true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static FragmentGroupManagerMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_group_manager_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupManagerMemberBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that the throw below can report which lookup ended the
    // search.
    int id;
    // A break from any null check skips the constructor and lands on the exception; when several
    // views are absent, the order of the lookups decides which ID is reported.
    missingId: {
      // If cl_clear is absent, the first check breaks with id still equal to ViewIds.cl_clear, and
      // none of the later lookups run.
      id = ViewIds.cl_clear;
      LinearLayout clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }

      id = ViewIds.edt_group_name;
      EditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView mCommonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mCommonHeaderView == null) {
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

      id = ViewIds.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = ViewIds.tv_current_group_title;
      TextView tvCurrentGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGroupTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = ViewIds.tv_group_delete;
      TextView tvGroupDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_group_save;
      TextView tvGroupSave = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSave == null) {
        break missingId;
      }

      id = ViewIds.tv_other_group_title;
      TextView tvOtherGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherGroupTitle == null) {
        break missingId;
      }

      // Reached only once all eleven lookups have succeeded; the cast also requires the bound view
      // itself to be a LinearLayout.
      return new FragmentGroupManagerMemberBinding((LinearLayout) rootView, clClear, edtGroupName,
          mCommonHeaderView, rlGroupCurrent, rlGroupOthers, tvClear, tvCurrentGroupTitle,
          tvEmptyTip, tvGroupDelete, tvGroupSave, tvOtherGroupTitle);
    }
    // The resource name of the failing ID replaces the bare integer in the message; for an ID
    // without a resource entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
