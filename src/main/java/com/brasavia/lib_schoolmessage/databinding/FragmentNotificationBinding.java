/*
 * Binds the fragment_notification layout: a LinearLayout root that holds a MagicIndicator and a
 * ViewPager. The inflate overloads produce the view and pass it to bind, which treats the root
 * itself as the container and finds the other two children by id. A missing child makes bind throw
 * with that id's resource name, so the holder only exists with every field set.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.res2.LayoutIds;
import app.res2.ViewIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater, so true with a null parent
    // fails there.
    View root = inflater.inflate(LayoutIds.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set; a root that is not a LinearLayout throws
      // ClassCastException here, never the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      // From here on, each lookup first stores its id so a break reports the right one, for
      // example magic_indicator when the indicator is absent.
      id = ViewIds.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.vp_notification;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentNotificationBinding((LinearLayout) rootView, container, magicIndicator,
          viewPager);
    }
    // Only reachable via break, so id always holds magic_indicator or vp_notification here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
