/*
 * Binds the share-to-school fragment layout to its single SelectBookView. inflate loads
 * LayoutIds.fragment_resource_share_2_school and passes the root to bind. bind returns the binding
 * when that view exists and throws, naming its id, when it does not.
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

import com.brasavia.pptAssistant.courseware.view.SelectBookView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResourceShare2SchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectBookView mSelectBookView;

  private FragmentResourceShare2SchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectBookView mSelectBookView) {
    this.rootView = rootView;
    this.mSelectBookView = mSelectBookView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceShare2SchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceShare2SchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the explicit addView, which requires a parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_resource_share_2_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceShare2SchoolBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed: the id is known when the lookup
    // fails and goes straight into the message.
    int id = ViewIds.mSelectBookView;
    SelectBookView mSelectBookView = ViewBindings.findChildViewById(rootView, id);
    if (mSelectBookView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast assumes the layout's root is a ConstraintLayout.
    return new FragmentResourceShare2SchoolBinding((ConstraintLayout) rootView, mSelectBookView);
  }
}
