/*
 * Connects the fragment_unite_book layout to typed references for three ConstraintLayouts, a
 * RecyclerView and two TextViews, all under a ConstraintLayout root. The inflate overloads produce
 * the root and delegate to bind, which resolves the six children by id one after another. bind
 * either returns a fully populated instance or throws naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentUniteBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clHeadMove;

  @NonNull
  public final RecyclerView rvUnite;

  @NonNull
  public final TextView stvAddBook;

  @NonNull
  public final TextView tvEdit;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private FragmentUniteBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdd, @NonNull ConstraintLayout clEdit,
      @NonNull ConstraintLayout clHeadMove, @NonNull RecyclerView rvUnite,
      @NonNull TextView stvAddBook, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clEdit = clEdit;
    this.clHeadMove = clHeadMove;
    this.rvUnite = rvUnite;
    this.stvAddBook = stvAddBook;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniteBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The view is attached below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_unite_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniteBookBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookup order is cl_add, cl_edit, cl_head_move, rv_unite, stv_add_book, tv_edit. If cl_edit
    // is missing, the remaining four are never looked up and the message names cl_edit.
    missingId: {
      id = ViewIds.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = ViewIds.cl_edit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = ViewIds.cl_head_move;
      ConstraintLayout clHeadMove = ViewBindings.findChildViewById(rootView, id);
      if (clHeadMove == null) {
        break missingId;
      }

      id = ViewIds.rv_unite;
      RecyclerView rvUnite = ViewBindings.findChildViewById(rootView, id);
      if (rvUnite == null) {
        break missingId;
      }

      id = ViewIds.stv_add_book;
      TextView stvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (stvAddBook == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      // This is the last lookup; once it succeeds, no path leads to the exception below.
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new FragmentUniteBookBinding((ConstraintLayout) rootView, clAdd, clEdit, clHeadMove,
          rvUnite, stvAddBook, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
