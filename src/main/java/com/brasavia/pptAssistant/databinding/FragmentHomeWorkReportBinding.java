/*
 * Holds typed references to the seven required child views of the fragment_home_work_report
 * layout: a content frame, a class-selection row with its name text and arrow, a tab indicator, a
 * header and a pager. Callers either inflate the layout through an inflate overload, which ends in
 * bind, or call bind on a view they already hold. bind looks the children up in a fixed order. It
 * either builds the binding from all seven or throws for the first one absent, so a returned
 * binding never has a null field.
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

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkReportBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot, which narrows the ViewBinding return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout classSelectLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final TextView classNameView;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHomeWorkReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView arrowView,
      @NonNull LinearLayout classSelectLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull CommonHeaderView header, @NonNull TextView classNameView,
      @NonNull NoScrollViewPager viewPager) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.arrowView = arrowView;
    this.classSelectLayout = classSelectLayout;
    this.magicIndicator = magicIndicator;
    this.header = header;
    this.classNameView = classNameView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeWorkReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root. When attachToParent is true, addView below
    // does it, and that requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReportBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // Lookups run in the order written. If several views are absent, only the first in this order
    // is named. For example, with both fl_content and view_pager absent, the message names
    // fl_content.
    missingId: {
      id = ViewIds.fl_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_select_class_arrow;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = ViewIds.ll_select_class;
      LinearLayout classSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (classSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // rl_title is the same id used for the header in the recycler layout. The search covers only
      // this rootView, so the two layouts do not interfere.
      id = ViewIds.rl_title;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      TextView classNameView = ViewBindings.findChildViewById(rootView, id);
      if (classNameView == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed. The arguments must stay in the
      // constructor's parameter order, since several share a type.
      return new FragmentHomeWorkReportBinding((ConstraintLayout) rootView, contentLayout,
          arrowView, classSelectLayout, magicIndicator, header, classNameView, viewPager);
    }
    // The message joins the fixed prefix with the resource name of the id left from the failed
    // step, for example one ending in ":id/tv_class_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
