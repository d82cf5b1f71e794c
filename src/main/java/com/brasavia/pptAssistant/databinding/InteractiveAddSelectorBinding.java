/*
 * Wraps the add-selector layout, whose root is a ConstraintLayout, and exposes four ImageView
 * descendants found by ID. inflate loads the layout and passes the result to bind. bind checks the
 * four IDs in order and throws on the first absent one. Otherwise it builds the binding through
 * the private constructor, so all fields are final and non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class InteractiveAddSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView albumIcon;

  @NonNull
  public final ImageView cloudMicroIcon;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ImageView recordMicroIcon;

  private InteractiveAddSelectorBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView albumIcon, @NonNull ImageView cloudMicroIcon, @NonNull ImageView photoIcon,
      @NonNull ImageView recordMicroIcon) {
    this.root = root;
    this.albumIcon = albumIcon;
    this.cloudMicroIcon = cloudMicroIcon;
    this.photoIcon = photoIcon;
    this.recordMicroIcon = recordMicroIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InteractiveAddSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only as a source of layout params and attaches by hand when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static InteractiveAddSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout itself, not the parent,
    // which is what bind casts.
    View root = inflater.inflate(LayoutIds.interactive_add_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: album, cloud micro, photo, record micro. If img_photo were absent,
   * the first two would already be resolved and discarded, and the exception would carry the
   * img_photo resource name.
   */
  @NonNull
  public static InteractiveAddSelectorBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID is reported.
    int id;
    missingId: {
      id = ViewIds.img_album;
      ImageView albumIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumIcon == null) {
        break missingId;
      }

      id = ViewIds.img_cloud_micro;
      ImageView cloudMicroIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudMicroIcon == null) {
        break missingId;
      }

      id = ViewIds.img_photo;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = ViewIds.img_record_micro;
      ImageView recordMicroIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordMicroIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the tree passed to bind does not have a
      // ConstraintLayout root.
      return new InteractiveAddSelectorBinding((ConstraintLayout) rootView, albumIcon,
          cloudMicroIcon, photoIcon, recordMicroIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
