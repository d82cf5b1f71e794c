/*
 * Binds a topic grouping row whose root is a ConstraintLayout and which holds two SuperTextView
 * children, one for a key and one for a score. inflate produces the view tree and passes its root
 * to bind. bind resolves stv_key, then stv_sorce, and stops at the first id that cannot be found.
 * The resulting holder keeps the root and both children for the caller to fill in.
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

public final class ItemHomeWorkKeyTopicGroupingNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvKey;

  @NonNull
  public final SuperTextView stvScore;

  /**
   * Private constructor; bind is the single place that creates instances, and only after both
   * views exist.
   */
  private ItemHomeWorkKeyTopicGroupingNormalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeWorkKeyTopicGroupingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it after inflation.
   */
  @NonNull
  public static ItemHomeWorkKeyTopicGroupingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_key_topic_grouping_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyTopicGroupingNormalBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    missingId: {
      id = ViewIds.stv_key;
      SuperTextView stvKey = ViewBindings.findChildViewById(rootView, id);
      if (stvKey == null) {
        break missingId;
      }

      // The stvScore field is looked up under the id stv_sorce, so the layout must declare that
      // exact id for binding to succeed.
      id = ViewIds.stv_sorce;
      SuperTextView stvScore = ViewBindings.findChildViewById(rootView, id);
      if (stvScore == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new ItemHomeWorkKeyTopicGroupingNormalBinding((ConstraintLayout) rootView, stvKey,
          stvScore);
    }
    // Suppose stv_key exists and stv_sorce does not: id holds stv_sorce's id here, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
