/*
 * Gives typed access to an empty-state layout whose ConstraintLayout holds a SuperTextView under
 * btn_retry, an ImageView and two TextViews. inflate builds the tree from the layout resource and
 * passes its top view to bind, and bind can also wrap a tree inflated elsewhere. bind resolves the
 * four ids in a fixed order and stops at the first one that is absent, throwing with that
 * resource's name. A binding is built only when all four are found.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that was found.
 */
public final class LayoutEmptyViewTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SuperTextView retryButton;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView emptyContent;

  private LayoutEmptyViewTeacherBinding(@NonNull ConstraintLayout root,
      @NonNull SuperTextView retryButton, @NonNull ImageView tipImage, @NonNull TextView tipText,
      @NonNull TextView emptyContent) {
    this.root = root;
    this.retryButton = retryButton;
    this.tipImage = tipImage;
    this.tipText = tipText;
    this.emptyContent = emptyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEmptyViewTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the call returns its own top view, not parent; here
    // parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.layout_empty_view_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewTeacherBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Example: if btn_retry is present but tipImageView is absent, id still holds tipImageView
    // when the break runs. The message carries that name, and tipText and tvEmptyContent are never
    // searched.
    missingId: {
      id = ResourceIds.btn_retry;
      SuperTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ResourceIds.tipImageView;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = ResourceIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ResourceIds.tvEmptyContent;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      return new LayoutEmptyViewTeacherBinding((ConstraintLayout) rootView, retryButton, tipImage,
          tipText, emptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
