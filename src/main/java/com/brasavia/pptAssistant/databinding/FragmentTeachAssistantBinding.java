/*
 * Connects the fragment_teach_assistant layout, whose root is a LinearLayout, to typed references
 * for a CommonHeaderView and a RefreshRecyclerView. The inflate overloads build the tree and pass
 * the root to bind. bind finds both children by id in order and wraps them with the root, or
 * throws naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentTeachAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderView commonHeaderView;

  @NonNull
  public final RefreshRecyclerView teachRecyclerView;

  private FragmentTeachAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderView commonHeaderView,
      @NonNull RefreshRecyclerView teachRecyclerView) {
    this.rootView = rootView;
    this.commonHeaderView = commonHeaderView;
    this.teachRecyclerView = teachRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here. Attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_teach_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachAssistantBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The header is looked up first, so if both views are missing the message names
    // mCommonHeaderView and the list is never searched.
    missingId: {
      id = ViewIds.mCommonHeaderView;
      CommonHeaderView commonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderView == null) {
        break missingId;
      }

      id = ViewIds.teach_recyclerview;
      RefreshRecyclerView teachRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teachRecyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentTeachAssistantBinding((LinearLayout) rootView, commonHeaderView,
          teachRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
