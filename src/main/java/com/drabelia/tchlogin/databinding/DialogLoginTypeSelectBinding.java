/*
 * Binds the login-type selection dialog: a LinearLayout root with a content container, a cancel
 * text view and a title text view. Inflation passes the root to bind, which looks up the three
 * children by id in order. It throws a NullPointerException naming the first one missing, so a
 * returned binding has every field set.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DialogLoginTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogLoginTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used only for layout parameters during inflation; attaching happens here through
   * addView when addToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogLoginTypeSelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addToParent) {
    View root = inflater.inflate(LayoutIds.dialog_login_type_select, parent, false);
    if (addToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ll_content, tv_cancel and tv_title in that order before casting the root to
   * LinearLayout.
   */
  @NonNull
  public static DialogLoginTypeSelectBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLoginTypeSelectBinding((LinearLayout) rootView, llContent, tvCancel,
          tvTitle);
    }
    // If ll_content and tv_cancel are present but tv_title is not, id still holds tv_title here
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogLoginTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
