package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.ShadowLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Binds the more-functions popup, whose root is a ShadowLayout holding four actions.
 */
public final class PopupMoreFuncBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView move;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView rename;

  @NonNull
  public final TextView share;

  private PopupMoreFuncBinding(@NonNull ShadowLayout rootView, @NonNull TextView move,
      @NonNull TextView remove, @NonNull TextView rename, @NonNull TextView share) {
    this.rootView = rootView;
    this.move = move;
    this.remove = remove;
    this.rename = rename;
    this.share = share;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.popup_more_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreFuncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids carry an stv_ prefix but are bound as TextView. Any TextView subclass is accepted,
      // while a non-TextView throws ClassCastException on assignment.
      id = ViewIds.stv_move;
      TextView move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      id = ViewIds.stv_remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = ViewIds.stv_rename;
      TextView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = ViewIds.stv_share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root that is not a ShadowLayout throws
      // ClassCastException here.
      return new PopupMoreFuncBinding((ShadowLayout) rootView, move, remove, rename, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
