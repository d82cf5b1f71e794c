/*
 * Binds an image-selection dialog layout whose root is a LinearLayout and exposes a content
 * LinearLayout and a cancel TextView. The inflate overloads inflate the layout and hand the root
 * to bind, which looks up the two children and throws a NullPointerException naming the first one
 * missing.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class DialogImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reference to the content container only; this class adds no children to it.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  private DialogImageSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(LayoutIds.dialog_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ll_content is absent, the break fires with id equal to ResourceIds.ll_content, and
      // tv_cancel is never looked up.
      id = ResourceIds.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Runs only when both children were found; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new DialogImageSelectBinding((LinearLayout) rootView, llContent, tvCancel);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
