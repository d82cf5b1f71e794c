/*
 * Binds an item with seven required children under a ConstraintLayout root: a plain View, a nested
 * ConstraintLayout, an EChartsWebView, three TextViews and another plain View. Inflation always
 * goes through inflateAttached, which inflates without attaching and then calls bind. bind
 * resolves each child by id in the order shown and builds the binding only if all seven are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.check.report.view.EChartsWebView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSubmissionRadarChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id bg, so the field name and the id differ.
   */
  @NonNull
  public final View background;

  /**
   * Bound from id cl_empty. It is a nested ConstraintLayout and a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Bound from id ew_radar, which must be an EChartsWebView, or the lookup's cast throws
   * ClassCastException.
   */
  @NonNull
  public final EChartsWebView radarChart;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkSubmissionRadarChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ConstraintLayout emptyLayout,
      @NonNull EChartsWebView radarChart, @NonNull TextView tvEmpty, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.background = background;
    this.emptyLayout = emptyLayout;
    this.radarChart = radarChart;
    this.tvEmpty = tvEmpty;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSubmissionRadarChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateAttached with a null parent and no attaching, so the root has no layout
    // params from a container.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSubmissionRadarChartBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the item root. The addView below attaches it only on
    // request and needs a non-null parent when it does.
    View root = inflater.inflate(LayoutIds.item_home_work_submission_radar_chart,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSubmissionRadarChartBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here. Later lookups are skipped and id names the
    // failing view for the throw.
    missingId: {
      id = ViewIds.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.cl_empty;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.ew_radar;
      // The lookup searches descendants of the root only. A view with this id elsewhere in the
      // window is not considered.
      EChartsWebView radarChart = ViewBindings.findChildViewById(rootView, id);
      if (radarChart == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is then cast to ConstraintLayout.
      return new ItemHomeWorkSubmissionRadarChartBinding((ConstraintLayout) rootView, background,
          emptyLayout, radarChart, tvEmpty, tvSubtitle, tvTitle, viewMarkHeader);
    }
    // Example: if only tv_subtitle is missing, the first four lookups succeed, the fifth breaks
    // with id set to ViewIds.tv_subtitle, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
