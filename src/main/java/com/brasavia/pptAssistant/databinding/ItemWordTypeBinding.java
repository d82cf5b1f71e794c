/*
 * Binds the item_word_type layout, a ConstraintLayout with a type icon and a type text. inflate
 * builds the view and passes it to bind. bind finds both children in order and wraps them; if
 * either is absent, it throws an exception carrying the resource name of the first id not found.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemWordTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeText;

  private ItemWordTypeBinding(@NonNull ConstraintLayout root, @NonNull ImageView typeIcon,
      @NonNull TextView typeText) {
    this.root = root;
    this.typeIcon = typeIcon;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent gives layout parameters only; the optional add below needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.item_word_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordTypeBinding bind(@NonNull View rootView) {
    int id;
    // Checks iv_type before tv_type, so when both are missing the message names iv_type.
    missingId: {
      id = ViewIds.iv_type;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong class is detected only once both lookups
      // have passed.
      return new ItemWordTypeBinding((ConstraintLayout) rootView, typeIcon, typeText);
    }
    // getResourceName resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
