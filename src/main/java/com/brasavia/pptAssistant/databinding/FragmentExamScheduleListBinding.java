/*
 * Binds the fragment_exam_schedule_list layout, a ConstraintLayout root with one
 * RefreshRecyclerView found under id mRefreshLayout. inflate and inflateAndAttach inflate the
 * layout and pass the root to bind. bind builds the binding or, if that view is absent, throws a
 * NullPointerException naming the id.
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

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentExamScheduleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RefreshRecyclerView refreshLayout;

  private FragmentExamScheduleListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RefreshRecyclerView refreshLayout) {
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentExamScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateAndAttach with no parent and no attaching, so the root comes back detached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentExamScheduleListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout root; a requested attach then uses addView, so
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.fragment_exam_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamScheduleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.mRefreshLayout;
      RefreshRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentExamScheduleListBinding((ConstraintLayout) rootView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
