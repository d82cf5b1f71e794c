/*
 * Binds a single-image item layout to five typed views: four ImageViews and one TextView on a
 * ConstraintLayout root. Callers either inflate the layout or pass an existing view to bind. bind
 * looks the children up by ID in a fixed order, then returns the binding or throws, naming the
 * first ID absent from the tree. After construction every field is final and non-null.
 */
package com.brasavia.pptAssistant.databinding;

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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkImageSingleChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgResource;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvPicNum;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ItemHomeWorkImageSingleChildBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imgDel, @NonNull ImageView imgPic, @NonNull ImageView imgResource,
      @NonNull ImageView ivAdd, @NonNull TextView tvPicNum) {
    this.root = root;
    this.imgDel = imgDel;
    this.imgPic = imgPic;
    this.imgResource = imgResource;
    this.ivAdd = ivAdd;
    this.tvPicNum = tvPicNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkImageSingleChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkImageSingleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does it, so the returned view is always the
    // layout root, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(LayoutIds.item_home_work_image_single_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkImageSingleChildBinding bind(@NonNull View rootView) {
    // Look up each child in turn; the first missing one is reported by its resource name.
    int id;
    // If any lookup returns null, the break jumps past the return and leaves id on that child for
    // the error message.
    missingId: {
      id = ViewIds.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = ViewIds.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = ViewIds.img_resource;
      ImageView imgResource = ViewBindings.findChildViewById(rootView, id);
      if (imgResource == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_pic_num;
      TextView tvPicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNum == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when all five children exist.
      return new ItemHomeWorkImageSingleChildBinding((ConstraintLayout) rootView, imgDel, imgPic,
          imgResource, ivAdd, tvPicNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
