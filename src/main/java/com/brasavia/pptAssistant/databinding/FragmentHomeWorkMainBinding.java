/*
 * Binds the fragment_home_work_main layout: a ConstraintLayout root with two inner
 * ConstraintLayouts, three images, a tab indicator, a search bar, a pager, a header and two text
 * views. Both inflate overloads end in bind. bind resolves these eleven children one at a time in
 * a fixed order and returns a binding only after every lookup succeeds. A missing child stops the
 * lookups at once and becomes a NullPointerException naming its id, so no partly filled binding
 * can exist. Fields are final and set only in the private constructor.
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

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.NoScrollViewPager;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkMainBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateHomework;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final HomeWorkSearchView searchBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTip;

  private FragmentHomeWorkMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreateHomework, @NonNull ConstraintLayout clTop,
      @NonNull ImageView imageView4, @NonNull ImageView ivGuide, @NonNull ImageView ivIconSearch,
      @NonNull MagicIndicator mMagicIndicator, @NonNull HomeWorkSearchView searchBar,
      @NonNull NoScrollViewPager viewPager, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvCreate, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clCreateHomework = clCreateHomework;
    this.clTop = clTop;
    this.imageView4 = imageView4;
    this.ivGuide = ivGuide;
    this.ivIconSearch = ivIconSearch;
    this.mMagicIndicator = mMagicIndicator;
    this.searchBar = searchBar;
    this.viewPager = viewPager;
    this.rlTitle = rlTitle;
    this.tvCreate = tvCreate;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is left detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated layout itself, which bind
    // needs. With true it would return the parent instead.
    View root = inflater.inflate(LayoutIds.fragment_home_work_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkMainBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order. If several views are absent, the first
      // in this order, starting with cl_create_homework, is the one reported.
      id = ViewIds.cl_create_homework;
      ConstraintLayout clCreateHomework = ViewBindings.findChildViewById(rootView, id);
      if (clCreateHomework == null) {
        break missingId;
      }

      id = ViewIds.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = ViewIds.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ViewIds.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = ViewIds.iv_icon_search;
      ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      // mMagicIndicator, searchBar and viewPager come from the mMagicIndicator, mSearchBar and
      // mViewPager ids; the field names drop the m prefix.
      id = ViewIds.mMagicIndicator;
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = ViewIds.mSearchBar;
      HomeWorkSearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.mViewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The arguments must match the constructor parameters in order. Several share a type, such
      // as the three ImageViews and two TextViews, so a swap would compile yet bind the wrong
      // views.
      return new FragmentHomeWorkMainBinding((ConstraintLayout) rootView, clCreateHomework, clTop,
          imageView4, ivGuide, ivIconSearch, mMagicIndicator, searchBar, viewPager, rlTitle,
          tvCreate, tvTip);
    }
    // id still holds the last lookup tried. If only tv_tip is absent, the ten earlier lookups
    // succeed and the message names tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
