/*
 * Binds the three TextViews of the item_precision_exam_record layout and exposes its
 * ConstraintLayout root twice: through getRoot and through the public field layout. Inflation is
 * done unattached, with optional attachment afterwards, and bind does the lookups. Because bind
 * casts the root before it looks up any children, a root of the wrong type is reported as a
 * ClassCastException even when children are also missing.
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

public final class ItemPrecisionExamRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind builds both from the one view it receives; changes
   * made through either reference act on the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvStuScore;

  @NonNull
  public final TextView tvStuTime;

  private ItemPrecisionExamRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView tvStuName, @NonNull TextView tvStuScore,
      @NonNull TextView tvStuTime) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvStuName = tvStuName;
    this.tvStuScore = tvStuScore;
    this.tvStuTime = tvStuTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrecisionExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrecisionExamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the addView below is the only attachment; a null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(LayoutIds.item_precision_exam_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrecisionExamRecordBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a non-ConstraintLayout root fails here before a
    // missing-id exception could be raised.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks to the throw, with id still holding the id that was just searched
    // for.
    missingId: {
      id = ViewIds.tv_stu_name;
      TextView tvStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuName == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_score;
      TextView tvStuScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStuScore == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_time;
      TextView tvStuTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStuTime == null) {
        break missingId;
      }

      // The same view is cast again, so the root and layout arguments are one object.
      return new ItemPrecisionExamRecordBinding((ConstraintLayout) rootView, layout, tvStuName,
          tvStuScore, tvStuTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
