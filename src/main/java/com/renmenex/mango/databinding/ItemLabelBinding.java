/*
 * Binds the item_label layout, a ConstraintLayout root holding one TextView, to a typed object.
 * inflate builds the tree from LayoutIds.item_label and passes its root to bind, which finds the
 * label view or throws.
 */
package com.renmenex.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmenex.mango.LayoutIds;
import app.res3.ViewIds;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView label;

  private ItemLabelBinding(@NonNull ConstraintLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_label, parent, false);
    // attachToParent true requires a non-null parent. Attaching is done here instead of by the
    // inflater, so bind receives the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    int id = ViewIds.tv_label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      // Names the id that was not found, in a NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new ItemLabelBinding((ConstraintLayout) rootView, label);
  }
}
