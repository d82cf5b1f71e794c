/*
 * Gives typed access to the item_smart_book_select layout, whose root is a LinearLayout. It has
 * five required children: a ConstraintLayout, an ImageView and three TextViews. inflate builds the
 * views, then bind resolves each id in a fixed order. Construction goes only through bind, and a
 * missing id stops it with an exception naming that id, so every field of a returned binding is
 * non-null.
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

public final class ItemSmartBookSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectBook;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final TextView tvBookSubject;

  @NonNull
  public final TextView tvSelectClass;

  @NonNull
  public final TextView tvSelectSubject;

  /**
   * Private so that instances come only from bind, after each view has been null-checked.
   */
  private ItemSmartBookSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelectBook, @NonNull ImageView ivBook,
      @NonNull TextView tvBookSubject, @NonNull TextView tvSelectClass,
      @NonNull TextView tvSelectSubject) {
    this.rootView = rootView;
    this.clSelectBook = clSelectBook;
    this.ivBook = ivBook;
    this.tvBookSubject = tvBookSubject;
    this.tvSelectClass = tvSelectClass;
    this.tvSelectSubject = tvSelectSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent contributes layout
    // params only. addView attaches the view afterwards, and this requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_smart_book_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBookSelectBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so that the first failure leaves it pointing at the
    // missing view.
    int id;
    missingId: {
      id = ViewIds.cl_select_book;
      ConstraintLayout clSelectBook = ViewBindings.findChildViewById(rootView, id);
      if (clSelectBook == null) {
        break missingId;
      }

      id = ViewIds.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = ViewIds.tv_book_subject;
      TextView tvBookSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSubject == null) {
        break missingId;
      }

      id = ViewIds.tv_select_class;
      TextView tvSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClass == null) {
        break missingId;
      }

      id = ViewIds.tv_select_subject;
      TextView tvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubject == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is any other type.
      return new ItemSmartBookSelectBinding((LinearLayout) rootView, clSelectBook, ivBook,
          tvBookSubject, tvSelectClass, tvSelectSubject);
    }
    // If cl_select_book and iv_book are found but tv_book_subject is not, id holds
    // ViewIds.tv_book_subject, its resource name goes into the message, and the remaining two ids
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
