/*
 * Binds the three required child views of the fragment_home_work_draft layout: a FrameLayout
 * container, a HomeWorkSearchView and a CommonHeaderView title. inflate builds the layout and
 * hands its root to bind. bind either returns a complete instance or throws, naming the first
 * missing view, so each public field is non-null once an instance exists.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final HomeWorkSearchView searchBar;

  @NonNull
  public final CommonHeaderView rlTitle;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private FragmentHomeWorkDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull HomeWorkSearchView searchBar,
      @NonNull CommonHeaderView rlTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.searchBar = searchBar;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the layout root; attaching happens
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.fragment_home_work_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkDraftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both searchBar and rl_title are missing, only searchBar is named, because checks stop
    // at the first miss.
    missingId: {
      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The field searchBar is filled from the id mSearchBar, so a failure message names
      // mSearchBar, not searchBar.
      id = ViewIds.mSearchBar;
      HomeWorkSearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups succeed.
      return new FragmentHomeWorkDraftBinding((ConstraintLayout) rootView, flContainer, searchBar,
          rlTitle);
    }
    // id still holds the value set before the failing lookup; its resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
