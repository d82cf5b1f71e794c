/*
 * Binds a small item layout whose root is a RelativeLayout holding one required TextView found by
 * the id tv_char. The root is exposed twice, as getRoot() and as the field container, and both
 * refer to the same object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvChar;

  /**
   * Only bind constructs this, passing the same view as rootView and container.
   */
  private ItemKeyboardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView tvChar) {
    this.rootView = rootView;
    this.container = container;
    this.tvChar = tvChar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, while attaching is left to the addView below.
    View root = inflater.inflate(LayoutIds.item_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardBinding bind(@NonNull View rootView) {
    // Taken by cast rather than by lookup, so container is the root itself. A root that is not a
    // RelativeLayout fails with ClassCastException before tv_char is checked.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = ViewIds.tv_char;
      TextView tvChar = ViewBindings.findChildViewById(rootView, id);
      if (tvChar == null) {
        break missingId;
      }

      return new ItemKeyboardBinding((RelativeLayout) rootView, container, tvChar);
    }
    // With only one lookup, reaching this line always means tv_char was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
