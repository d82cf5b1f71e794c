/*
 * Binds a smart-book class row: a LinearLayout root holding an inner ConstraintLayout, a selection
 * image, a progress bar, a class-name SuperTextView, a number label and a divider view. inflate
 * hands the new view to bind, which resolves all six children by id in declaration order and only
 * then casts the root and builds the binding. The first child not found stops the search, and its
 * resource name goes into a NullPointerException.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSmartBookClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id constraint as a child of the root LinearLayout, unlike the layout fields above
   * that are the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SuperTextView tvClassName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Typed as a plain View, so the lookup for view_line accepts a view of any class.
   */
  @NonNull
  public final View viewLine;

  private ItemSmartBookClassBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivSelect,
      @NonNull ProgressBar progressBar, @NonNull SuperTextView tvClassName,
      @NonNull TextView tvNumber, @NonNull View viewLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivSelect = ivSelect;
    this.progressBar = progressBar;
    this.tvClassName = tvClassName;
    this.tvNumber = tvNumber;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartBookClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBookClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches the view. addView runs here when
    // attachToParent is true and throws NullPointerException for a null parent.
    View root = inflater.inflate(LayoutIds.item_smart_book_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBookClassBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup. If tv_number is absent after the first four children are
    // found, the break leaves id equal to tv_number and the message names it.
    int id;
    missingId: {
      id = ViewIds.constraint;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_class_name;
      SuperTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type raises ClassCastException only
      // after all six children were found.
      return new ItemSmartBookClassBinding((LinearLayout) rootView, constraintLayout, ivSelect,
          progressBar, tvClassName, tvNumber, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
