/*
 * Binds the class-overview item layout: a nested ConstraintLayout clTip, ten text views and two
 * marker views, all beneath the root ConstraintLayout. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves the thirteen children in declaration order and returns a
 * binding only when all are present. A caller therefore gets either a fully populated binding or a
 * NullPointerException naming the first absent view, never a binding with null fields.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkClassOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * clTip is a second ConstraintLayout found beneath the root; it is distinct from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAverageTitle;

  @NonNull
  public final TextView tvClassOverview;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvHighestTitle;

  @NonNull
  public final TextView tvLowest;

  @NonNull
  public final TextView tvLowestTitle;

  @NonNull
  public final TextView tvQuesTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final View viewMarkHeader;

  @NonNull
  public final View viewMarkHeader1;

  private ItemHomeWorkClassOverviewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clTip, @NonNull TextView tvAverage,
      @NonNull TextView tvAverageTitle, @NonNull TextView tvClassOverview,
      @NonNull TextView tvHighest, @NonNull TextView tvHighestTitle, @NonNull TextView tvLowest,
      @NonNull TextView tvLowestTitle, @NonNull TextView tvQuesTip, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull View viewMarkHeader, @NonNull View viewMarkHeader1) {
    this.root = root;
    this.clTip = clTip;
    this.tvAverage = tvAverage;
    this.tvAverageTitle = tvAverageTitle;
    this.tvClassOverview = tvClassOverview;
    this.tvHighest = tvHighest;
    this.tvHighestTitle = tvHighestTitle;
    this.tvLowest = tvLowest;
    this.tvLowestTitle = tvLowestTitle;
    this.tvQuesTip = tvQuesTip;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.viewMarkHeader = viewMarkHeader;
    this.viewMarkHeader1 = viewMarkHeader1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkClassOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkClassOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, but the inflater never attaches the view.
    // Attachment is the explicit addView below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(LayoutIds.item_home_work_class_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkClassOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the thirteen lookups. If, say, tv_time is missing, the
    // first nine succeed, id holds tv_time and the break carries it to the message below.
    missingId: {
      id = ViewIds.cl_tip;
      // The generic result is cast to ConstraintLayout on assignment, so a view of another type
      // with this id throws ClassCastException rather than breaking out.
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = ViewIds.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = ViewIds.tv_average_title;
      TextView tvAverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_class_overview;
      TextView tvClassOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvClassOverview == null) {
        break missingId;
      }

      id = ViewIds.tv_highest;
      TextView tvHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvHighest == null) {
        break missingId;
      }

      id = ViewIds.tv_highest_title;
      TextView tvHighestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_lowest;
      TextView tvLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvLowest == null) {
        break missingId;
      }

      id = ViewIds.tv_lowest_title;
      TextView tvLowestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_ques_tip;
      TextView tvQuesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesTip == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      // The marker views are typed as plain View, so their lookups fail only when the view is
      // absent, never on its type.
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header_1;
      View viewMarkHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader1 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here, after all lookups have succeeded.
      return new ItemHomeWorkClassOverviewBinding((ConstraintLayout) rootView, clTip, tvAverage,
          tvAverageTitle, tvClassOverview, tvHighest, tvHighestTitle, tvLowest, tvLowestTitle,
          tvQuesTip, tvTime, tvTimeTitle, viewMarkHeader, viewMarkHeader1);
    }
    // Converts the numeric id into its package:type/name string, so the failure points at the
    // layout rather than at a later use of a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
