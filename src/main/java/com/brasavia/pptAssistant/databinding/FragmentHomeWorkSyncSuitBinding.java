/*
 * Binds the sync-suit layout, rooted in a LinearLayout, to three TagViews, a LinearLayout tag
 * container, a RecyclerView and a SwipeRefreshLayout. inflate hands a null parent to
 * inflateWithParent, which inflates the layout and passes its root to bind. bind resolves the six
 * IDs in order and either builds the binding or throws naming the first ID that is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.view.TagView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentHomeWorkSyncSuitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The three TagView fields are filled from IDs ll_book, ll_chapter and ll_series, so those views
   * must be TagViews despite their ll_ IDs.
   */
  @NonNull
  public final TagView bookTag;

  @NonNull
  public final TagView chapterTag;

  @NonNull
  public final TagView seriesTag;

  /**
   * Filled from ID ll_tag as a LinearLayout, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentHomeWorkSyncSuitBinding(@NonNull LinearLayout root, @NonNull TagView bookTag,
      @NonNull TagView chapterTag, @NonNull TagView seriesTag, @NonNull LinearLayout tagLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.bookTag = bookTag;
    this.chapterTag = chapterTag;
    this.seriesTag = seriesTag;
    this.tagLayout = tagLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkSyncSuitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSyncSuitBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_sync_suit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSyncSuitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here, leaving id at the ID that failed; later IDs
    // are not checked.
    missingId: {
      id = ViewIds.ll_book;
      TagView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = ViewIds.ll_chapter;
      TagView chapterTag = ViewBindings.findChildViewById(rootView, id);
      if (chapterTag == null) {
        break missingId;
      }

      id = ViewIds.ll_series;
      TagView seriesTag = ViewBindings.findChildViewById(rootView, id);
      if (seriesTag == null) {
        break missingId;
      }

      id = ViewIds.ll_tag;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The unchecked cast makes a non-LinearLayout root throw ClassCastException.
      return new FragmentHomeWorkSyncSuitBinding((LinearLayout) rootView, bookTag, chapterTag,
          seriesTag, tagLayout, recyclerView, refreshLayout);
    }
    // Example: if ll_book resolves but ll_chapter does not, id holds ll_chapter and the message
    // names that entry rather than the later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
