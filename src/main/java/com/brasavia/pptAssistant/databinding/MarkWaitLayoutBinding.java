/*
 * Gives typed access to a Button, an ImageView, a TextView and a plain View inside a layout whose
 * root is a FrameLayout. Both inflate overloads inflate without attaching and then call bind, and
 * bind can also be used on an existing tree. Views are looked up by id in a fixed order. The first
 * missing one aborts with a NullPointerException that carries its resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class MarkWaitLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Bound from btn_back. iconImage, tipsText and separator come from imageView5, tips and view2
   * respectively.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final View separator;

  private MarkWaitLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull Button backButton,
      @NonNull ImageView iconImage, @NonNull TextView tipsText, @NonNull View separator) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.iconImage = iconImage;
    this.tipsText = tipsText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MarkWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.mark_wait_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkWaitLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each break lands on the throw below, with id set to the lookup that failed.
    missingId: {
      id = ViewIds.btn_back;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.imageView5;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = ViewIds.view2;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new MarkWaitLayoutBinding((FrameLayout) rootView, backButton, iconImage, tipsText,
          separator);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
