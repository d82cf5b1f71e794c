/*
 * Gives typed access to the main screen's layout. `inflate` builds the view tree from
 * `activity_main` and hands it to `bind`. `bind` finds the content frame and the tab bar by ID and
 * stores them, with the root, in final fields. The constructor is private, so every instance comes
 * from `bind` with all three views present. A missing child ends in a `NullPointerException`
 * naming its ID. A root that is not a `RelativeLayout` fails the cast.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.widget.HomeTabLayout;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final HomeTabLayout homeTab;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull HomeTabLayout homeTab) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.homeTab = homeTab;
  }

  /**
   * Narrows the `ViewBinding` return type to `RelativeLayout`, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left false here and done by `addView` below, so `bind` gets the inflated root itself in both
    // cases.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    // Children are checked in source order, so when both are absent the message names
    // `fragment_content`, the first one tried.
    missingId: {
      id = ViewIds.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = ViewIds.home_tab;
      HomeTabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, fragmentContent, homeTab);
    }
    // `getResourceName` turns the numeric ID back into its full resource name, which makes the
    // exception text point at the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
