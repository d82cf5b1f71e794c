/*
 * Binds the four named views of the view_upload_wrong layout, two lists and two text views, to
 * final fields. inflate adds the layout's views into a caller's parent and then binds that parent.
 * bind looks up the IDs in order and throws at the first one that is absent, so callers get either
 * a complete binding or an exception naming the missing view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewUploadWrongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final RecyclerView rvSmallList;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvErrorCount;

  private ViewUploadWrongBinding(@NonNull View rootView, @NonNull RecyclerView rvImageList,
      @NonNull RecyclerView rvSmallList, @NonNull TextView tvBigTitle,
      @NonNull TextView tvErrorCount) {
    this.rootView = rootView;
    this.rvImageList = rvImageList;
    this.rvSmallList = rvSmallList;
    this.tvBigTitle = tvBigTitle;
    this.tvErrorCount = tvErrorCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadWrongBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it on the failing ID. For example, if
      // rv_image_list exists but rv_small_list does not, the message names rv_small_list.
      id = ViewIds.rv_image_list;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = ViewIds.rv_small_list;
      RecyclerView rvSmallList = ViewBindings.findChildViewById(rootView, id);
      if (rvSmallList == null) {
        break missingId;
      }

      id = ViewIds.tv_big_title;
      TextView tvBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_error_count;
      TextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      // Reached only after all four views are found. The two RecyclerViews share a type, so
      // swapping them in this call would still compile.
      return new ViewUploadWrongBinding(rootView, rvImageList, rvSmallList, tvBigTitle,
          tvErrorCount);
    }
    // Converts the int ID to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewUploadWrongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which bind then searches and keeps as the root.
    inflater.inflate(LayoutIds.view_upload_wrong, parent);
    return bind(parent);
  }
}
