/*
 * Holds the views of one answer statistics row as final fields: a next icon image, a ProgressBar,
 * three TextViews and a plain View under a ConstraintLayout root. Inflating passes the root to
 * bind, which looks up six children in a fixed order and either builds the binding or throws,
 * naming the first missing id. Several field names differ from the ids they are bound from, so
 * search the ids in bind when tracing a view back to the layout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkAnswerStatisticsBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from img_next, not from an id matching the field name.
   */
  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from tv_answer_statistics_order; sublistOrder comes from tv_answer_sublist_order and
   * percent from tv_percent.
   */
  @NonNull
  public final TextView statisticsOrder;

  @NonNull
  public final TextView sublistOrder;

  @NonNull
  public final TextView percent;

  /**
   * Bound from view_line and typed as plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View line;

  private ItemHomeWorkAnswerStatisticsBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView statisticsOrder, @NonNull TextView sublistOrder, @NonNull TextView percent,
      @NonNull View line) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.progressBar = progressBar;
    this.statisticsOrder = statisticsOrder;
    this.sublistOrder = sublistOrder;
    this.percent = percent;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_answer_statistics_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsBodyBinding bind(@NonNull View rootView) {
    // On the first missing child view, the label is left with the id that was not found.
    int id;
    // Lookups follow alphabetical order of resource name, img_next through view_line; for example,
    // with progress_bar and tv_percent both missing, progress_bar is reported.
    missingId: {
      id = ViewIds.img_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      // The declared ProgressBar type casts the found view, so a view of another class under
      // progress_bar throws ClassCastException rather than breaking out.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_answer_statistics_order;
      TextView statisticsOrder = ViewBindings.findChildViewById(rootView, id);
      if (statisticsOrder == null) {
        break missingId;
      }

      id = ViewIds.tv_answer_sublist_order;
      TextView sublistOrder = ViewBindings.findChildViewById(rootView, id);
      if (sublistOrder == null) {
        break missingId;
      }

      id = ViewIds.tv_percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemHomeWorkAnswerStatisticsBodyBinding((ConstraintLayout) rootView, nextIcon,
          progressBar, statisticsOrder, sublistOrder, percent, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
