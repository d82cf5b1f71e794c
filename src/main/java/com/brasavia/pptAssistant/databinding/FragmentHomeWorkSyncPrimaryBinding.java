/*
 * Binds the sync-primary layout, rooted in a LinearLayout, to seven child views: a back icon,
 * title containers, a CustomRadioGroup, a TextView, a plain bottom View and a NoScrollViewPager.
 * inflate and inflateWithParent inflate the layout and hand the root to bind. bind checks each ID
 * in turn and builds the binding only when every view exists; otherwise it throws naming the first
 * missing one.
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

import com.brasavia.common.view.CustomRadioGroup;
import com.brasavia.common.view.NoScrollViewPager;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentHomeWorkSyncPrimaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * Filled from ID mCBG_subject and typed as CustomRadioGroup, so that view must be a
   * CustomRadioGroup in the layout.
   */
  @NonNull
  public final CustomRadioGroup subjectGroup;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView chosenText;

  /**
   * Typed as plain View, so the lookup accepts any view class for ID view_bottom.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHomeWorkSyncPrimaryBinding(@NonNull LinearLayout root,
      @NonNull ImageView backIcon, @NonNull FrameLayout titleLayout,
      @NonNull CustomRadioGroup subjectGroup, @NonNull ConstraintLayout titleBar,
      @NonNull TextView chosenText, @NonNull View bottomView,
      @NonNull NoScrollViewPager viewPager) {
    this.root = root;
    this.backIcon = backIcon;
    this.titleLayout = titleLayout;
    this.subjectGroup = subjectGroup;
    this.titleBar = titleBar;
    this.chosenText = chosenText;
    this.bottomView = bottomView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkSyncPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must add the returned root to a container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSyncPrimaryBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without being attached to it; the addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_sync_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSyncPrimaryBinding bind(@NonNull View rootView) {
    int id;
    // The block runs seven lookups in order; a null result breaks out at once, leaving id at the
    // ID that failed for the message below.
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

      id = ViewIds.mCBG_subject;
      // The lookup's declared type must match the real view class, since findChildViewById returns
      // it through a generic cast.
      CustomRadioGroup subjectGroup = ViewBindings.findChildViewById(rootView, id);
      if (subjectGroup == null) {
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

      id = ViewIds.view_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; the cast throws ClassCastException otherwise.
      return new FragmentHomeWorkSyncPrimaryBinding((LinearLayout) rootView, backIcon, titleLayout,
          subjectGroup, titleBar, chosenText, bottomView, viewPager);
    }
    // Example: if every ID through rl_title resolves but tv_chosen is absent, id is tv_chosen here
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
