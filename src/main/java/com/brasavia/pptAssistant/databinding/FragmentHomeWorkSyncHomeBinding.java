/*
 * Binds the sync-home layout, rooted in a LinearLayout, to eight child views: a back icon, title
 * containers, a MagicIndicator, two TextViews, a plain bottom View and a NoScrollViewPager.
 * inflate passes a null parent to inflateWithParent, which inflates the layout, optionally
 * attaches it and calls bind. bind resolves each ID in a fixed order and returns a binding only
 * when all eight are found; otherwise it throws with the first missing ID's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentHomeWorkSyncHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * Filled from ID mMagicIndicator, a different ID from the magic_indicator used by the
   * student-state bindings.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Filled from ID rl_title and typed as ConstraintLayout, so that view must be a ConstraintLayout
   * in this layout.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView chosenText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so any view kind with ID view_bottom satisfies the lookup.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHomeWorkSyncHomeBinding(@NonNull LinearLayout root,
      @NonNull ImageView backIcon, @NonNull FrameLayout titleLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout titleBar,
      @NonNull TextView chosenText, @NonNull TextView titleText, @NonNull View bottomView,
      @NonNull NoScrollViewPager viewPager) {
    this.root = root;
    this.backIcon = backIcon;
    this.titleLayout = titleLayout;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.chosenText = chosenText;
    this.titleText = titleText;
    this.bottomView = bottomView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkSyncHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and gets no parent layout params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSyncHomeBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added at most once, by the addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_sync_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSyncHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path with id set to the ID that was not found; the
    // constructor call is reached only when all eight succeed.
    missingId: {
      id = ViewIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.mMagicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_chosen;
      TextView chosenText = ViewBindings.findChildViewById(rootView, id);
      if (chosenText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      // The ViewPager here is the NoScrollViewPager subtype, so the view with ID viewPager must be
      // that class or a subclass.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check, so another root type throws
      // ClassCastException.
      return new FragmentHomeWorkSyncHomeBinding((LinearLayout) rootView, backIcon, titleLayout,
          magicIndicator, titleBar, chosenText, titleText, bottomView, viewPager);
    }
    // Example: if iv_back and ll_title resolve but mMagicIndicator does not, id is mMagicIndicator
    // here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
