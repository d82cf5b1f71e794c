/*
 * Wraps the view tree inflated from LayoutIds.item_res_file and keeps a direct reference to each
 * of its thirteen required child views, so callers read fields instead of repeating id lookups.
 * Both inflate overloads build the tree and hand it to bind. bind can also be called on a tree
 * inflated elsewhere. It resolves every child in a fixed order and builds an instance only once
 * all of them are found. A missing child stops construction with an exception that names the first
 * absent id, so a returned binding never holds a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemResFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivResourceIcon;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvResourceName;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewTop;

  /**
   * Private so that bind is the only way to get an instance. bind passes only views it has already
   * checked for null, which is what keeps the NonNull markers on every field true.
   */
  private ItemResFileBinding(@NonNull LinearLayout root, @NonNull ImageView ivDown,
      @NonNull ImageView ivMore, @NonNull ImageView ivResourceIcon, @NonNull ImageView ivSee,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvResourceName, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View viewTop) {
    this.root = root;
    this.ivDown = ivDown;
    this.ivMore = ivMore;
    this.ivResourceIcon = ivResourceIcon;
    this.ivSee = ivSee;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvResourceName = tvResourceName;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemResFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout params
    // are generated from it, and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_res_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup jumps straight past the return to the error code after this block, so
    // reaching the return means all thirteen views were found. For example, if iv_down resolves
    // but iv_more does not, id still holds ViewIds.iv_more at the break and the message names that
    // resource.
    missingId: {
      id = ViewIds.iv_down;
      // The view type is inferred from the variable. A view found under this id with a different
      // class throws ClassCastException at this assignment instead of being treated as missing.
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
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

      id = ViewIds.iv_see;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = ViewIds.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = ViewIds.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = ViewIds.tv_content_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = ViewIds.tv_content_4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = ViewIds.tv_ResourceName;
      TextView tvResourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceName == null) {
        break missingId;
      }

      id = ViewIds.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = ViewIds.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemResFileBinding((LinearLayout) rootView, ivDown, ivMore, ivResourceIcon, ivSee,
          tvContent1, tvContent2, tvContent3, tvContent4, tvResourceName, view1, view2, view3,
          viewTop);
    }
    // Reached only through a break, so id is the single lookup that returned null. getResourceName
    // turns that integer into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
