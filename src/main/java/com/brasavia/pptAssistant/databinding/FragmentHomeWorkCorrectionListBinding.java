/*
 * Turns the fragment_home_work_correction_list layout into a typed holder with a LinearLayout root
 * and five child views in final fields. Both inflate overloads create the root and pass it to
 * bind. bind looks up every required child by id and either returns a fully filled instance or
 * throws, so a caller never gets a binding with a null view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkCorrectionListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout reviseTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final SuperTextView filterReviseType;

  @NonNull
  public final TextView reviseCount;

  private FragmentHomeWorkCorrectionListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout reviseTop, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView typeList, @NonNull SuperTextView filterReviseType,
      @NonNull TextView reviseCount) {
    this.rootView = rootView;
    this.reviseTop = reviseTop;
    this.swipeRefresh = swipeRefresh;
    this.typeList = typeList;
    this.filterReviseType = filterReviseType;
    this.reviseCount = reviseCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCorrectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so layout_
    // attributes on the layout's root are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // attaching happens separately below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_home_work_correction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.cl_revise_top;
      ConstraintLayout reviseTop = ViewBindings.findChildViewById(rootView, id);
      if (reviseTop == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.rl_type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = ViewIds.tv_filter_revise_type;
      SuperTextView filterReviseType = ViewBindings.findChildViewById(rootView, id);
      if (filterReviseType == null) {
        break missingId;
      }

      id = ViewIds.tv_revise_count;
      TextView reviseCount = ViewBindings.findChildViewById(rootView, id);
      if (reviseCount == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. A root of any other type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentHomeWorkCorrectionListBinding((LinearLayout) rootView, reviseTop,
          swipeRefresh, typeList, filterReviseType, reviseCount);
    }
    // Only a break reaches this line, so id holds the first lookup, in order, that returned null,
    // and later views are never checked. getResourceName expands that id to its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
