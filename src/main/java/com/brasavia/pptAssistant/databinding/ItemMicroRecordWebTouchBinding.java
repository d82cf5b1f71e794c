/*
 * Binds the item_micro_record_web_touch layout to a holder for its FrameLayout root and the single
 * WebTouchView inside it. inflate builds the tree and calls bind. bind finds the WebTouchView by
 * id, and if it is missing, bind throws an exception that names the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.widget.graffiti2.WebTouchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemMicroRecordWebTouchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final WebTouchView webTouchView;

  private ItemMicroRecordWebTouchBinding(@NonNull FrameLayout root,
      @NonNull WebTouchView webTouchView) {
    this.root = root;
    this.webTouchView = webTouchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMicroRecordWebTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicroRecordWebTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching LayoutParams, but the inflater never attaches
    // it. The root is added below only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_micro_record_web_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicroRecordWebTouchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.mWebTouchView;
      WebTouchView webTouchView = ViewBindings.findChildViewById(rootView, id);
      if (webTouchView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast throws ClassCastException for any other layout
      // type.
      return new ItemMicroRecordWebTouchBinding((FrameLayout) rootView, webTouchView);
    }
    // The message uses the resource name rather than the raw integer, so it can be matched against
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
