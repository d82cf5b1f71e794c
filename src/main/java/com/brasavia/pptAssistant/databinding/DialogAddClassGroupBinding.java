/*
 * Binds the dialog_add_class_group layout: a RelativeLayout root holding an EditText, a
 * ConstraintLayout, three text views and a plain view. The two inflate overloads funnel into bind,
 * which resolves all six children under the given root before calling the private constructor. A
 * caller either gets a binding whose every field is non-null or an exception naming the first
 * child that could not be found. The binding holds references only and adds no listeners or state
 * of its own.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class DialogAddClassGroupBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts to it; getRoot returns this same instance for use
   * as a dialog's content view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dtGroupName;

  @NonNull
  public final ConstraintLayout llGroupName;

  @NonNull
  public final TextView tvGroupCancel;

  @NonNull
  public final TextView tvGroupSure;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final View viewGroup;

  private DialogAddClassGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dtGroupName, @NonNull ConstraintLayout llGroupName,
      @NonNull TextView tvGroupCancel, @NonNull TextView tvGroupSure,
      @NonNull TextView tvGroupTitle, @NonNull View viewGroup) {
    this.rootView = rootView;
    this.dtGroupName = dtGroupName;
    this.llGroupName = llGroupName;
    this.tvGroupCancel = tvGroupCancel;
    this.tvGroupSure = tvGroupSure;
    this.tvGroupTitle = tvGroupTitle;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddClassGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddClassGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here, with attach false, lets the inflater build layout params for the
    // root without adding it, which keeps the returned root free to be attached once below.
    View root = inflater.inflate(LayoutIds.dialog_add_class_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddClassGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.dt_group_name;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment; a view with this id of another class throws ClassCastException instead of
      // reaching the missing-view path.
      EditText dtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (dtGroupName == null) {
        break missingId;
      }

      id = ViewIds.ll_group_name;
      // A ConstraintLayout found here is a container inside the root, not the root itself; the
      // root cast happens only in the constructor call.
      ConstraintLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = ViewIds.tv_group_cancel;
      TextView tvGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_group_sure;
      TextView tvGroupSure = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSure == null) {
        break missingId;
      }

      id = ViewIds.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = ViewIds.view_group;
      View viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      return new DialogAddClassGroupBinding((RelativeLayout) rootView, dtGroupName, llGroupName,
          tvGroupCancel, tvGroupSure, tvGroupTitle, viewGroup);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
