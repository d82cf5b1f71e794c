/*
 * Holds typed references to the views of the fragment_move_chapter layout: a ConstraintLayout root
 * containing a header ConstraintLayout, a CommonHeaderView, a RecyclerView for a catalogue and two
 * TextViews for a book title and a change-book action. The inflate methods build the tree and pass
 * it to bind, which finds each child by ID and calls the private constructor. A missing child ends
 * binding with an exception that names it.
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

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentMoveChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this one is a nested ConstraintLayout found by ID (cl_head_move), not
   * the root.
   */
  @NonNull
  public final ConstraintLayout clHeadMove;

  @NonNull
  public final CommonHeaderView mChvMove;

  @NonNull
  public final RecyclerView rvCatalogue;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvChangeBook;

  private FragmentMoveChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeadMove, @NonNull CommonHeaderView mChvMove,
      @NonNull RecyclerView rvCatalogue, @NonNull TextView tvBookTitle,
      @NonNull TextView tvChangeBook) {
    this.rootView = rootView;
    this.clHeadMove = clHeadMove;
    this.mChvMove = mChvMove;
    this.rvCatalogue = rvCatalogue;
    this.tvBookTitle = tvBookTitle;
    this.tvChangeBook = tvChangeBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned; parent, when given, only supplies
    // LayoutParams until addView attaches it below. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_move_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoveChapterBinding bind(@NonNull View rootView) {
    // Each step stores its ID here first, so a failing lookup that breaks out leaves this value
    // naming the missing view.
    int id;
    missingId: {
      // Checked first; if cl_head_move is absent, binding stops immediately and the remaining four
      // lookups never run.
      id = ViewIds.cl_head_move;
      ConstraintLayout clHeadMove = ViewBindings.findChildViewById(rootView, id);
      if (clHeadMove == null) {
        break missingId;
      }

      id = ViewIds.mChv_move;
      CommonHeaderView mChvMove = ViewBindings.findChildViewById(rootView, id);
      if (mChvMove == null) {
        break missingId;
      }

      id = ViewIds.rv_catalogue;
      RecyclerView rvCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogue == null) {
        break missingId;
      }

      id = ViewIds.tv_book_title;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_change_book;
      TextView tvChangeBook = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBook == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentMoveChapterBinding((ConstraintLayout) rootView, clHeadMove, mChvMove,
          rvCatalogue, tvBookTitle, tvChangeBook);
    }
    // getResourceName maps the saved ID to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
