/*
 * Binds the fragment_notication_interactive layout: a LinearLayout root holding a
 * CustomRadioGroup, a NoScrollViewPager and a CommonHeaderView. The inflate overloads create the
 * view tree and forward it to bind; bind may also be used alone on an inflated view. bind looks
 * the three children up in order, records each id before its search and throws at the first absent
 * one, so the constructor only runs once all three exist.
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

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.CustomRadioGroup;
import com.brasavia.common.view.NoScrollViewPager;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentNoticationInteractiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioGroup customRadioGroup;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final CommonHeaderView header;

  private FragmentNoticationInteractiveBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRadioGroup customRadioGroup, @NonNull NoScrollViewPager viewPager,
      @NonNull CommonHeaderView header) {
    this.rootView = rootView;
    this.customRadioGroup = customRadioGroup;
    this.viewPager = viewPager;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticationInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticationInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_notication_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticationInteractiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.mCustomRadioGroup;
      CustomRadioGroup customRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (customRadioGroup == null) {
        break missingId;
      }

      id = ViewIds.mViewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The header lookup reuses the rl_title id; if it is absent, the error names rl_title, not a
      // header id.
      id = ViewIds.rl_title;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new FragmentNoticationInteractiveBinding((LinearLayout) rootView, customRadioGroup,
          viewPager, header);
    }
    // id holds whichever lookup broke out of the block, so the message always names the first
    // missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
