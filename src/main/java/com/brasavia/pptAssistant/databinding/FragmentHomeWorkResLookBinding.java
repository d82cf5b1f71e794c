/*
 * Binds the view tree of the fragment_home_work_res_look layout, a ConstraintLayout root, to final
 * fields for a header, two SuperTextViews and a ViewPagerFixed. Callers reach bind either directly
 * with an existing view or through the inflate overloads. bind checks all four children before
 * constructing, so every public field is non-null on any instance that exists.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.ViewPagerFixed;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Файл View Binding для разметки fragment_home_work_res_look.
 */
public final class FragmentHomeWorkResLookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final SuperTextView stvIndicator;

  @NonNull
  public final SuperTextView stvRotate;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Private, so each instance comes from bind with references it has already checked.
   */
  private FragmentHomeWorkResLookBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView rlTitle, @NonNull SuperTextView stvIndicator,
      @NonNull SuperTextView stvRotate, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.stvIndicator = stvIndicator;
    this.stvRotate = stvRotate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkResLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkResLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root itself rather than parent, so bind always gets
    // the layout root. The manual addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_res_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkResLookBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    missingId: {
      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.stv_indicator;
      // findChildViewById casts to the assigned type, so a view with this ID that is not a
      // SuperTextView throws ClassCastException instead of reaching the missing-ID report.
      SuperTextView stvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stvIndicator == null) {
        break missingId;
      }

      id = ViewIds.stv_rotate;
      SuperTextView stvRotate = ViewBindings.findChildViewById(rootView, id);
      if (stvRotate == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeWorkResLookBinding((ConstraintLayout) rootView, rlTitle, stvIndicator,
          stvRotate, viewPager);
    }
    // getResourceName yields the package:type/entry form, so for a missing stv_rotate the
    // exception text ends with the id/stv_rotate entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
