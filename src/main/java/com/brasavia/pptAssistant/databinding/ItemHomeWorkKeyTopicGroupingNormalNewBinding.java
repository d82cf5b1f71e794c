/*
 * Binds the new topic grouping row, a ConstraintLayout root holding a key SuperTextView and a
 * score SuperTextView. Layout inflation goes through one of the inflate overloads, which always
 * end in bind. bind looks up each child by id in a fixed order, so the first id that is missing
 * decides the failure message. Only a fully bound holder is ever returned.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyTopicGroupingNormalNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvKey;

  @NonNull
  public final SuperTextView stvScore;

  /**
   * Called solely from bind with two views already checked for null.
   */
  private ItemHomeWorkKeyTopicGroupingNormalNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvKey, @NonNull SuperTextView stvScore) {
    this.rootView = rootView;
    this.stvKey = stvKey;
    this.stvScore = stvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyTopicGroupingNormalNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent by addView, so parent must not be
   * null. When it is false, a non-null parent only supplies layout params.
   */
  @NonNull
  public static ItemHomeWorkKeyTopicGroupingNormalNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_key_topic_grouping_normal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyTopicGroupingNormalNewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    missingId: {
      id = ViewIds.stv_key;
      SuperTextView stvKey = ViewBindings.findChildViewById(rootView, id);
      if (stvKey == null) {
        break missingId;
      }

      // The score view is found under stv_sorce, not under an id spelled like the field, so
      // renaming the id in the layout breaks this lookup.
      id = ViewIds.stv_sorce;
      SuperTextView stvScore = ViewBindings.findChildViewById(rootView, id);
      if (stvScore == null) {
        break missingId;
      }

      // The root view has to be a ConstraintLayout for this cast.
      return new ItemHomeWorkKeyTopicGroupingNormalNewBinding((ConstraintLayout) rootView, stvKey,
          stvScore);
    }
    // If both views are missing, id still holds stv_key's id, because the block was left at the
    // first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
