/*
 * Holds typed references to the five TextViews of a ConstraintLayout-rooted item layout. Either
 * inflate overload produces the root and passes it to bind. bind resolves each child by id in a
 * fixed order and builds the binding only when all five exist. Otherwise it throws, naming the
 * first id that was not found.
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

public final class ItemHomeWorkTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTypeNumber;

  @NonNull
  public final TextView tvTypePercent;

  @NonNull
  public final TextView tvTypeType;

  private ItemHomeWorkTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBottom,
      @NonNull TextView tvTop, @NonNull TextView tvTypeNumber, @NonNull TextView tvTypePercent,
      @NonNull TextView tvTypeType) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
    this.tvTypeNumber = tvTypeNumber;
    this.tvTypePercent = tvTypePercent;
    this.tvTypeType = tvTypeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent to supply layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout's own root rather than
    // parent. parent only supplies layout params, and attaching is done below with addView.
    View root = inflater.inflate(LayoutIds.item_home_work_type, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTypeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // Example: if tv_bottom and tv_top are found but tv_type_number is not, id still holds
    // ViewIds.tv_type_number at the break. The exception then names that resource, and the later
    // ids are never searched.
    missingId: {
      id = ViewIds.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = ViewIds.tv_type_number;
      TextView tvTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_type_percent;
      TextView tvTypePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePercent == null) {
        break missingId;
      }

      id = ViewIds.tv_type_type;
      TextView tvTypeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemHomeWorkTypeBinding((ConstraintLayout) rootView, tvBottom, tvTop, tvTypeNumber,
          tvTypePercent, tvTypeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
