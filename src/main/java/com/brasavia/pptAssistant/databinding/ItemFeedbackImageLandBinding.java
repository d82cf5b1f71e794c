/*
 * Binds a separate landscape layout resource, item_feedback_image_land, to the same field set as
 * ItemFeedbackImageBinding: a RelativeLayout root, also exposed as layout, and three required
 * ImageViews. Both inflate overloads pass the inflated root to bind, which finds the images by id
 * in a fixed order. Only then does bind cast the root. A missing image ends bind with a
 * NullPointerException naming its resource, and a root that is not a RelativeLayout throws
 * ClassCastException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemFeedbackImageLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgIllustrate;

  @NonNull
  public final ImageView imgPic;

  /**
   * Set by casting the root in bind, so it refers to the same view as getRoot.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * Private, so an instance always has all three images present.
   */
  private ItemFeedbackImageLandBinding(@NonNull RelativeLayout root, @NonNull ImageView imgDel,
      @NonNull ImageView imgIllustrate, @NonNull ImageView imgPic,
      @NonNull RelativeLayout layout) {
    this.root = root;
    this.imgDel = imgDel;
    this.imgIllustrate = imgIllustrate;
    this.imgPic = imgPic;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedbackImageLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true together with a null parent makes addView throw a NullPointerException. With
   * false, the parent only shapes the root's layout params.
   */
  @NonNull
  public static ItemFeedbackImageLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_feedback_image_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImageLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Order fixes which id is reported; with img_illustrate and img_pic both missing, the
      // message names img_illustrate.
      id = ViewIds.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = ViewIds.img_illustrate;
      ImageView imgIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (imgIllustrate == null) {
        break missingId;
      }

      id = ViewIds.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // Comes after the three lookups, so a missing image is reported before a wrong root type
      // could be.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ItemFeedbackImageLandBinding((RelativeLayout) rootView, imgDel, imgIllustrate,
          imgPic, layout);
    }
    // getResourceName gives the package:type/entry form, so a missing img_pic yields a message
    // ending in id/img_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
