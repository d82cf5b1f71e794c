/*
 * Gives typed access to the LayoutIds.fragment_smart_book_page_home layout: a ConstraintLayout
 * root holding a CommonHeaderView, a MagicIndicator and a ViewPager. inflate produces the tree and
 * bind resolves the three views in order, returning a binding only when all are present. The ids
 * used here also appear in other bindings in this package.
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

public final class FragmentSmartBookPageHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSmartBookPageHomeBinding(@NonNull ConstraintLayout root,
      @NonNull CommonHeaderView header, @NonNull MagicIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.header = header;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmartBookPageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartBookPageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call. When attachToParent is true, the root is
    // added to parent afterwards, so the returned binding's root is already a child of parent.
    View root = inflater.inflate(LayoutIds.fragment_smart_book_page_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartBookPageHomeBinding bind(@NonNull View rootView) {
    // After a break, id holds whichever of the three lookups failed. For example, with the header
    // present but no indicator, it holds ViewIds.mMagicIndicator and the viewPager lookup is never
    // tried.
    int id;
    missingId: {
      id = ViewIds.ch_header;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.mMagicIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentSmartBookPageHomeBinding((ConstraintLayout) rootView, header, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
