/*
 * Binds the fragment_compare_detail layout: a ConstraintLayout root with six required children,
 * one of which is wrapped in its own nested SboardBottomLayoutBinding instead of being stored as a
 * view. inflate and inflateAndAttach both end in bind. bind checks ids in a fixed order and builds
 * the nested binding as soon as bottom_control_view is found. It throws a NullPointerException
 * naming the first id that has no view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentCompareDetailBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  /**
   * This holds a nested binding, not a view; the bottom control's children are reached through
   * this field's own members.
   */
  @NonNull public final SboardBottomLayoutBinding bottomControlView;

  @NonNull public final ImageView imgRotate;

  @NonNull public final ImageView next;

  @NonNull public final TextView pageIndicator;

  @NonNull public final ImageView pre;

  @NonNull public final ViewPager2 viewPager;

  private FragmentCompareDetailBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull SboardBottomLayoutBinding bottomControlView,
      @NonNull ImageView imgRotate,
      @NonNull ImageView next,
      @NonNull TextView pageIndicator,
      @NonNull ImageView pre,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.bottomControlView = bottomControlView;
    this.imgRotate = imgRotate;
    this.next = next;
    this.pageIndicator = pageIndicator;
    this.pre = pre;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCompareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back, then attaches it manually only
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.fragment_compare_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottom_control_view;
      // Looked up as a plain View because only the nested bind needs its contents; no cast to a
      // specific class happens here.
      View bottomControlView = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlView == null) {
        break missingId;
      }
      SboardBottomLayoutBinding binding_bottomControlView;{
      // The nested binding is built before img_rotate and the later ids are checked. Any exception
      // thrown by SboardBottomLayoutBinding.bind therefore propagates out of this method, and no
      // later lookup runs.
      binding_bottomControlView = SboardBottomLayoutBinding.bind(bottomControlView);}

      id = ViewIds.img_rotate;
      ImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = ViewIds.next;
      // Like the other typed lookups, this casts to ImageView, so a view of another class under
      // this id raises ClassCastException.
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = ViewIds.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.pre;
      ImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after every child lookup has passed.
      return new FragmentCompareDetailBinding((ConstraintLayout) rootView, binding_bottomControlView,
          imgRotate, next, pageIndicator, pre, viewPager);
    }
    // This is reached only through a break, with id holding the failed lookup's id, which is
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
