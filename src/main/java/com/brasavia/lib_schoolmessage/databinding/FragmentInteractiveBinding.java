/*
 * Binds the fragment_interactive layout. bind resolves four required child views under a
 * LinearLayout root in a fixed order and returns a binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id. Both inflate paths go through bind.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentInteractiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Field-to-id mapping: container is fl_container, ivBack is iv_back, titleBar is rl_title,
   * titleText is tv_title.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  private FragmentInteractiveBinding(@NonNull LinearLayout rootView,
                                     @NonNull FrameLayout container, @NonNull ImageView ivBack,
                                     @NonNull RelativeLayout titleBar,
                                     @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInteractiveBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the code after the block can report which view was
    // absent.
    int id;
    // A break here bypasses the return and lands on the throw. For example, a missing rl_title
    // leaves id equal to ViewIds.rl_title, and tv_title is never looked up.
    missingId:
    {
      id = ViewIds.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentInteractiveBinding((LinearLayout) rootView, container, ivBack, titleBar,
          titleText);
    }
    // Converts the id into its package:id/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are generated for the root.
    return inflateAttached(inflater, null, false);
  }
}
