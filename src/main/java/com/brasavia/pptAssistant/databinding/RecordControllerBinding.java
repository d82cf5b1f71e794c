/*
 * Binds the record_controller layout, a LinearLayout root with an ImageView, a nested
 * LinearLayout, four SuperTextViews and two untyped views. inflate inflates the layout and sends
 * its root to bind. bind looks up each child and constructs the binding once all are present. The
 * root appears twice in the result, as the private rootLayout returned by getRoot and as the
 * public controllerRoot field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class RecordControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView imgShowOrDismiss;

  @NonNull
  public final LinearLayout llControllerFun;

  /**
   * Holds the same object as rootLayout, since bind takes it from rootView instead of looking up a
   * child, so it never triggers the missing-view error.
   */
  @NonNull
  public final LinearLayout controllerRoot;

  @NonNull
  public final SuperTextView stvStart;

  @NonNull
  public final SuperTextView stvStop;

  @NonNull
  public final SuperTextView stvTime;

  @NonNull
  public final SuperTextView stvWb;

  /**
   * Typed as plain View, so any view class with this id is accepted; the same holds for viewLine2.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private RecordControllerBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView imgShowOrDismiss, @NonNull LinearLayout llControllerFun,
      @NonNull LinearLayout controllerRoot, @NonNull SuperTextView stvStart,
      @NonNull SuperTextView stvStop, @NonNull SuperTextView stvTime, @NonNull SuperTextView stvWb,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootLayout = rootLayout;
    this.imgShowOrDismiss = imgShowOrDismiss;
    this.llControllerFun = llControllerFun;
    this.controllerRoot = controllerRoot;
    this.stvStart = stvStart;
    this.stvStop = stvStop;
    this.stvTime = stvTime;
    this.stvWb = stvWb;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecordControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root itself; attaching, when
    // asked for, is done by addView below.
    View root = inflater.inflate(LayoutIds.record_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordControllerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The first lookup; if img_show_or_dismiss and stv_stop are both absent, only
      // img_show_or_dismiss is reported.
      ImageView imgShowOrDismiss = (ImageView) ViewBindings.findChildViewById(rootView,
          ViewIds.img_show_or_dismiss);
      if (imgShowOrDismiss == null) {
        id = ViewIds.img_show_or_dismiss;
        break missingId;
      }

      LinearLayout llControllerFun = (LinearLayout) ViewBindings.findChildViewById(rootView,
          ViewIds.ll_controller_fun);
      if (llControllerFun == null) {
        id = ViewIds.ll_controller_fun;
        break missingId;
      }

      // This cast runs before the stv_start lookup, so a root that is not a LinearLayout throws
      // ClassCastException here even when later children are missing, unlike bindings that cast
      // the root only at the end.
      LinearLayout controllerRoot = (LinearLayout) rootView;

      SuperTextView stvStart = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.stv_start);
      if (stvStart == null) {
        id = ViewIds.stv_start;
        break missingId;
      }

      SuperTextView stvStop = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.stv_stop);
      if (stvStop == null) {
        id = ViewIds.stv_stop;
        break missingId;
      }

      SuperTextView stvTime = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.stv_time);
      if (stvTime == null) {
        id = ViewIds.stv_time;
        break missingId;
      }

      SuperTextView stvWb = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.stv_wb);
      if (stvWb == null) {
        id = ViewIds.stv_wb;
        break missingId;
      }

      // No cast is applied, so this lookup can fail only by returning null.
      View viewLine1 = ViewBindings.findChildViewById(rootView, ViewIds.view_line1);
      if (viewLine1 == null) {
        id = ViewIds.view_line1;
        break missingId;
      }

      View viewLine2 = ViewBindings.findChildViewById(rootView, ViewIds.view_line2);
      if (viewLine2 == null) {
        id = ViewIds.view_line2;
        break missingId;
      }

      // rootView is passed twice, once as the root and again through controllerRoot, so both
      // fields refer to one object.
      return new RecordControllerBinding((LinearLayout) rootView, imgShowOrDismiss, llControllerFun,
          controllerRoot, stvStart, stvStop, stvTime, stvWb, viewLine1, viewLine2);
    }
    // Only the break path reaches here, with id set in the failing branch; getResourceName gives
    // the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
