/*
 * Inflates or wraps the view_notice_empty layout and gives typed access to its background
 * ImageView and its SuperTextView. Both inflate paths end in inflateWithParent, which inflates the
 * layout and passes the new root to bind. bind looks up each child by id and builds the holder
 * only if both are present. Otherwise it throws and names the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewNoticeEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final SuperTextView tvSendFirstNotice;

  /**
   * Private, so bind is the only caller, and every field it sets has already been checked to be
   * non-null.
   */
  private ViewNoticeEmptyBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull SuperTextView tvSendFirstNotice) {
    this.rootView = rootView;
    this.bg = bg;
    this.tvSendFirstNotice = tvSendFirstNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticeEmptyBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching, so the call returns
    // the layout's own root rather than parent. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.view_notice_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoticeEmptyBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = ViewIds.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.tv_send_first_notice;
      SuperTextView tvSendFirstNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFirstNotice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, so bind on any other view type
      // throws ClassCastException after both children are found.
      return new ViewNoticeEmptyBinding((FrameLayout) rootView, bg, tvSendFirstNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
