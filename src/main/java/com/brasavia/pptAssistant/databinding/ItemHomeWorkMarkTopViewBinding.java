/*
 * Binds the three required children of the item_home_work_mark_top_view layout, a settings
 * SuperTextView, a title TextView and a header View, to final fields on a ConstraintLayout root.
 * The inflate overloads build the tree and hand it to bind, which looks the children up in order
 * and throws on the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemHomeWorkMarkTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id stv_setting; the field name does not follow the id.
   */
  @NonNull
  public final SuperTextView settingButton;

  /**
   * Bound from id tv_title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkMarkTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView settingButton, @NonNull TextView title,
      @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.settingButton = settingButton;
    this.title = title;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkMarkTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkMarkTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. When attachToParent is true, addView below attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.item_home_work_mark_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkMarkTopViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // Checked first, so if this and tv_title are both absent, the message names stv_setting.
      id = ViewIds.stv_setting;
      SuperTextView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // as a NullPointerException even when the root is also the wrong class.
      return new ItemHomeWorkMarkTopViewBinding((ConstraintLayout) rootView, settingButton, title,
          viewMarkHeader);
    }
    // The message carries the resolved resource name, such as one ending in id/tv_title, not the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
