/*
 * Holds the tree inflated from LayoutIds.item_resource together with eleven typed references into
 * it, resolved once so callers need no lookups of their own. The path always runs inflate, then
 * bind, then the private constructor. bind can also adopt a tree inflated elsewhere. Each lookup
 * in bind must succeed before the next runs. The first one that fails aborts with a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivResourceIcon;

  @NonNull
  public final ImageView ivShare;

  /**
   * Filled from the lookup of ViewIds.mProgressBar. The id constant decides which view lands here,
   * not the field name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPushState;

  @NonNull
  public final TextView tvResourceName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final View view;

  @NonNull
  public final View viewTop;

  /**
   * Only bind calls this, after null-checking every argument, so each public field is non-null for
   * the life of the object.
   */
  private ItemResourceBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clRight,
      @NonNull ImageView ivMore, @NonNull ImageView ivResourceIcon, @NonNull ImageView ivShare,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCreateTime,
      @NonNull TextView tvPushState, @NonNull TextView tvResourceName, @NonNull TextView tvSize,
      @NonNull View view, @NonNull View viewTop) {
    this.root = root;
    this.clRight = clRight;
    this.ivMore = ivMore;
    this.ivResourceIcon = ivResourceIcon;
    this.ivShare = ivShare;
    this.progressBar = progressBar;
    this.tvCreateTime = tvCreateTime;
    this.tvPushState = tvPushState;
    this.tvResourceName = tvResourceName;
    this.tvSize = tvSize;
    this.view = view;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params while
    // still letting the caller choose whether to attach. With attachToParent true, parent cannot
    // be null or addView fails.
    View root = inflater.inflate(LayoutIds.item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The block exists only as a break target. A null lookup leaves it with id still set to the id
    // that failed. For instance, a tree missing tv_Size breaks after tvPushState and
    // tvResourceName have been found, and the exception names tv_Size.
    missingId: {
      id = ViewIds.cl_right;
      // The generic result is cast to the declared variable type, so a view of the wrong class
      // under cl_right fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.iv_ResourceIcon;
      ImageView ivResourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.mProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_CreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_PushState;
      TextView tvPushState = ViewBindings.findChildViewById(rootView, id);
      if (tvPushState == null) {
        break missingId;
      }

      id = ViewIds.tv_ResourceName;
      TextView tvResourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceName == null) {
        break missingId;
      }

      id = ViewIds.tv_Size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemResourceBinding((LinearLayout) rootView, clRight, ivMore, ivResourceIcon,
          ivShare, progressBar, tvCreateTime, tvPushState, tvResourceName, tvSize, view, viewTop);
    }
    // id is whichever lookup broke out of the block. getResourceName converts it to a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
