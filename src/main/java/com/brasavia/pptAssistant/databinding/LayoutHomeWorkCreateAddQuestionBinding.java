/*
 * Binds the add-question layout straight into a supplied parent and exposes its score label and
 * answer-sheet label. inflate attaches the inflated views to parent and binds against parent
 * itself, so the binding's root is that parent rather than a new view. bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCreateAddQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SuperTextView stvScore;

  @NonNull
  public final TextView tvSetAnswerSheet;

  private LayoutHomeWorkCreateAddQuestionBinding(@NonNull View rootView,
      @NonNull SuperTextView stvScore, @NonNull TextView tvSetAnswerSheet) {
    this.rootView = rootView;
    this.stvScore = stvScore;
    this.tvSetAnswerSheet = tvSetAnswerSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null from arriving; this check fails early with a
    // message naming the argument before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so looking the children up from
    // parent finds them.
    inflater.inflate(LayoutIds.layout_home_work_create_add_question, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateAddQuestionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.stv_score;
      SuperTextView stvScore = ViewBindings.findChildViewById(rootView, id);
      if (stvScore == null) {
        break missingId;
      }

      id = ViewIds.tv_set_answer_sheet;
      TextView tvSetAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAnswerSheet == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateAddQuestionBinding(rootView, stvScore, tvSetAnswerSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
