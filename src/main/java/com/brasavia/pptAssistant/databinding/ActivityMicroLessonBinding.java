/*
 * Gives typed access to the micro-lesson screen, whose `LinearLayout` root holds a list, a
 * resource search view and a header. `inflate` builds the tree from `activity_micro_lesson` and
 * passes it to `bind`. `bind` fetches the three children by ID and, only when all are found,
 * builds the holder through the private constructor. If the layout's top element is another type,
 * the cast in `bind` throws. If a child is absent, binding stops with a `NullPointerException`
 * naming the first missing ID.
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
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ActivityMicroLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ResourceSearchView resourceSearch;

  @NonNull
  public final CommonHeaderView rlTitle;

  private ActivityMicroLessonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ResourceSearchView resourceSearch,
      @NonNull CommonHeaderView rlTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.resourceSearch = resourceSearch;
    this.rlTitle = rlTitle;
  }

  /**
   * Returns the same `LinearLayout` that `bind` received, typed so that callers can add it to a
   * parent or set it as content without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to derive layout params; the root joins the parent through
    // `addView` when `attachToParent` is true, and is left detached otherwise.
    View root = inflater.inflate(LayoutIds.activity_micro_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroLessonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    // Lookups run list, search view, header; for example, with `rl_title` absent the first two
    // succeed, the third break leaves `id` at `rl_title`, and the thrown message names it.
    missingId: {
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.resource_search;
      ResourceSearchView resourceSearch = ViewBindings.findChildViewById(rootView, id);
      if (resourceSearch == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a wrong root type surfaces as a
      // `ClassCastException` rather than the missing-view message.
      return new ActivityMicroLessonBinding((LinearLayout) rootView, recyclerView, resourceSearch,
          rlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
