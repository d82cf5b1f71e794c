/*
 * Wraps the item_home_work_custom_wrong_child layout, giving typed access to its ConstraintLayout
 * root and two children. inflate delegates to bind, which looks up both children and throws a
 * NullPointerException naming the first id it cannot find. The fields are final and set only by
 * the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCustomWrongChildBinding implements ViewBinding {
  /**
   * The Root layout
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Title view
   */
  @NonNull
  public final TextView questitle;

  /**
   * Background view
   */
  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomWrongChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questitle, @NonNull View viewSmallBg) {
    this.rootView = rootView;
    this.questitle = questitle;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCustomWrongChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomWrongChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true the root is added to
    // parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_home_work_custom_wrong_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomWrongChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.questitle;
      TextView questitle = ViewBindings.findChildViewById(rootView, id);
      if (questitle == null) {
        break missingId;
      }

      id = ViewIds.view_small_bg;
      View viewSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSmallBg == null) {
        break missingId;
      }

      // Reached only after both children are found. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new ItemHomeWorkCustomWrongChildBinding((ConstraintLayout) rootView, questitle,
          viewSmallBg);
    }
    // id holds whichever of the two ids failed, for example view_small_bg when questitle exists
    // but that view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
