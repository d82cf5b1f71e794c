/*
 * Wraps the inflated fragment_interactive_message_main layout: a ConstraintLayout root and four
 * required descendants, a Group, a CommonEmptyView, a MagicIndicator and a ViewPager. inflate
 * hands the root to bind, which resolves the four ids in order. bind builds the object only when
 * each is found, otherwise throwing a NullPointerException with the first missing resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonEmptyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentInteractiveMessageMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group references other views by id so that changing its visibility acts on
   * them; it must still be a descendant of the root to be found by bind.
   */
  @NonNull
  public final Group groupInteractiveMain;

  @NonNull
  public final CommonEmptyView layoutEmpty;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentInteractiveMessageMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupInteractiveMain, @NonNull CommonEmptyView layoutEmpty,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.groupInteractiveMain = groupInteractiveMain;
    this.layoutEmpty = layoutEmpty;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInteractiveMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveMessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching, if asked, is done
    // afterwards with addView so the returned root is the layout's own.
    View root = inflater.inflate(LayoutIds.fragment_interactive_message_main, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveMessageMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run group, empty view, indicator, pager; a layout lacking both magic_indicator and
    // view_pager reports magic_indicator, the earlier of the two.
    missingId: {
      id = ViewIds.group_interactive_main;
      Group groupInteractiveMain = ViewBindings.findChildViewById(rootView, id);
      if (groupInteractiveMain == null) {
        break missingId;
      }

      id = ViewIds.layout_empty;
      CommonEmptyView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = ViewIds.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and runs only
      // once all four views were found.
      return new FragmentInteractiveMessageMainBinding((ConstraintLayout) rootView,
          groupInteractiveMain, layoutEmpty, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
