/*
 * Wraps one inflated row layout and exposes its four required child views as typed final fields.
 * Either inflate overload loads the layout and hands its root to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when all four are found; otherwise it throws,
 * naming the first id that was missing. Instances come only from bind through the private
 * constructor, so every field of an existing binding is non-null.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkStatisticsDetailsResourceBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the ConstraintLayout that bind
   * casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView memberNumber;

  @NonNull
  public final TextView resourceTitle;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkStatisticsDetailsResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView memberNumber, @NonNull TextView resourceTitle,
      @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.memberNumber = memberNumber;
    this.resourceTitle = resourceTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsResourceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false, so parent only supplies layout params;
   * attaching is done here by addView, which requires a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static ItemHomeWorkStatisticsDetailsResourceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_statistics_details_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsResourceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. For example, if img_arrow is found but tv_member_number is not,
    // the message names tv_member_number and the last two ids are never checked.
    missingId: {
      id = ViewIds.img_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.tv_member_number;
      TextView memberNumber = ViewBindings.findChildViewById(rootView, id);
      if (memberNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_resource_title;
      TextView resourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (resourceTitle == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the layout's root
      // to be a ConstraintLayout.
      return new ItemHomeWorkStatisticsDetailsResourceBinding((ConstraintLayout) rootView, arrow,
          memberNumber, resourceTitle, viewMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
