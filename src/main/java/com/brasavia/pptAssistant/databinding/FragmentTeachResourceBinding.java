/*
 * Connects the fragment_teach_resource layout to typed references for six children under a
 * ConstraintLayout root: a MagicIndicator, a SuperTextView, a NoScrollViewPager and three plain
 * Views. The inflate overloads build the view tree and pass its root to bind, which resolves each
 * child by id in a fixed order. All six must exist; the first one absent stops the lookup and
 * raises an exception naming it.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentTeachResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View popupView;

  @NonNull
  public final MagicIndicator tabLayoutType;

  @NonNull
  public final SuperTextView tvAddResource;

  @NonNull
  public final View view;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final View viewTabLayout;

  private FragmentTeachResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View popupView, @NonNull MagicIndicator tabLayoutType,
      @NonNull SuperTextView tvAddResource, @NonNull View view,
      @NonNull NoScrollViewPager viewPager, @NonNull View viewTabLayout) {
    this.rootView = rootView;
    this.popupView = popupView;
    this.tabLayoutType = tabLayoutType;
    this.tvAddResource = tvAddResource;
    this.view = view;
    this.viewPager = viewPager;
    this.viewTabLayout = viewTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching, when requested, is done below and requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_teach_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachResourceBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookup order is popup_view, tabLayout_type, tv_add_resource, view, view_pager,
    // view_tabLayout. For example, if only view_pager is absent, the first four lookups succeed
    // and the message names view_pager.
    missingId: {
      id = ViewIds.popup_view;
      View popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout_type;
      MagicIndicator tabLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutType == null) {
        break missingId;
      }

      id = ViewIds.tv_add_resource;
      SuperTextView tvAddResource = ViewBindings.findChildViewById(rootView, id);
      if (tvAddResource == null) {
        break missingId;
      }

      id = ViewIds.view;
      // Because the target type is plain View, this lookup succeeds for whatever view carries this
      // id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.view_tabLayout;
      View viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast.
      return new FragmentTeachResourceBinding((ConstraintLayout) rootView, popupView, tabLayoutType,
          tvAddResource, view, viewPager, viewTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
