/*
 * Binds the view_more_selector layout, a ConstraintLayout whose four SuperTextView children are
 * found under the ids img_album, img_photo, img_ppt and img_white_broad. The one-argument inflate
 * creates the tree with no parent. The three-argument form inflates unattached, adds the root to
 * the parent on request, then binds. bind either returns a binding with all four buttons set or
 * throws, naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewMoreSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView albumButton;

  @NonNull
  public final SuperTextView photoButton;

  @NonNull
  public final SuperTextView pptButton;

  @NonNull
  public final SuperTextView whiteBroadButton;

  private ViewMoreSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView albumButton, @NonNull SuperTextView photoButton,
      @NonNull SuperTextView pptButton, @NonNull SuperTextView whiteBroadButton) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.photoButton = photoButton;
    this.pptButton = pptButton;
    this.whiteBroadButton = whiteBroadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false here and calling addView below means the inflater returns the
    // layout's own root, never the parent, so bind always receives the ConstraintLayout.
    View root = inflater.inflate(LayoutIds.view_more_selector, parent, false);
    // attachToParent true with a null parent fails at addView, since the parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run album, photo, ppt, white broad. With the first two present and img_ppt missing,
    // the break leaves id as img_ppt.
    missingId: {
      id = ViewIds.img_album;
      SuperTextView albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = ViewIds.img_photo;
      SuperTextView photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = ViewIds.img_ppt;
      SuperTextView pptButton = ViewBindings.findChildViewById(rootView, id);
      if (pptButton == null) {
        break missingId;
      }

      id = ViewIds.img_white_broad;
      SuperTextView whiteBroadButton = ViewBindings.findChildViewById(rootView, id);
      if (whiteBroadButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewMoreSelectorBinding((ConstraintLayout) rootView, albumButton, photoButton,
          pptButton, whiteBroadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
