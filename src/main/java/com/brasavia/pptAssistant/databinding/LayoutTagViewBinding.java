/*
 * Binds an icon ImageView (id iv_tag) and a TextView (id tv_tag) that a tag layout adds into a
 * caller's parent, and that parent then serves as the root. inflate attaches the layout to parent
 * and binds against parent. bind throws a NullPointerException naming the first of the two ids it
 * cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutTagViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagText;

  private LayoutTagViewBinding(@NonNull View rootView, @NonNull ImageView tagIcon,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: the views now sit inside parent, which is what bind searches.
    inflater.inflate(LayoutIds.layout_tag_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTagViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If iv_tag is missing, tv_tag is never looked up, and id still holds iv_tag for the message.
    missingId: {
      id = ViewIds.iv_tag;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new LayoutTagViewBinding(rootView, tagIcon, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
