/*
 * Holds the six child views of a layout under a ConstraintLayout root: an edit field, two image
 * views, a text view and two plain views. The inflate overloads inflate the layout, attach it to
 * the parent only on request, and call bind. bind resolves the children in field order and keeps
 * the ID being tried in id, so a failed lookup is named in the thrown NullPointerException. The
 * private constructor runs only when all six children are found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View background;

  @NonNull
  public final View line;

  private ItemHomeWorkSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull TextView cancel, @NonNull View background, @NonNull View line) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.cancel = cancel;
    this.background = background;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent-derived layout params
    // and belongs to no hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_search_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSearchViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // Example: if the edit field is found but iv_clear is absent, id still holds
      // ViewIds.iv_clear when the break happens. The message then names that ID, and the four
      // later lookups never run.
      id = ViewIds.edtTxt_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_real_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.view_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemHomeWorkSearchViewBinding((ConstraintLayout) rootView, searchInput, clearIcon,
          searchIcon, cancel, background, line);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message shows
    // a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
