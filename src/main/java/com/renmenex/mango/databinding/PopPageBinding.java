/*
 * Binds the pop_page layout to a typed object holding its ConstraintLayout root and one
 * MaxHeightRecyclerView. inflate builds the tree from LayoutIds.pop_page and hands the root to
 * bind, which looks the list up by id or throws.
 */
package com.renmenex.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmenex.mango.LayoutIds;
import com.brasavia.common.view.MaxHeightRecyclerView;
import app.res3.ViewIds;

public final class PopPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaxHeightRecyclerView pageList;

  private PopPageBinding(@NonNull ConstraintLayout root, @NonNull MaxHeightRecyclerView pageList) {
    this.root = root;
    this.pageList = pageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pop_page, parent, false);
    // attachToParent true needs a non-null parent. The inflater itself never attaches, so bind
    // gets the ConstraintLayout root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPageBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block. A miss is reported straight away, with the resource
    // name of rv_page_index, as a NullPointerException.
    int id = ViewIds.rv_page_index;
    MaxHeightRecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
    if (pageList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless rootView, the layout's top view, is a
    // ConstraintLayout.
    return new PopPageBinding((ConstraintLayout) rootView, pageList);
  }
}
