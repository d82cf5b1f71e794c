/*
 * Binds the folder fragment layout's SwipeRefreshLayout and its resource RecyclerView to typed
 * fields. inflate loads LayoutIds.fragment_res_folder and passes the root to bind. bind requires
 * both children and throws with the first missing id's name if either lookup returns null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mSrlFolder;

  @NonNull
  public final RecyclerView rvFolderRes;

  private FragmentResFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout mSrlFolder, @NonNull RecyclerView rvFolderRes) {
    this.rootView = rootView;
    this.mSrlFolder = mSrlFolder;
    this.rvFolderRes = rvFolderRes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_res_folder, parent, false);
    // When attachToParent is false, the root is returned without a parent and the caller is
    // responsible for adding it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResFolderBinding bind(@NonNull View rootView) {
    int id;
    // mSrl_folder is checked before rv_folder_res. If both are missing, the exception names
    // mSrl_folder, because the first null breaks out immediately.
    missingId: {
      id = ViewIds.mSrl_folder;
      SwipeRefreshLayout mSrlFolder = ViewBindings.findChildViewById(rootView, id);
      if (mSrlFolder == null) {
        break missingId;
      }

      id = ViewIds.rv_folder_res;
      RecyclerView rvFolderRes = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderRes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentResFolderBinding((ConstraintLayout) rootView, mSrlFolder, rvFolderRes);
    }
    // The numeric id is converted to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
