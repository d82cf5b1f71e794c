/*
 * Binds the courseware main layout: a CommonHeaderView, a MagicIndicator and a ViewPager under a
 * ConstraintLayout root. inflate and inflateAttached inflate the layout and pass its root to bind,
 * which finds the three views and calls the private constructor; a missing view ends in an
 * exception naming its id.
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
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentCoursewareMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentCoursewareMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView header, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursewareMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursewareMainBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    final View view = inflater.inflate((LayoutIds.fragment_courseware_main), parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return FragmentCoursewareMainBinding.bind(view);
  }

  @NonNull
  public static FragmentCoursewareMainBinding bind(@NonNull View view) {
    int viewId;
    // The labeled block replaces deep nesting: each failed lookup breaks out with viewId still set
    // to the missing id, and the return is reached only when all three views were found.
    missingView: {
      viewId = ViewIds.ch_header;
      CommonHeaderView header = ViewBindings.findChildViewById(view, viewId);
      if (header == null) {
        break missingView;
      }
      viewId = ViewIds.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(view, viewId);
      if (magicIndicator == null) {
        break missingView;
      }
      viewId = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(view, viewId);
      if (viewPager == null) {
        // Example: with header and magicIndicator present but no view_pager, the break leaves
        // viewId as ViewIds.view_pager and the exception names that resource.
        break missingView;
      }
      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentCoursewareMainBinding((ConstraintLayout) view, header, magicIndicator,
          viewPager);
    }
    String missingId = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
