/*
 * Wraps the layout_expandable_textview resource so callers get typed references to its
 * SuperTextView and TextView instead of looking them up by ID. inflate adds the layout's views
 * straight into the given parent and then binds against that parent, so the parent itself becomes
 * the binding's root. bind can also be called alone on a hierarchy that is already inflated.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res2.ViewIds;
import app.res2.LayoutIds;

public final class LayoutExpandableTextviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SuperTextView stvExpand;

  @NonNull
  public final TextView tvContent;

  private LayoutExpandableTextviewBinding(@NonNull View rootView,
      @NonNull SuperTextView stvExpand, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.stvExpand = stvExpand;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the children are attached to it and then searched for inside
    // it; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_expandable_textview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExpandableTextviewBinding bind(@NonNull View rootView) {
    final View _rootView = rootView;
    int _id;
    // Each ID is stored in _id before its lookup so that, on a miss, missingId can report exactly
    // which view was absent.
    _id = ViewIds.stv_expand;
    final SuperTextView stvExpand = ViewBindings.findChildViewById(_rootView, _id);
    if (stvExpand == null) {
      return missingId(_rootView, _id);
    }
    _id = ViewIds.tv_content;
    final TextView tvContent = ViewBindings.findChildViewById(_rootView, _id);
    if (tvContent == null) {
      return missingId(_rootView, _id);
    }
    return new LayoutExpandableTextviewBinding(_rootView, stvExpand, tvContent);
  }

  @NonNull
  private static LayoutExpandableTextviewBinding missingId(@NonNull View rootView, int missingId) {
    // Turns the numeric ID into its resource name so the exception message names the missing view
    // rather than a bare integer.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
