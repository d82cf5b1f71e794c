/*
 * Binds the header and two SuperTextView views of the fragment_photo_explanation layout, under a
 * ConstraintLayout root, to final fields. Inflation passes the new root to bind, which checks the
 * three ids in a fixed order and calls the private constructor only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentPhotoExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final SuperTextView stvGallery;

  @NonNull
  public final SuperTextView stvPhoto;

  private FragmentPhotoExplanationBinding(@NonNull ConstraintLayout root,
      @NonNull CommonHeaderView header, @NonNull SuperTextView stvGallery,
      @NonNull SuperTextView stvPhoto) {
    this.root = root;
    this.header = header;
    this.stvGallery = stvGallery;
    this.stvPhoto = stvPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPhotoExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_photo_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoExplanationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The header field is found under the id mChv, so the layout must give the header view that
      // id for binding to succeed.
      id = ViewIds.mChv;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.stv_gallery;
      SuperTextView stvGallery = ViewBindings.findChildViewById(rootView, id);
      if (stvGallery == null) {
        break missingId;
      }

      id = ViewIds.stv_photo;
      SuperTextView stvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (stvPhoto == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentPhotoExplanationBinding((ConstraintLayout) rootView, header, stvGallery,
          stvPhoto);
    }
    // id keeps the value of the failing lookup, for example ViewIds.stv_photo when only that view
    // is missing, so its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
