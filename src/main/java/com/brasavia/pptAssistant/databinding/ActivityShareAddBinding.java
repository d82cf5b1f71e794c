/*
 * Gives typed access to the share-add screen, a `FrameLayout` root that also serves as the
 * container, holding a loading label and a progress bar. `inflate` builds the tree from
 * `activity_share_add` and passes it to `bind`. `bind` takes the root as the container and finds
 * the other two views by ID. A missing label or progress bar throws a `NullPointerException`
 * naming the first one absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ActivityShareAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as `rootView`; no separate child view backs this field.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityShareAddBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView loadingText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by `addView` below so the root is
    // added at most once.
    View root = inflater.inflate(LayoutIds.activity_share_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    missingId: {
      // The container comes from a cast rather than a lookup, so this step cannot break out, and
      // `id` is first set on the next line.
      FrameLayout container = (FrameLayout) rootView;

      // For example, with `loading_text` absent the block breaks here, `progress_bar` is never
      // searched, and the message names `loading_text`.
      id = ViewIds.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityShareAddBinding((FrameLayout) rootView, container, loadingText,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
