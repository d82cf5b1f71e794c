/*
 * Binds the fragment_res layout. inflate expands it from LayoutIds and passes the root to bind.
 * bind finds three descendant views by their ViewIds entries, a FrameLayout, a CommonHeaderView
 * and a MagicIndicator, and stores them with the root in final fields. Lookups run in that order,
 * and the first one that returns null stops binding with a NullPointerException naming that id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CommonHeaderView mCommonHeaderView;

  @NonNull
  public final MagicIndicator mIndicator;

  private FragmentResBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull CommonHeaderView mCommonHeaderView, @NonNull MagicIndicator mIndicator) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.mCommonHeaderView = mCommonHeaderView;
    this.mIndicator = mIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds root to parent separately, so the binding's root is the
    // layout's own root. Passing attachToParent as true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if fl_content is found but mCommonHeaderView is not, id already holds
    // ViewIds.mCommonHeaderView when the break runs, so the message names that entry.
    missingId: {
      id = ViewIds.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView mCommonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mCommonHeaderView == null) {
        break missingId;
      }

      id = ViewIds.mIndicator;
      MagicIndicator mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new FragmentResBinding((ConstraintLayout) rootView, flContent, mCommonHeaderView,
          mIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
