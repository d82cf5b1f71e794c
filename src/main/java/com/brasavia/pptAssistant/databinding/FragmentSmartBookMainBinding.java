/*
 * Gives typed access to the LayoutIds.fragment_smart_book_main layout: a LinearLayout root holding
 * a MagicIndicator, a CommonHeaderView title bar and a ViewPager. inflate builds the view tree and
 * bind looks up the three views, so a caller gets either a complete binding or an exception. The
 * binding only holds references and does not connect the indicator to the pager.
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
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentSmartBookMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final CommonHeaderView titleBar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSmartBookMainBinding(@NonNull LinearLayout root,
      @NonNull MagicIndicator indicator, @NonNull CommonHeaderView titleBar,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmartBookMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartBookMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_smart_book_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartBookMainBinding bind(@NonNull View rootView) {
    // The labeled block is a single exit for all three checks: each miss breaks out with id still
    // set to the view that was not found.
    int id;
    missingId: {
      id = ViewIds.mMagicIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor is private, so this is the only place an instance is created.
      return new FragmentSmartBookMainBinding((LinearLayout) rootView, indicator, titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
