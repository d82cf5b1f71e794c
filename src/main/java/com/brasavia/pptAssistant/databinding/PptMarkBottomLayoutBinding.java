/*
 * Binds the ppt_mark_bottom_layout layout, whose RelativeLayout root must contain a TextView with
 * id back and a WBPenToolBarView with id pen_tool_bar. inflate builds the view tree and hands its
 * root to bind. bind checks both children before it constructs the binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class PptMarkBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView back;

  @NonNull
  public final WBPenToolBarView penToolBar;

  private PptMarkBottomLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView back, @NonNull WBPenToolBarView penToolBar) {
    this.rootLayout = rootLayout;
    this.back = back;
    this.penToolBar = penToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PptMarkBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptMarkBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root, not the parent; any
    // attaching is done by addView below.
    View root = inflater.inflate(LayoutIds.ppt_mark_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptMarkBottomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Unlike the control-bottom binding, id is assigned only inside each failure branch, just
      // before the break, which covers every exit from the label.
      TextView back = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.back);
      if (back == null) {
        id = ViewIds.back;
        break missingId;
      }

      // A pen_tool_bar view of any class other than WBPenToolBarView or a subclass throws
      // ClassCastException here.
      WBPenToolBarView penToolBar = (WBPenToolBarView) ViewBindings.findChildViewById(rootView,
          ViewIds.pen_tool_bar);
      if (penToolBar == null) {
        id = ViewIds.pen_tool_bar;
        break missingId;
      }

      // The RelativeLayout cast runs only after both children are found, so a root of another type
      // throws ClassCastException.
      return new PptMarkBottomLayoutBinding((RelativeLayout) rootView, back, penToolBar);
    }
    // Only the break path gets here, with id holding the first child that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
