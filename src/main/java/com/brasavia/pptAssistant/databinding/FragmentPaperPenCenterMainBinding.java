/*
 * Binds the fragment_pan_pen_center_main layout's eight child views to typed, non-null fields so
 * callers can use them without their own lookups. A caller either calls inflate, which inflates
 * the layout, optionally adds it to a parent and hands it to bind, or calls bind on a view
 * inflated elsewhere. bind searches for the ids in a fixed order and builds the object only when
 * all eight are found. The first missing one ends the search with a NullPointerException that
 * names it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class FragmentPaperPenCenterMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout createSmartBookLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final TextView createBookText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only caller, and it passes each view only after its lookup returned
   * non-null under one root.
   */
  private FragmentPaperPenCenterMainBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout createSmartBookLayout, @NonNull ConstraintLayout topLayout,
      @NonNull ImageView imageView, @NonNull MagicIndicator magicIndicator,
      @NonNull CommonHeaderView headerView, @NonNull TextView createBookText,
      @NonNull TextView tipText, @NonNull ViewPager viewPager) {
    this.root = root;
    this.createSmartBookLayout = createSmartBookLayout;
    this.topLayout = topLayout;
    this.imageView = imageView;
    this.magicIndicator = magicIndicator;
    this.headerView = headerView;
    this.createBookText = createBookText;
    this.tipText = tipText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaperPenCenterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view; attaching, if asked, is done by hand just below.
    View root = inflater.inflate(LayoutIds.fragment_paper_pen_center_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperPenCenterMainBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Success leaves only through the return at the end of the block; any break skips to the error
    // path with id still holding the id that failed.
    missingId: {
      id = ViewIds.cl_create_smart_book;
      ConstraintLayout createSmartBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (createSmartBookLayout == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if cl_top is absent, id equals ViewIds.cl_top at the
      // break, that name goes into the message, and imageView4 and later ids are never searched.
      id = ViewIds.cl_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.imageView4;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.mMagicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.tv_create_book;
      TextView createBookText = ViewBindings.findChildViewById(rootView, id);
      if (createBookText == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here even though every child was found.
      return new FragmentPaperPenCenterMainBinding((LinearLayout) rootView, createSmartBookLayout,
          topLayout, imageView, magicIndicator, headerView, createBookText, tipText, viewPager);
    }
    // getResourceName gives the package:type/name form of the saved id, so the message says which
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPaperPenCenterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }
}
