/*
 * Binds a popup with four TextViews under a ShadowLayout root, with ids stv_move, stv_remove,
 * stv_rename and stv_share. bind finds all four in that order. It either returns a binding with
 * every field set or throws a NullPointerException naming the first id that is missing.
 */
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

public final class PopupMoreFuncBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView stvMove;

  @NonNull
  public final TextView stvRemove;

  @NonNull
  public final TextView stvRename;

  @NonNull
  public final TextView stvShare;

  private PopupMoreFuncBinding(@NonNull ShadowLayout rootView, @NonNull TextView stvMove,
      @NonNull TextView stvRemove, @NonNull TextView stvRename, @NonNull TextView stvShare) {
    this.rootView = rootView;
    this.stvMove = stvMove;
    this.stvRemove = stvRemove;
    this.stvRename = stvRename;
    this.stvShare = stvShare;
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
    // The parent supplies only layout params here; with attachToParent true it must be non-null.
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
      id = ViewIds.stv_move;
      // Typed as TextView, so a view under this id must be a TextView or subclass, else this
      // assignment throws ClassCastException.
      TextView stvMove = ViewBindings.findChildViewById(rootView, id);
      if (stvMove == null) {
        break missingId;
      }

      id = ViewIds.stv_remove;
      TextView stvRemove = ViewBindings.findChildViewById(rootView, id);
      if (stvRemove == null) {
        break missingId;
      }

      id = ViewIds.stv_rename;
      TextView stvRename = ViewBindings.findChildViewById(rootView, id);
      if (stvRename == null) {
        break missingId;
      }

      id = ViewIds.stv_share;
      TextView stvShare = ViewBindings.findChildViewById(rootView, id);
      if (stvShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShadowLayout.
      return new PopupMoreFuncBinding((ShadowLayout) rootView, stvMove, stvRemove, stvRename, stvShare);
    }
    // If stv_move and stv_remove are found but stv_rename is not, id holds stv_rename and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
