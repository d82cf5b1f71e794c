/*
 * Binds the question-header layout's text view and marker view to typed fields. inflate creates
 * the layout and passes it to bind. bind resolves tv_question_name, then view_mark_header, and
 * throws with the resource name of the first one it cannot find. Returned holders always have both
 * views set, under a ConstraintLayout root.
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

public final class ItemHomeWorkCorrectionQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkCorrectionQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQuestionName, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.tvQuestionName = tvQuestionName;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the header view itself for bind. A supplied parent still shapes
    // its layout params, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_home_work_correction_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectionQuestionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // After a break, id holds the failing lookup's id. For example, if only view_mark_header is
    // missing, tv_question_name is found, id equals ViewIds.view_mark_header, and the message
    // names that resource.
    missingId: {
      id = ViewIds.tv_question_name;
      TextView tvQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionName == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemHomeWorkCorrectionQuestionBinding((ConstraintLayout) rootView, tvQuestionName,
          viewMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
