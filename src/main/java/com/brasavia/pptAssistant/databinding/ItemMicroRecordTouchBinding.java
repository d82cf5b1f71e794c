/*
 * Binds the item_micro_record_touch layout to a holder for its RelativeLayout root and its one
 * required child, a TouchView. inflate builds the tree and calls bind. bind finds the TouchView by
 * id and throws an exception that names the id when the TouchView is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.graffiti2.TouchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemMicroRecordTouchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TouchView touchView;

  private ItemMicroRecordTouchBinding(@NonNull RelativeLayout root,
      @NonNull TouchView touchView) {
    this.root = root;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMicroRecordTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicroRecordTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's LayoutParams. The root is added to the parent
    // only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_micro_record_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicroRecordTouchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that the error path below can still name it after the
      // break.
      id = ViewIds.mTouchView;
      TouchView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // Unlike most rows here, this root must be a RelativeLayout. A root of any other type throws
      // ClassCastException.
      return new ItemMicroRecordTouchBinding((RelativeLayout) rootView, touchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
