/*
 * Inflates or binds the fragment_study_situation layout and returns a holder for its root and its
 * RefreshRecyclerView. bind throws rather than return a holder with a null child.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Binds fragment_study_situation, which exposes a single child view, mRefreshView, below a
 * ConstraintLayout root.
 */
public final class FragmentStudySituationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RefreshRecyclerView mRefreshView;

  private FragmentStudySituationBinding(@NonNull ConstraintLayout root,
      @NonNull RefreshRecyclerView mRefreshView) {
    this.root = root;
    this.mRefreshView = mRefreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStudySituationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes do not become
    // LayoutParams.
    return inflateInParent(inflater, null, false);
  }

  @NonNull
  public static FragmentStudySituationBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so bind always receives the inflated
    // root, not the parent.
    View root = inflater.inflate(LayoutIds.fragment_study_situation, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudySituationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the root's descendants are searched, so the root itself cannot satisfy this id.
      id = ViewIds.mRefreshView;
      RefreshRecyclerView mRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshView == null) {
        break missingId;
      }

      // The root is cast after the lookup succeeds, so a non-ConstraintLayout root fails with
      // ClassCastException.
      return new FragmentStudySituationBinding((ConstraintLayout) rootView, mRefreshView);
    }
    // When mRefreshView is absent, its resource name, in package:type/name form, is placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
