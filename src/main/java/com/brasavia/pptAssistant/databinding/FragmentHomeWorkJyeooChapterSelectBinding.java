/*
 * Binds the fragment_home_work_Jyeoo_chapter_select layout, whose root is a LinearLayout, to five
 * typed fields. These include a SuperTextView from an external widget library and a
 * RelativeLayout. inflate builds the tree and bind resolves the five views in order, constructing
 * the binding only when all of them exist. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkJyeooChapterSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBook;

  /**
   * Declared as RelativeLayout, so the view with ID ll_book must be a RelativeLayout despite its
   * prefix.
   */
  @NonNull
  public final RelativeLayout llBook;

  /**
   * Filled from ViewIds.mRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from ViewIds.mSwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The SuperTextView type means the layout must declare that library class under tv_book, or the
   * lookup throws a ClassCastException.
   */
  @NonNull
  public final SuperTextView tvBook;

  /**
   * Private; called only by bind once all five views are non-null.
   */
  private FragmentHomeWorkJyeooChapterSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBook, @NonNull RelativeLayout llBook,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SuperTextView tvBook) {
    this.rootView = rootView;
    this.ivBook = ivBook;
    this.llBook = llBook;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBook = tvBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkJyeooChapterSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkJyeooChapterSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_jyeoo_chapter_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkJyeooChapterSelectBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the failure path can report it.
    int id;
    // A null lookup breaks out to the exception; full success returns from within the block.
    missingId: {
      id = ViewIds.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = ViewIds.ll_book;
      RelativeLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_book;
      SuperTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout's root to be a LinearLayout.
      return new FragmentHomeWorkJyeooChapterSelectBinding((LinearLayout) rootView, ivBook, llBook,
          recyclerView, swipeRefreshLayout, tvBook);
    }
    // Example: if tv_book is missing, the four earlier lookups succeed, id ends as
    // ViewIds.tv_book, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
