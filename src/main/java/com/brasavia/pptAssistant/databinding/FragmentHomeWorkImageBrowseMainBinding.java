/*
 * Binds the fragment_home_work_image_browse_main layout, whose root is a ConstraintLayout, to its
 * header view and pager. inflate creates the tree and bind looks up both views in order, building
 * the binding only if both are present. Otherwise a NullPointerException names whichever ID was
 * looked up first and missing.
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

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.ViewPagerFixed;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkImageBrowseMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under ViewIds.rl_title.
   */
  @NonNull
  public final CommonHeaderView headerView;

  /**
   * The view under view_pager must be a ViewPagerFixed here. The landscape history-revise layout
   * uses the same ID for a ViewPager2, so each layout must declare the class its own binding
   * expects.
   */
  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Private; instances are built only by bind.
   */
  private FragmentHomeWorkImageBrowseMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView headerView, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_home_work_image_browse_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseMainBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, the exception names rl_title if the header is missing, and names
    // view_pager only when the header was found but the pager was not.
    missingId: {
      id = ViewIds.rl_title;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeWorkImageBrowseMainBinding((ConstraintLayout) rootView, headerView,
          viewPager);
    }
    // getResourceName turns the stored ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
