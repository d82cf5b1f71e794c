/*
 * Inflates the view_expandable_textview layout into an existing parent and exposes a SuperTextView
 * and a TextView from it. inflate adds the layout's views to the parent and binds the parent, so
 * the binding's root is the caller's view rather than a newly inflated one. bind can also be
 * called directly on a view that already holds both children.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewExpandableTextviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final SuperTextView expandButton;

  private ViewExpandableTextviewBinding(@NonNull View rootView,
      @NonNull SuperTextView expandButton, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored; bind reaches the views by searching the parent.
    inflater.inflate(LayoutIds.view_expandable_textview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExpandableTextviewBinding bind(@NonNull View rootView) {
    int id;
    // stv_expand is looked up before tv_content, so when both are absent the message names
    // stv_expand.
    missingId: {
      id = ViewIds.stv_expand;
      SuperTextView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ViewExpandableTextviewBinding(rootView, expandButton, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
