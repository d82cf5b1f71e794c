/*
 * Gives typed access to the LayoutIds.fragment_smart_book_selet layout: a LinearLayout root with a
 * search area made of a layout, a text input and two icons, plus a CommonHeaderView title bar and
 * a RefreshRecyclerView list. inflate builds the tree and bind resolves all six children in a
 * fixed order. bind builds the binding only when each view is found and otherwise throws for the
 * first one missing. The fields are public and final, so callers reach each view without further
 * lookups.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSmartBookSeletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Declared as EditText, so the view under et_search must be an EditText or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CommonHeaderView titleBar;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentSmartBookSeletBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout searchLayout, @NonNull EditText searchInput,
      @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull CommonHeaderView titleBar, @NonNull RefreshRecyclerView recyclerView) {
    this.root = root;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmartBookSeletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartBookSeletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_smart_book_selet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartBookSeletBinding bind(@NonNull View rootView) {
    // Holding the current id outside the block lets one error path serve all six lookups.
    int id;
    missingId: {
      id = ViewIds.cl_search;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = ViewIds.et_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The clear and search icons are both required. Only their presence is checked, not their
      // visibility, so a layout that hides one must still contain it.
      id = ViewIds.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The list is found by sm_recyclerview, not by the view_recyclerview id that the
      // fragment_smart_book binding uses for its list.
      id = ViewIds.sm_recyclerview;
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSmartBookSeletBinding((LinearLayout) rootView, searchLayout, searchInput,
          clearIcon, searchIcon, titleBar, recyclerView);
    }
    // The thrown NullPointerException carries the resource name, such as one ending in
    // :id/sm_recyclerview when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
