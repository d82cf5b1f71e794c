/*
 * Exposes the six TextViews of the item_home_work_detail layout as final fields beside its
 * ConstraintLayout root. Callers either inflate the layout through one of the inflate methods or
 * hand an existing view to bind. Both routes end in bind, which checks the children in a fixed
 * order. It either returns a fully populated binding or throws before any instance exists, and
 * each successful call yields a new binding.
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

public final class ItemHomeWorkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDetailBottom;

  @NonNull
  public final TextView tvDetailDifficult;

  @NonNull
  public final TextView tvDetailKnowledge;

  @NonNull
  public final TextView tvDetailNo;

  @NonNull
  public final TextView tvDetailTop;

  @NonNull
  public final TextView tvDetailType;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ItemHomeWorkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDetailBottom, @NonNull TextView tvDetailDifficult,
      @NonNull TextView tvDetailKnowledge, @NonNull TextView tvDetailNo,
      @NonNull TextView tvDetailTop, @NonNull TextView tvDetailType) {
    this.rootView = rootView;
    this.tvDetailBottom = tvDetailBottom;
    this.tvDetailDifficult = tvDetailDifficult;
    this.tvDetailKnowledge = tvDetailKnowledge;
    this.tvDetailNo = tvDetailNo;
    this.tvDetailTop = tvDetailTop;
    this.tvDetailType = tvDetailType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root for bind, while the parent, if
    // given, still supplies layout params. The manual addView then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_home_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_detail_bottom;
      // Each lookup assigned to a TextView also fails with ClassCastException if the view with
      // that id is not a TextView.
      TextView tvDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_detail_difficult;
      TextView tvDetailDifficult = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDifficult == null) {
        break missingId;
      }

      id = ViewIds.tv_detail_knowledge;
      TextView tvDetailKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailKnowledge == null) {
        break missingId;
      }

      id = ViewIds.tv_detail_no;
      TextView tvDetailNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNo == null) {
        break missingId;
      }

      id = ViewIds.tv_detail_top;
      TextView tvDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTop == null) {
        break missingId;
      }

      id = ViewIds.tv_detail_type;
      TextView tvDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailType == null) {
        break missingId;
      }

      // The six views are passed in field order. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemHomeWorkDetailBinding((ConstraintLayout) rootView, tvDetailBottom,
          tvDetailDifficult, tvDetailKnowledge, tvDetailNo, tvDetailTop, tvDetailType);
    }
    // The message uses the resource name of the id that failed. For example, a missing
    // tv_detail_no leaves id at that value, and the checks for tv_detail_top and tv_detail_type
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
