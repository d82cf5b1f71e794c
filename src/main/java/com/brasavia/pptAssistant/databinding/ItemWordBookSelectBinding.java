/*
 * Binds the item_word_book_select layout, a LinearLayout holding a book container, a book icon and
 * a name text. inflate inflates the layout and passes the view to bind. bind searches for the
 * three required children in a fixed order and builds the binding only when all are present;
 * otherwise it throws an error naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemWordBookSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout bookLayout;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final TextView nameText;

  private ItemWordBookSelectBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout bookLayout, @NonNull ImageView bookIcon,
      @NonNull TextView nameText) {
    this.root = root;
    this.bookLayout = bookLayout;
    this.bookIcon = bookIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWordBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent supplies only layout parameters; attachToParent true
    // adds the view afterwards and therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_word_book_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordBookSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cl_book, iv_book, tv_name, and id keeps the one being searched when the block is
    // left; for example, a layout lacking only tv_name reports tv_name.
    missingId: {
      id = ViewIds.cl_book;
      ConstraintLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_book;
      ImageView bookIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ItemWordBookSelectBinding((LinearLayout) rootView, bookLayout, bookIcon, nameText);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWordBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
