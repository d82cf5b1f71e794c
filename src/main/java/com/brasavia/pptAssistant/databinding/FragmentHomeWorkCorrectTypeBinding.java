/*
 * Binds the homework correct-type fragment layout: a LinearLayout root holding a header view and a
 * recycler view. Both inflate methods end in bind, which finds the two children by id. It either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkCorrectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind creates instances, after both views were found.
   */
  private FragmentHomeWorkCorrectTypeBinding(@NonNull LinearLayout root,
      @NonNull CommonHeaderView headerView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkCorrectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind. parent only lends
    // layout params, and addView attaches it when asked, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_correct_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block and skips the constructor.
    missingId: {
      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHomeWorkCorrectTypeBinding((LinearLayout) rootView, headerView,
          recyclerView);
    }
    // id holds whichever of the two ids failed, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
