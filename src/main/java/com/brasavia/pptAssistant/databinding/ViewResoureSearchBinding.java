/*
 * Binds the view_resoure_search layout, an EditText and two ImageViews, into a caller-supplied
 * parent. inflate attaches the layout's views to parent and then binds parent, which becomes the
 * holder's root. bind looks up edt_Input, iv_Clear and iv_Icon in that order. It builds the holder
 * only when all three exist, and otherwise throws naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewResoureSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  private ViewResoureSearchBinding(@NonNull View rootView, @NonNull EditText edtInput,
      @NonNull ImageView ivClear, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResoureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast with the message
    // parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_resoure_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewResoureSearchBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    // If iv_Clear is absent, edtInput is found first and id is left at ViewIds.iv_Clear. iv_Icon
    // is then never searched, and the message names iv_Clear's resource.
    missingId: {
      id = ViewIds.edt_Input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = ViewIds.iv_Clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_Icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rootView is passed uncast because bind accepts any View, and through inflate it is the
      // parent itself.
      return new ViewResoureSearchBinding(rootView, edtInput, ivClear, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
