/*
 * Binds the land variant of the class select popup layout, whose root is a RecyclerView. bind
 * casts that root and exposes it both through getRoot and through the recyclerView field, with no
 * child lookups.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res3.LayoutIds;

public final class ItemHomeWorkCorrectClassSelectPopupViewLandBinding implements ViewBinding {
  /**
   * Same object as recyclerView below; both are set from the single view that bind receives.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeWorkCorrectClassSelectPopupViewLandBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectPopupViewLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectPopupViewLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that parent only shapes the layout params; attaching is left to the
    // next step, where parent must not be null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_correct_class_select_popup_view_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectPopupViewLandBinding bind(@NonNull View rootView) {
    // Needed because a cast of null would not fail, and the binding would then hold null in fields
    // marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than RecyclerView fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemHomeWorkCorrectClassSelectPopupViewLandBinding((RecyclerView) rootView,
        recyclerView);
  }
}
