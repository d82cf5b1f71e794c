/*
 * Holds typed references to the eight child views of a ConstraintLayout row, so callers reach them
 * without repeated lookups. inflate passes to inflateAndAttach, which inflates the layout resource
 * and hands the new root to bind. bind resolves each child by id and either builds the holder or
 * throws, naming the first id it could not find. bind can also be called directly on a view
 * inflated elsewhere, provided its root is a ConstraintLayout.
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

/**
 * Only bind creates instances, and only after null-checking each lookup, so every public field is
 * non-null and fixed once the holder is built.
 */
public final class ItemHomeWorkTikuDetailsRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCorrectName;

  @NonNull
  public final TextView tvTikuBaidui;

  @NonNull
  public final TextView tvTikuError;

  @NonNull
  public final TextView tvTikuRight;

  @NonNull
  public final TextView tvZuodaguiji;

  @NonNull
  public final View viewTikuBaidui;

  @NonNull
  public final View viewTikuError;

  @NonNull
  public final View viewTikuRight;

  private ItemHomeWorkTikuDetailsRemindBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvCorrectName, @NonNull TextView tvTikuBaidui,
      @NonNull TextView tvTikuError, @NonNull TextView tvTikuRight, @NonNull TextView tvZuodaguiji,
      @NonNull View viewTikuBaidui, @NonNull View viewTikuError, @NonNull View viewTikuRight) {
    this.root = root;
    this.tvCorrectName = tvCorrectName;
    this.tvTikuBaidui = tvTikuBaidui;
    this.tvTikuError = tvTikuError;
    this.tvTikuRight = tvTikuRight;
    this.tvZuodaguiji = tvZuodaguiji;
    this.viewTikuBaidui = viewTikuBaidui;
    this.viewTikuError = viewTikuError;
    this.viewTikuRight = viewTikuRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemHomeWorkTikuDetailsRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsRemindBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.item_home_work_tiku_details_remind, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsRemindBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, id still holds the view that was not found.
    int id;
    // Breaking out skips the return and reaches the throw. Lookups run in field order, so when
    // several views are missing only the first is reported; tvCorrectName, for example, wins over
    // tv_tiku_error.
    missingId: {
      id = ViewIds.tvCorrectName;
      TextView tvCorrectName = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectName == null) {
        break missingId;
      }

      id = ViewIds.tv_tiku_baidui;
      TextView tvTikuBaidui = ViewBindings.findChildViewById(rootView, id);
      if (tvTikuBaidui == null) {
        break missingId;
      }

      id = ViewIds.tv_tiku_error;
      TextView tvTikuError = ViewBindings.findChildViewById(rootView, id);
      if (tvTikuError == null) {
        break missingId;
      }

      id = ViewIds.tv_tiku_right;
      TextView tvTikuRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTikuRight == null) {
        break missingId;
      }

      id = ViewIds.tvZuodaguiji;
      TextView tvZuodaguiji = ViewBindings.findChildViewById(rootView, id);
      if (tvZuodaguiji == null) {
        break missingId;
      }

      id = ViewIds.view_tiku_baidui;
      View viewTikuBaidui = ViewBindings.findChildViewById(rootView, id);
      if (viewTikuBaidui == null) {
        break missingId;
      }

      id = ViewIds.view_tiku_error;
      View viewTikuError = ViewBindings.findChildViewById(rootView, id);
      if (viewTikuError == null) {
        break missingId;
      }

      id = ViewIds.view_tiku_right;
      View viewTikuRight = ViewBindings.findChildViewById(rootView, id);
      if (viewTikuRight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // every child was found.
      return new ItemHomeWorkTikuDetailsRemindBinding((ConstraintLayout) rootView, tvCorrectName,
          tvTikuBaidui, tvTikuError, tvTikuRight, tvZuodaguiji, viewTikuBaidui, viewTikuError,
          viewTikuRight);
    }
    // Converts the numeric id to its resource name, of the form package:id/tv_tiku_right for that
    // view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
