/*
 * Binds the item_word_select layout, a ConstraintLayout with a delete icon and a name text.
 * inflate inflates the layout and passes the view to bind. bind looks up the two children in order
 * and builds the binding only if both exist; otherwise it throws with the resource name of the id
 * that failed.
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

public final class ItemWordSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView nameText;

  private ItemWordSelectBinding(@NonNull ConstraintLayout root, @NonNull ImageView deleteIcon,
      @NonNull TextView nameText) {
    this.root = root;
    this.deleteIcon = deleteIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachToParent true adds the view
    // here and so requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_word_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block reports the failed id; for example, a
    // found iv_delete and a missing tv_name yields a message naming tv_name.
    missingId: {
      id = ViewIds.iv_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, only after both
      // children are found.
      return new ItemWordSelectBinding((ConstraintLayout) rootView, deleteIcon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
