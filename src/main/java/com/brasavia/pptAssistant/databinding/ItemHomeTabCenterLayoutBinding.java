/*
 * Holds the views of the centre tab item as final fields: an icon, a RelativeLayout, a label and a
 * plain View under a ConstraintLayout root. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the four children in a fixed order and throws, naming the first
 * missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * 中间tab
 */
public final class ItemHomeTabCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 图标
   */
  @NonNull
  public final ImageView tabIcon;

  /**
   * Found by its own id, rl_image, independently of tabIcon; bind does not check how the two are
   * nested.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * tab名称
   */
  @NonNull
  public final TextView tabText;

  /**
   * Typed as plain View, so any view class with the id v_click_target is accepted without a cast
   * failure.
   */
  @NonNull
  public final View clickTarget;

  private ItemHomeTabCenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tabIcon, @NonNull RelativeLayout imageLayout, @NonNull TextView tabText,
      @NonNull View clickTarget) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.imageLayout = imageLayout;
    this.tabText = tabText;
    this.clickTarget = clickTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching happens below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_tab_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabCenterLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, the label is left with the id that was not found.
    int id;
    // Lookups go iv_tab, rl_image, tv_tab, v_click_target; with both rl_image and tv_tab missing,
    // rl_image is the id reported.
    missingId: {
      id = ViewIds.iv_tab;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = ViewIds.rl_image;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_tab;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = ViewIds.v_click_target;
      View clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups succeed.
      return new ItemHomeTabCenterLayoutBinding((ConstraintLayout) rootView, tabIcon, imageLayout,
          tabText, clickTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
