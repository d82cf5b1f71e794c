/*
 * Holds typed references to the views of the item_home_work_custom_judgment layout, so callers
 * reach them without their own id lookups. Both inflate overloads load the layout and hand its
 * root to bind. bind can also be called directly on a view inflated elsewhere. It looks up six
 * child views in a fixed order and wraps them, with the root, in a new instance whose fields are
 * set once and never change.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.homework.create.custom.view.JudgmentView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCustomJudgmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final JudgmentView judgmentView;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final SuperTextView tvAddSmall;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewSmallBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemHomeWorkCustomJudgmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull JudgmentView judgmentView, @NonNull TextView questitle,
      @NonNull SuperTextView tvAddSmall, @NonNull TextView tvScore, @NonNull View viewSmallBg) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.judgmentView = judgmentView;
    this.questitle = questitle;
    this.tvAddSmall = tvAddSmall;
    this.tvScore = tvScore;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemHomeWorkCustomJudgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomJudgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it, and the layout is always inflated
    // unattached; the root is added afterwards when asked. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.item_home_work_custom_judgment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomJudgmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ViewIds.mJudgmentView;
      JudgmentView judgmentView = ViewBindings.findChildViewById(rootView, id);
      if (judgmentView == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView questitle = ViewBindings.findChildViewById(rootView, id);
      if (questitle == null) {
        break missingId;
      }

      id = ViewIds.tv_add_small;
      SuperTextView tvAddSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSmall == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.view_small_bg;
      View viewSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSmallBg == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemHomeWorkCustomJudgmentBinding((ConstraintLayout) rootView, bottomLine,
          judgmentView, questitle, tvAddSmall, tvScore, viewSmallBg);
    }
    // id still holds the value set just before the failed lookup. For example, if tv_score is
    // absent, the message names tv_score, and view_small_bg is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
