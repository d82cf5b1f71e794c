/*
 * Binds the fragment_notice_select layout: a MagicIndicator and a NoScrollViewPager under a
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind, which
 * finds both views by id or throws with the name of the missing one.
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

import com.brasavia.common.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentNoticeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id mSelectMagicIndicator, which differs from the mMagicIndicator id behind
   * the field of the same name in FragmentNoticeReadMainBinding.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Declared as NoScrollViewPager, so the view under view_pager must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentNoticeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so the binding wraps this layout's root rather than the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_notice_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.mSelectMagicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentNoticeSelectBinding((ConstraintLayout) rootView, magicIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
