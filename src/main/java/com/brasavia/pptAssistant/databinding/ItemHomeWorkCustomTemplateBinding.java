/*
 * Gives typed access to the five child views of the item_home_work_custom_template layout plus its
 * ConstraintLayout root. The inflate overloads load the layout and pass its root to bind. bind
 * looks up each child in order and stops at the first one it cannot find, throwing with that
 * view's resource name. Otherwise it builds an instance whose final fields never change.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCustomTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SuperTextView stvUse;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTemplateTime;

  @NonNull
  public final View viewTop;

  private ItemHomeWorkCustomTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull SuperTextView stvUse, @NonNull TextView tvTemplateName,
      @NonNull TextView tvTemplateTime, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.stvUse = stvUse;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateTime = tvTemplateTime;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCustomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, then adds the root
    // itself. The parent still supplies layout params, while bind always receives the new root
    // rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(LayoutIds.item_home_work_custom_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_more;
      // ViewBindings.findChildViewById searches the views below rootView, so the root's own id is
      // not matched here.
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.stv_use;
      SuperTextView stvUse = ViewBindings.findChildViewById(rootView, id);
      if (stvUse == null) {
        break missingId;
      }

      id = ViewIds.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = ViewIds.tv_template_time;
      TextView tvTemplateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTime == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All five views were found. The cast fails with ClassCastException if the layout's root is
      // some other type.
      return new ItemHomeWorkCustomTemplateBinding((ConstraintLayout) rootView, ivMore, stvUse,
          tvTemplateName, tvTemplateTime, viewTop);
    }
    // getResourceName turns the numeric id into package:type/name form for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
