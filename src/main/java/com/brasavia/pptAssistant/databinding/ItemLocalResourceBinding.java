/*
 * Binds the item_local_resource layout, a row with a selection icon, a progress bar, two
 * SuperTextViews, several text labels and a divider, to typed fields. inflate builds the tree and
 * calls bind. bind looks up each child by id in a fixed order and keeps all ten children, with the
 * root ConstraintLayout, in an object whose fields are final. Every child is required, so a layout
 * without any one of them cannot be bound at all. Callers reach the children through the public
 * fields and the row's root through getRoot.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemLocalResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SuperTextView backgroundText;

  @NonNull
  public final SuperTextView retryButton;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView resourceName;

  @NonNull
  public final TextView uploadFailText;

  @NonNull
  public final TextView uploadedText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final View line;

  private ItemLocalResourceBinding(@NonNull ConstraintLayout root, @NonNull ImageView selectIcon,
      @NonNull ProgressBar progressBar, @NonNull SuperTextView backgroundText,
      @NonNull SuperTextView retryButton, @NonNull TextView createTime,
      @NonNull TextView resourceName, @NonNull TextView uploadFailText,
      @NonNull TextView uploadedText, @NonNull TextView sizeText, @NonNull View line) {
    this.root = root;
    this.selectIcon = selectIcon;
    this.progressBar = progressBar;
    this.backgroundText = backgroundText;
    this.retryButton = retryButton;
    this.createTime = createTime;
    this.resourceName = resourceName;
    this.uploadFailText = uploadFailText;
    this.uploadedText = uploadedText;
    this.sizeText = sizeText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLocalResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout parameters that match
    // the parent, such as a RecyclerView. The parent is then added to by hand only when asked.
    // With attachToParent false, parent may be null, and the row then gets no parent-specific
    // parameters.
    View root = inflater.inflate(LayoutIds.item_local_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalResourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found. The checks run in field order and stop at the first miss, so only one id is
      // reported. For example, if both stv_retry and tv_Size are absent, the message names
      // stv_retry.
      id = ViewIds.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.stv_bg;
      SuperTextView backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      id = ViewIds.stv_retry;
      SuperTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.tv_CreateTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = ViewIds.tv_ResourceName;
      TextView resourceName = ViewBindings.findChildViewById(rootView, id);
      if (resourceName == null) {
        break missingId;
      }

      id = ViewIds.tv_resource_upload_fail;
      TextView uploadFailText = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailText == null) {
        break missingId;
      }

      id = ViewIds.tv_resource_uploaded;
      TextView uploadedText = ViewBindings.findChildViewById(rootView, id);
      if (uploadedText == null) {
        break missingId;
      }

      id = ViewIds.tv_Size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is not looked up by id; the view given to bind is used as the root directly. It
      // must be a ConstraintLayout, or this cast throws ClassCastException after all ten lookups
      // have succeeded.
      return new ItemLocalResourceBinding((ConstraintLayout) rootView, selectIcon, progressBar,
          backgroundText, retryButton, createTime, resourceName, uploadFailText, uploadedText,
          sizeText, line);
    }
    // The numeric id is turned into its full resource name of the form package:type/entry, so the
    // message says which view was missing instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
