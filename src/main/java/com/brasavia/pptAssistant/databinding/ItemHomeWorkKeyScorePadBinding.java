/*
 * Gives typed access to the student score and total score views of the pad score row layout,
 * rooted in a ConstraintLayout. Inflation and binding are separate steps: the inflate overloads
 * create the view tree and always finish by calling bind, which finds each required child by id.
 * If a child is absent, bind throws a NullPointerException naming it instead of returning a
 * holder.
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

public final class ItemHomeWorkKeyScorePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvStuScore;

  @NonNull
  public final SuperTextView tvTotalScore;

  /**
   * Only bind calls this, passing views it already checked for null.
   */
  private ItemHomeWorkKeyScorePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvStuScore, @NonNull SuperTextView tvTotalScore) {
    this.rootView = rootView;
    this.tvStuScore = tvStuScore;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyScorePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent and attachToParent false, the root gets no parent layout params. With
   * attachToParent true, a null parent throws at addView.
   */
  @NonNull
  public static ItemHomeWorkKeyScorePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_key_score_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyScorePadBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    missingId: {
      id = ViewIds.tv_stu_score;
      SuperTextView tvStuScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStuScore == null) {
        break missingId;
      }

      id = ViewIds.tv_total_score;
      SuperTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw.
      return new ItemHomeWorkKeyScorePadBinding((ConstraintLayout) rootView, tvStuScore,
          tvTotalScore);
    }
    // getResourceName turns the stored int id back into its resource name, so the message shows a
    // readable name such as one ending in tv_total_score instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
