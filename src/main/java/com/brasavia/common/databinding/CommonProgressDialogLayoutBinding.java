/*
 * Binds a progress dialog layout whose root is a FrameLayout and holds a ProgressBar, a message
 * TextView, the LinearLayout around the message, and two TextViews for number and percent. inflate
 * inflates the layout and passes the root to bind. bind finds the five views in a fixed order and
 * builds the instance only when all of them exist; otherwise it throws a NullPointerException
 * naming the id that failed first.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class CommonProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressMessage;

  /**
   * Looked up by its own id, separately from progressMessage; bind does not check that one
   * contains the other.
   */
  @NonNull
  public final LinearLayout progressMessageLayout;

  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final TextView progressPercent;

  private CommonProgressDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView progressMessage,
      @NonNull LinearLayout progressMessageLayout, @NonNull TextView progressNumber,
      @NonNull TextView progressPercent) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressMessage = progressMessage;
    this.progressMessageLayout = progressMessageLayout;
    this.progressNumber = progressNumber;
    this.progressPercent = progressPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only; the root is attached below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.common_progress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProgressDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, and id keeps that view's id for the error lines
    // after the block.
    missingId: {
      id = ResourceIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = ResourceIds.progress_message_layout;
      LinearLayout progressMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressMessageLayout == null) {
        break missingId;
      }

      id = ResourceIds.progress_number;
      TextView progressNumber = ViewBindings.findChildViewById(rootView, id);
      if (progressNumber == null) {
        break missingId;
      }

      id = ResourceIds.progress_percent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new CommonProgressDialogLayoutBinding((FrameLayout) rootView, progress,
          progressMessage, progressMessageLayout, progressNumber, progressPercent);
    }
    // Example: with progress_number absent, the first three lookups pass, id holds
    // ResourceIds.progress_number, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
