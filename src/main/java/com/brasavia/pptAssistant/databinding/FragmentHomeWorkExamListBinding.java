/*
 * Binds the four required child views of the fragment_home_work_exam_list layout: an ImageView, a
 * nested ConstraintLayout, a TextView and a RefreshRecyclerView. inflate produces the layout root
 * and passes it to bind. bind looks each view up by id in order and either builds an instance or
 * throws, naming the first id that is missing, so each field of a returned binding is non-null.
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

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkExamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mGuideIcon;

  /**
   * A ConstraintLayout found by id below the root; it is a separate view from rootView, even
   * though both share the same class.
   */
  @NonNull
  public final ConstraintLayout mGuideLayout;

  @NonNull
  public final TextView mGuideText;

  @NonNull
  public final RefreshRecyclerView mRefreshLayout;

  /**
   * Private, so all four views have passed the null checks in bind before they are stored.
   */
  private FragmentHomeWorkExamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mGuideIcon, @NonNull ConstraintLayout mGuideLayout,
      @NonNull TextView mGuideText, @NonNull RefreshRecyclerView mRefreshLayout) {
    this.rootView = rootView;
    this.mGuideIcon = mGuideIcon;
    this.mGuideLayout = mGuideLayout;
    this.mGuideText = mGuideText;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, so bind casts the
    // right view; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.fragment_home_work_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkExamListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If only mGuideText is missing, the first two lookups pass, the break leaves id at
    // ViewIds.mGuideText, and mRefreshLayout is never searched for.
    missingId: {
      id = ViewIds.mGuideIcon;
      // findChildViewById returns null when nothing below rootView has this id, which sends
      // control to the throw after the block.
      ImageView mGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (mGuideIcon == null) {
        break missingId;
      }

      id = ViewIds.mGuideLayout;
      ConstraintLayout mGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (mGuideLayout == null) {
        break missingId;
      }

      id = ViewIds.mGuideText;
      TextView mGuideText = ViewBindings.findChildViewById(rootView, id);
      if (mGuideText == null) {
        break missingId;
      }

      id = ViewIds.mRefreshLayout;
      RefreshRecyclerView mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // lookup succeeded.
      return new FragmentHomeWorkExamListBinding((ConstraintLayout) rootView, mGuideIcon,
          mGuideLayout, mGuideText, mRefreshLayout);
    }
    // The message carries the resource name of the first missing id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
