/*
 * Binds the move fragment layout's header view and its RecyclerView to typed fields. inflate loads
 * LayoutIds.fragment_res_move and delegates to bind. bind looks up both children in order and
 * returns a binding only when both exist; otherwise it throws with the missing id's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView mChvMove;

  @NonNull
  public final RecyclerView rvResMove;

  private FragmentResMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView mChvMove, @NonNull RecyclerView rvResMove) {
    this.rootView = rootView;
    this.mChvMove = mChvMove;
    this.rvResMove = rvResMove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_res_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResMoveBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run mChv_move then rv_res_move, and id is updated before each one. A missing
    // header is therefore reported even if the list is also absent.
    missingId: {
      id = ViewIds.mChv_move;
      CommonHeaderView mChvMove = ViewBindings.findChildViewById(rootView, id);
      if (mChvMove == null) {
        break missingId;
      }

      id = ViewIds.rv_res_move;
      RecyclerView rvResMove = ViewBindings.findChildViewById(rootView, id);
      if (rvResMove == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentResMoveBinding((ConstraintLayout) rootView, mChvMove, rvResMove);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
