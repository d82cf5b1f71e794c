/*
 * Holds typed references to the image, main text and tip text of one item layout under a
 * ConstraintLayout root. A caller reaches it either by inflating item_teach_function_im through
 * inflate or by calling bind on a view it already has; bind resolves each child by id and stops at
 * the first one missing.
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

public final class ItemTeachFunctionImBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIm;

  @NonNull
  public final TextView tvIm;

  @NonNull
  public final TextView tvImTip;

  private ItemTeachFunctionImBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIm,
      @NonNull TextView tvIm, @NonNull TextView tvImTip) {
    this.rootView = rootView;
    this.ivIm = ivIm;
    this.tvIm = tvIm;
    this.tvImTip = tvImTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, so the inflated root gets no layout params from a container and
   * is never attached.
   */
  @NonNull
  public static ItemTeachFunctionImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachFunctionImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here whatever the argument; attaching is done below with addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_teach_function_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachFunctionImBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.iv_im;
      ImageView ivIm = ViewBindings.findChildViewById(rootView, id);
      if (ivIm == null) {
        break missingId;
      }

      id = ViewIds.tv_im;
      TextView tvIm = ViewBindings.findChildViewById(rootView, id);
      if (tvIm == null) {
        break missingId;
      }

      id = ViewIds.tv_im_tip;
      TextView tvImTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImTip == null) {
        break missingId;
      }

      return new ItemTeachFunctionImBinding((ConstraintLayout) rootView, ivIm, tvIm, tvImTip);
    }
    // id holds the lookup that failed; for a view missing tv_im_tip, the message carries the
    // resource name of tv_im_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
