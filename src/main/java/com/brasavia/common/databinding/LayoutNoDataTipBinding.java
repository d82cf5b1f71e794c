/*
 * Gives typed access to a RelativeLayout-rooted layout holding two nested RelativeLayouts, two
 * ImageViews and three TextViews. inflate builds the tree and passes its top view to bind. bind
 * resolves seven ids in a fixed order and either builds the binding or throws with the name of the
 * first id not found. Each lookup searches the whole tree below the root, so the binding does not
 * depend on which nested layout holds which image or text view.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

/**
 * All fields are final and are set once from bind, so they keep pointing at the same views for the
 * binding's lifetime.
 */
public final class LayoutNoDataTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView failImage;

  @NonNull
  public final RelativeLayout failLayout;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView failText;

  @NonNull
  public final TextView failRetryText;

  private LayoutNoDataTipBinding(@NonNull RelativeLayout root, @NonNull ImageView failImage,
      @NonNull RelativeLayout failLayout, @NonNull RelativeLayout noDataLayout,
      @NonNull ImageView tipImage, @NonNull TextView tipText, @NonNull TextView failText,
      @NonNull TextView failRetryText) {
    this.root = root;
    this.failImage = failImage;
    this.failLayout = failLayout;
    this.noDataLayout = noDataLayout;
    this.tipImage = tipImage;
    this.tipText = tipText;
    this.failText = failText;
    this.failRetryText = failRetryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutNoDataTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated view, not parent, because attachToRoot is false here; when
    // attachToParent is true, the view is then added to parent by hand.
    View root = inflater.inflate(LayoutIds.layout_no_data_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataTipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // For example, with iv_fail, rl_fail and rl_nodata found but tipImageView absent, the break
    // leaves id equal to tipImageView. tipText, tv_fail and tv_fail_retry are then never searched.
    missingId: {
      id = ResourceIds.iv_fail;
      ImageView failImage = ViewBindings.findChildViewById(rootView, id);
      if (failImage == null) {
        break missingId;
      }

      id = ResourceIds.rl_fail;
      RelativeLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_nodata;
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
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

      id = ResourceIds.tv_fail;
      TextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      id = ResourceIds.tv_fail_retry;
      TextView failRetryText = ViewBindings.findChildViewById(rootView, id);
      if (failRetryText == null) {
        break missingId;
      }

      // The top view is cast because the lookups only reach its descendants; a top view that is
      // not a RelativeLayout throws ClassCastException here.
      return new LayoutNoDataTipBinding((RelativeLayout) rootView, failImage, failLayout,
          noDataLayout, tipImage, tipText, failText, failRetryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
