/*
 * Gives typed access to the LayoutIds.fragment_smart_book_page layout, whose ConstraintLayout root
 * holds one RefreshRecyclerView found by ViewIds.rrv_page. inflate creates the tree and hands its
 * root to bind, which checks for the list and builds the binding through the private constructor.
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

public final class FragmentSmartBookPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RefreshRecyclerView pageRecyclerView;

  private FragmentSmartBookPageBinding(@NonNull ConstraintLayout root,
      @NonNull RefreshRecyclerView pageRecyclerView) {
    this.root = root;
    this.pageRecyclerView = pageRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmartBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_smart_book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartBookPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rrv_page;
      // findChildViewById searches the root's descendants rather than the root itself. A null
      // result means the layout lacks rrv_page and leads to the exception below.
      RefreshRecyclerView pageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageRecyclerView == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentSmartBookPageBinding((ConstraintLayout) rootView, pageRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
