/*
 * Binds the sync-chapter layout, whose root is a LinearLayout, to six child views: a grade icon, a
 * grade RelativeLayout, a RecyclerView inside a SwipeRefreshLayout field, a plain TextView and a
 * SuperTextView. inflate and inflateWithParent inflate the layout and pass the root to bind. bind
 * looks the children up in declaration order and either builds the binding or throws with the
 * resource name of the first missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentHomeWorkSyncChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView gradeIcon;

  /**
   * Filled from ID ll_grade but typed as RelativeLayout, so the view with that ID in the layout
   * must be a RelativeLayout or one of its subclasses.
   */
  @NonNull
  public final RelativeLayout gradeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView chosenText;

  /**
   * Uses the SuperTextView type from the com.coorchice library instead of a plain TextView, unlike
   * chosenText.
   */
  @NonNull
  public final SuperTextView gradeText;

  private FragmentHomeWorkSyncChapterBinding(@NonNull LinearLayout root,
      @NonNull ImageView gradeIcon, @NonNull RelativeLayout gradeLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView chosenText, @NonNull SuperTextView gradeText) {
    this.root = root;
    this.gradeIcon = gradeIcon;
    this.gradeLayout = gradeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.chosenText = chosenText;
    this.gradeText = gradeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkSyncChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSyncChapterBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(LayoutIds.fragment_home_work_sync_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSyncChapterBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order inside this block; the first null breaks out with id naming the
    // view that failed, and later lookups are not tried.
    missingId: {
      id = ViewIds.iv_grade;
      ImageView gradeIcon = ViewBindings.findChildViewById(rootView, id);
      if (gradeIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_grade;
      RelativeLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      // mRecyclerView and mSwipeRefreshLayout are separate IDs, so both must be present even if
      // one holds the other in the layout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_chosen;
      TextView chosenText = ViewBindings.findChildViewById(rootView, id);
      if (chosenText == null) {
        break missingId;
      }

      id = ViewIds.tv_grade;
      SuperTextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentHomeWorkSyncChapterBinding((LinearLayout) rootView, gradeIcon, gradeLayout,
          recyclerView, refreshLayout, chosenText, gradeText);
    }
    // Example: if iv_grade, ll_grade and mRecyclerView resolve but mSwipeRefreshLayout does not,
    // id holds mSwipeRefreshLayout here and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
