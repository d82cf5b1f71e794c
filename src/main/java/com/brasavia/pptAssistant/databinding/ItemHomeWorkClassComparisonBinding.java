/*
 * Exposes the class-comparison row layout as typed fields: four guidelines, four text views and a
 * divider view, all found beneath the root that the inflate overloads produce. bind checks each id
 * in turn and builds the binding only after all nine lookups succeed. The first null aborts to an
 * exception that names that resource. The fields are final and set once in the private
 * constructor, so a binding keeps the references of the view tree it was bound to.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkClassComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView tvAnnualOverage;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvClassAverage;

  @NonNull
  public final TextView tvOverage;

  @NonNull
  public final View viewLine;

  /**
   * Parameter order must match the positional call in bind; several parameters share a type, so
   * swapping two TextView or Guideline arguments would still compile and silently mismatch the
   * fields.
   */
  private ItemHomeWorkClassComparisonBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull TextView tvAnnualOverage, @NonNull TextView tvClass,
      @NonNull TextView tvClassAverage, @NonNull TextView tvOverage, @NonNull View viewLine) {
    this.root = root;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.tvAnnualOverage = tvAnnualOverage;
    this.tvClass = tvClass;
    this.tvClassAverage = tvClassAverage;
    this.tvOverage = tvOverage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkClassComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkClassComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation rather than by the inflater, so the view passed to bind
    // is always the inflated layout itself, even when it is also added to parent.
    View root = inflater.inflate(LayoutIds.item_home_work_class_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkClassComparisonBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before its lookup, so the exception below reports exactly the view
    // that was not found. For example, if tv_class were absent, the four guidelines and
    // tv_annual_overage pass and the message names tv_class.
    missingId: {
      id = ViewIds.guideline_1;
      // The generic lookup result is cast to Guideline on assignment, so a child with this id of
      // another view type throws ClassCastException instead of breaking out.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ViewIds.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.guideline_4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = ViewIds.tv_annual_overage;
      TextView tvAnnualOverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualOverage == null) {
        break missingId;
      }

      id = ViewIds.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = ViewIds.tv_class_average;
      TextView tvClassAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvClassAverage == null) {
        break missingId;
      }

      id = ViewIds.tv_overage;
      TextView tvOverage = ViewBindings.findChildViewById(rootView, id);
      if (tvOverage == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemHomeWorkClassComparisonBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guideline3, guideline4, tvAnnualOverage, tvClass, tvClassAverage, tvOverage,
          viewLine);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
