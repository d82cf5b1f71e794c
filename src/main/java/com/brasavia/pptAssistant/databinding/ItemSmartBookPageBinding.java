/*
 * Gives typed access to the two TextView children of the item_smart_book_page layout under a
 * ConstraintLayout root. inflate builds the views from the layout and passes them to bind. bind
 * finds page_name, then tv_report_default, and throws naming the first one missing.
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

public final class ItemSmartBookPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final TextView tvReportDefault;

  private ItemSmartBookPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pageName,
      @NonNull TextView tvReportDefault) {
    this.rootView = rootView;
    this.pageName = pageName;
    this.tvReportDefault = tvReportDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, because attaching is done separately by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_smart_book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBookPageBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path knows which id was missing.
    int id;
    missingId: {
      id = ViewIds.page_name;
      TextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = ViewIds.tv_report_default;
      TextView tvReportDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDefault == null) {
        break missingId;
      }

      // Needs both views present and a ConstraintLayout root, otherwise the cast throws
      // ClassCastException.
      return new ItemSmartBookPageBinding((ConstraintLayout) rootView, pageName, tvReportDefault);
    }
    // If page_name is missing, tv_report_default is never looked up and the message names
    // page_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
