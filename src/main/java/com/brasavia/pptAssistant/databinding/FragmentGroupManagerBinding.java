/*
 * Binds fragment_group_manager to a ConstraintLayout root and four required children: a header
 * view, a MagicIndicator tab strip, a plain divider view and a ViewPager. inflate and inflateView
 * inflate the layout and pass its root to bind. bind finds each child by id and builds the binding
 * through the private constructor only when all four exist.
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

public final class FragmentGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Resolved from the mCommonHeaderView id.
   */
  @NonNull
  public final CommonHeaderView commonHeaderView;

  @NonNull
  public final MagicIndicator tabLayoutType;

  /**
   * A plain View, looked up under the id named view.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager viewPager;

  private FragmentGroupManagerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonHeaderView commonHeaderView, @NonNull MagicIndicator tabLayoutType,
      @NonNull View divider, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.commonHeaderView = commonHeaderView;
    this.tabLayoutType = tabLayoutType;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupManagerBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout root; attaching follows only on request,
    // and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in a fixed order and casts the root to ConstraintLayout on success.
   */
  @NonNull
  public static FragmentGroupManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id tracks the current lookup; if the tab strip is missing after the header was found, the
    // block exits with id equal to ViewIds.tabLayout_type.
    missingId: {
      id = ViewIds.mCommonHeaderView;
      CommonHeaderView commonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout_type;
      MagicIndicator tabLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutType == null) {
        break missingId;
      }

      id = ViewIds.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGroupManagerBinding((ConstraintLayout) rootView, commonHeaderView,
          tabLayoutType, divider, viewPager);
    }
    // Names the first missing view by its resource name rather than its raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
