/*
 * Binds the teaching-resource screen under a RelativeLayout root: a header, a MagicIndicator, a
 * HomeWorkSearchView search bar and a NoScrollViewPager. inflate loads
 * LayoutIds.activity_teach_resource and delegates to bind, which resolves four IDs in a fixed
 * order and throws on the first one missing, so a returned binding always has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.NoScrollViewPager;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityTeachResourceBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout and FrameLayout roots of the other bindings, this root is a
   * RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeaderView titleHeader;

  @NonNull
  public final HomeWorkSearchView searchBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityTeachResourceBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeaderView titleHeader,
      @NonNull HomeWorkSearchView searchBar, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleHeader = titleHeader;
    this.searchBar = searchBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the inflated layout rather than the
    // parent; the addView below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_teach_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachResourceBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs and fields differ in name: mMagicIndicator fills magicIndicator, rl_title fills
      // titleHeader and sv_search_bar fills searchBar.
      id = ViewIds.mMagicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = ViewIds.sv_search_bar;
      HomeWorkSearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed, so a root of another
      // type throws a ClassCastException instead of the missing-ID message.
      return new ActivityTeachResourceBinding((RelativeLayout) rootView, magicIndicator,
          titleHeader, searchBar, viewPager);
    }
    // If only sv_search_bar is absent, id equals ViewIds.sv_search_bar here and the message
    // reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
