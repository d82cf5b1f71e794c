/*
 * Binds a smart-book custom choice item: a ConstraintLayout root with a bottom line, a small-score
 * ConstraintLayout, a small-score EditText, a RecyclerView, a title label and a score label. Both
 * inflate methods end in bind, which resolves the six children by id in a fixed order, casts the
 * root to ConstraintLayout and returns the binding. The first absent child ends the search with a
 * NullPointerException naming its resource.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSmartBookCustomChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Looked up with the id cl_samll_score. The field name does not follow that id, so anything
   * searching for this view by id must use cl_samll_score.
   */
  @NonNull
  public final ConstraintLayout clSmallScore;

  @NonNull
  public final EditText etSmallScore;

  @NonNull
  public final RecyclerView ques1RecyclerView;

  /**
   * Bound to the id questitle, whose spelling differs from the field name.
   */
  @NonNull
  public final TextView quesTitle;

  @NonNull
  public final TextView tvRscore;

  private ItemSmartBookCustomChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ConstraintLayout clSmallScore,
      @NonNull EditText etSmallScore, @NonNull RecyclerView ques1RecyclerView,
      @NonNull TextView quesTitle, @NonNull TextView tvRscore) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.clSmallScore = clSmallScore;
    this.etSmallScore = etSmallScore;
    this.ques1RecyclerView = ques1RecyclerView;
    this.quesTitle = quesTitle;
    this.tvRscore = tvRscore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartBookCustomChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartBookCustomChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens here rather than in the inflater, so the parent only supplies layout
    // parameters. When attachToParent is true, a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_smart_book_custom_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartBookCustomChoiceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing child; for
    // example, bottomLine if the root has none.
    int id;
    missingId: {
      id = ViewIds.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ViewIds.cl_samll_score;
      ConstraintLayout clSmallScore = ViewBindings.findChildViewById(rootView, id);
      if (clSmallScore == null) {
        break missingId;
      }

      id = ViewIds.et_small_score;
      EditText etSmallScore = ViewBindings.findChildViewById(rootView, id);
      if (etSmallScore == null) {
        break missingId;
      }

      id = ViewIds.ques1RecyclerView;
      RecyclerView ques1RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ques1RecyclerView == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView quesTitle = ViewBindings.findChildViewById(rootView, id);
      if (quesTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_rscore;
      TextView tvRscore = ViewBindings.findChildViewById(rootView, id);
      if (tvRscore == null) {
        break missingId;
      }

      // The root cast happens only once all six children are found, and throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemSmartBookCustomChoiceBinding((ConstraintLayout) rootView, bottomLine,
          clSmallScore, etSmallScore, ques1RecyclerView, quesTitle, tvRscore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
