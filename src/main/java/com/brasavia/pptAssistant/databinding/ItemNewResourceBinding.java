/*
 * Binds the resource list item, whose root is a LinearLayout holding a right-hand
 * ConstraintLayout, four image views, a progress bar, four text views and two plain views. bind
 * resolves the twelve children in a fixed order, stops at the first one missing, and calls the
 * private constructor only when all are found. The factories inflate the layout and route through
 * bind, and getRoot returns the LinearLayout so callers can add it to a hierarchy.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemNewResourceBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts the inflated root to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by cl_right below the root; it is a child, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView resourceIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView pushStateText;

  @NonNull
  public final TextView resourceNameText;

  @NonNull
  public final TextView sizeText;

  /**
   * Bound from the ID named view, the first of the two plain View children.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final View topLine;

  private ItemNewResourceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout rightLayout, @NonNull ImageView moreIcon,
      @NonNull ImageView resourceIcon, @NonNull ImageView selectIcon,
      @NonNull ImageView shareIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView createTimeText, @NonNull TextView pushStateText,
      @NonNull TextView resourceNameText, @NonNull TextView sizeText,
      @NonNull View separatorView, @NonNull View topLine) {
    this.rootView = rootView;
    this.rightLayout = rightLayout;
    this.moreIcon = moreIcon;
    this.resourceIcon = resourceIcon;
    this.selectIcon = selectIcon;
    this.shareIcon = shareIcon;
    this.progressBar = progressBar;
    this.createTimeText = createTimeText;
    this.pushStateText = pushStateText;
    this.resourceNameText = resourceNameText;
    this.sizeText = sizeText;
    this.separatorView = separatorView;
    this.topLine = topLine;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewResourceBinding inflateWithParent(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached, so the parent, if any, only supplies layout params for the LinearLayout
    // root. Attaching happens below and needs a non-null parent.
    View inflate = inflater.inflate(LayoutIds.item_new_resource, parent, false);
    if (attachToParent) {
      parent.addView(inflate);
    }

    return bind(inflate);
  }

  @NonNull
  public static ItemNewResourceBinding bind(@NonNull View view) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // Field names differ from the IDs they come from, for example rightLayout from cl_right. The
      // lookup depends only on the ID.
      id = ViewIds.cl_right;
      // Each result is assigned to the declared type, so a widget of another class at one of these
      // IDs throws ClassCastException at the assignment rather than the missing-view exception.
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(view, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(view, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_ResourceIcon;
      ImageView resourceIcon = ViewBindings.findChildViewById(view, id);
      if (resourceIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(view, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(view, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = ViewIds.mProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_CreateTime;
      TextView createTimeText = ViewBindings.findChildViewById(view, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_PushState;
      TextView pushStateText = ViewBindings.findChildViewById(view, id);
      if (pushStateText == null) {
        break missingId;
      }

      id = ViewIds.tv_ResourceName;
      TextView resourceNameText = ViewBindings.findChildViewById(view, id);
      if (resourceNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_Size;
      TextView sizeText = ViewBindings.findChildViewById(view, id);
      if (sizeText == null) {
        break missingId;
      }

      id = ViewIds.view;
      View separatorView = ViewBindings.findChildViewById(view, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View topLine = ViewBindings.findChildViewById(view, id);
      if (topLine == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twelve lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new ItemNewResourceBinding((LinearLayout) view, rightLayout, moreIcon, resourceIcon,
          selectIcon, shareIcon, progressBar, createTimeText, pushStateText, resourceNameText,
          sizeText, separatorView, topLine);
    }
    // id holds the failed lookup. If the first nine views up to tv_ResourceName exist but tv_Size
    // does not, the message names tv_Size.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNewResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned item is unattached.
    return inflateWithParent(inflater, null, false);
  }
}
