/*
 * Binds the five TextViews of the item_home_work_point layout to final fields on a
 * ConstraintLayout root. Either inflate overload inflates the layout, optionally adds it to a
 * parent and passes the root to bind. bind looks up tv_point_bottom, tv_point_knowledge,
 * tv_point_number, tv_point_score and tv_point_top in that order, and builds the binding only when
 * all five are found. If one is missing, it throws a NullPointerException naming that id.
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

import app.res3.ViewIds;
import app.res3.LayoutIds;

/**
 * Each field is final and non-null, so callers can set text on any of the five views without null
 * checks.
 */
public final class ItemHomeWorkPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPointBottom;

  @NonNull
  public final TextView tvPointKnowledge;

  @NonNull
  public final TextView tvPointNumber;

  @NonNull
  public final TextView tvPointScore;

  @NonNull
  public final TextView tvPointTop;

  /**
   * Only assigns its arguments; bind has already confirmed that all five views exist.
   */
  private ItemHomeWorkPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPointBottom, @NonNull TextView tvPointKnowledge,
      @NonNull TextView tvPointNumber, @NonNull TextView tvPointScore, @NonNull TextView tvPointTop) {
    this.rootView = rootView;
    this.tvPointBottom = tvPointBottom;
    this.tvPointKnowledge = tvPointKnowledge;
    this.tvPointNumber = tvPointNumber;
    this.tvPointScore = tvPointScore;
    this.tvPointTop = tvPointTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkPointBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only. The explicit addView attaches the root, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(LayoutIds.item_home_work_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkPointBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // Ids are checked in field order: if tv_point_number and tv_point_top are both missing, the
      // error names tv_point_number.
      id = ViewIds.tv_point_bottom;
      TextView tvPointBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvPointBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_point_knowledge;
      TextView tvPointKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvPointKnowledge == null) {
        break missingId;
      }

      id = ViewIds.tv_point_number;
      TextView tvPointNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPointNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_point_score;
      // All five fields are TextView, so a child found under one of these ids but of another class
      // fails with ClassCastException at assignment.
      TextView tvPointScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPointScore == null) {
        break missingId;
      }

      id = ViewIds.tv_point_top;
      TextView tvPointTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTop == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups, so a missing child is reported before a wrong
      // root class.
      return new ItemHomeWorkPointBinding((ConstraintLayout) rootView, tvPointBottom,
          tvPointKnowledge, tvPointNumber, tvPointScore, tvPointTop);
    }
    // The name from getResourceName, such as one ending in id/tv_point_score, goes into the
    // message in place of the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
