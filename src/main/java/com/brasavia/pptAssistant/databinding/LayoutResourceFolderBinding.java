/*
 * Binds the resource folder layout: a LinearLayout root holding a recycler view for folders, a
 * bottom SuperTextView, a top back text, a top title text and a plain view. The inflate overloads
 * build the tree from layout_resource_folder and hand the root to bind, which requires all five
 * children and casts the root. Callers reach each child through the final public fields. getRoot
 * returns the LinearLayout for placing in a container.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutResourceFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final SuperTextView stvFolderBottomExpand;

  @NonNull
  public final TextView tvFolderTopBack;

  @NonNull
  public final TextView tvFolderTopTitle;

  /**
   * Typed as a plain View, so any view class with id view_driver passes the lookup.
   */
  @NonNull
  public final View viewDriver;

  private LayoutResourceFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFolder, @NonNull SuperTextView stvFolderBottomExpand,
      @NonNull TextView tvFolderTopBack, @NonNull TextView tvFolderTopTitle,
      @NonNull View viewDriver) {
    this.rootView = rootView;
    this.rvFolder = rvFolder;
    this.stvFolderBottomExpand = stvFolderBottomExpand;
    this.tvFolderTopBack = tvFolderTopBack;
    this.tvFolderTopTitle = tvFolderTopTitle;
    this.viewDriver = viewDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResourceFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater every time and adds the root only when attachToParent is true. In
   * that case parent must be non-null.
   */
  @NonNull
  public static LayoutResourceFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_resource_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a child is missing. The message gives the resource name of
   * the first absent id in the order rv_folder, stv_folder_bottom_expand, tv_folder_top_back,
   * tv_folder_top_title, view_driver. A root that is not a LinearLayout fails at the cast, and
   * only after all five lookups succeed.
   */
  @NonNull
  public static LayoutResourceFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, ViewIds.rv_folder);
      if (rvFolder == null) {
        id = ViewIds.rv_folder;
        break missingId;
      }

      SuperTextView stvFolderBottomExpand = ViewBindings.findChildViewById(rootView, ViewIds.stv_folder_bottom_expand);
      if (stvFolderBottomExpand == null) {
        id = ViewIds.stv_folder_bottom_expand;
        break missingId;
      }

      TextView tvFolderTopBack = ViewBindings.findChildViewById(rootView, ViewIds.tv_folder_top_back);
      if (tvFolderTopBack == null) {
        id = ViewIds.tv_folder_top_back;
        break missingId;
      }

      TextView tvFolderTopTitle = ViewBindings.findChildViewById(rootView, ViewIds.tv_folder_top_title);
      if (tvFolderTopTitle == null) {
        id = ViewIds.tv_folder_top_title;
        break missingId;
      }

      View viewDriver = ViewBindings.findChildViewById(rootView, ViewIds.view_driver);
      if (viewDriver == null) {
        id = ViewIds.view_driver;
        break missingId;
      }

      return new LayoutResourceFolderBinding((LinearLayout) rootView, rvFolder,
          stvFolderBottomExpand, tvFolderTopBack, tvFolderTopTitle, viewDriver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
