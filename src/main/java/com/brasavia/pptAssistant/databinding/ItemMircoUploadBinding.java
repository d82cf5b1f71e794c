/*
 * Holds references to the views of the upload item layout: a progress bar, a SuperTextView retry
 * button, three text views and a line view under a ConstraintLayout root. The static factories
 * chain from inflate to inflateWithParent to bind. bind resolves every child by ID and only then
 * calls the private constructor, so no instance exists with a view missing. Callers read the
 * public final fields directly and use getRoot to place the item in a hierarchy.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemMircoUploadBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to ConstraintLayout, so a layout whose root is
   * another type fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SuperTextView retryButton;

  @NonNull
  public final TextView directionsText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView workTitleText;

  @NonNull
  public final View lineView;

  private ItemMircoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull SuperTextView retryButton,
      @NonNull TextView directionsText, @NonNull TextView progressText,
      @NonNull TextView workTitleText, @NonNull View lineView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.directionsText = directionsText;
    this.progressText = progressText;
    this.workTitleText = workTitleText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMircoUploadBinding inflateWithParent(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root and attaching
    // is done separately below. With attachToParent true the parent must be non-null, since
    // addView is called on it.
    View inflate = inflater.inflate(LayoutIds.item_mirco_upload, parent, false);
    if (attachToParent) {
      parent.addView(inflate);
    }

    return bind(inflate);
  }

  @NonNull
  public static ItemMircoUploadBinding bind(@NonNull View view) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.stv_retry;
      SuperTextView retryButton = ViewBindings.findChildViewById(view, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.tv_directions;
      TextView directionsText = ViewBindings.findChildViewById(view, id);
      if (directionsText == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(view, id);
      if (progressText == null) {
        break missingId;
      }

      id = ViewIds.tv_work_title;
      TextView workTitleText = ViewBindings.findChildViewById(view, id);
      if (workTitleText == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View lineView = ViewBindings.findChildViewById(view, id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemMircoUploadBinding((ConstraintLayout) view, progressBar, retryButton,
          directionsText, progressText, workTitleText, lineView);
    }
    // Reached only by a break, so id still holds the ID of the lookup that failed. For example, if
    // progress_bar and stv_retry are found but tv_directions is not, the message names
    // tv_directions.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMircoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and nothing
    // is attached.
    return inflateWithParent(inflater, null, false);
  }
}
