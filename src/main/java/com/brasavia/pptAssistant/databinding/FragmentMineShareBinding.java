/*
 * Holds typed references to the views of the fragment_mine_share layout: the ConstraintLayout
 * root, a RefreshRecyclerView, a ResourceSearchView and a SuperTextView. The two inflate methods
 * create the view tree and pass it to bind. Callers with a tree already inflated can call bind
 * directly. bind looks up each required child by ID and builds the instance through the private
 * constructor. All fields are final, so one binding always points at the same view tree.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentMineShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecyclerView mRefreshLayout;

  @NonNull
  public final ResourceSearchView mSearchView;

  @NonNull
  public final SuperTextView stvUnified;

  private FragmentMineShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView mRefreshLayout, @NonNull ResourceSearchView mSearchView,
      @NonNull SuperTextView stvUnified) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSearchView = mSearchView;
    this.stvUnified = stvUnified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root instead of
    // parent, while a non-null parent still supplies LayoutParams. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_mine_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineShareBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a lookup returns null and the break leaves
    // the labeled block, id still holds the ID of the view that was missing.
    int id;
    missingId: {
      id = ViewIds.mRefreshLayout;
      RefreshRecyclerView mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.mSearchView;
      ResourceSearchView mSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
        break missingId;
      }

      id = ViewIds.stv_unified;
      SuperTextView stvUnified = ViewBindings.findChildViewById(rootView, id);
      if (stvUnified == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentMineShareBinding((ConstraintLayout) rootView, mRefreshLayout, mSearchView,
          stvUnified);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the missing view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
