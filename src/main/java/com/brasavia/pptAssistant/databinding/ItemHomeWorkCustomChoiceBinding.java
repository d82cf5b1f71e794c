/*
 * Holds six child views of the item_home_work_custom_choice layout: a RecyclerView, two text
 * views, a SuperTextView and two plain views. inflate builds the root and passes it to bind. bind
 * resolves the six ids in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. A returned binding therefore has all six fields set, and getRoot gives
 * the ConstraintLayout that holds them.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCustomChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLine and viewSmallBg are typed only as View, so callers get visibility, background and
   * layout calls but need a cast for anything more specific.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RecyclerView ques1RecyclerView;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final SuperTextView tvAddSmall;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull RecyclerView ques1RecyclerView,
      @NonNull TextView questitle, @NonNull SuperTextView tvAddSmall, @NonNull TextView tvScore,
      @NonNull View viewSmallBg) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ques1RecyclerView = ques1RecyclerView;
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

  @NonNull
  public static ItemHomeWorkCustomChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root has no container LayoutParams
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach gives the root LayoutParams suited
    // to that parent. The explicit addView then attaches it only on request, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(LayoutIds.item_home_work_custom_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomChoiceBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, bottomLine first and view_small_bg last. If, say,
    // questitle and tv_score are both missing, the message names questitle, because the block is
    // left at the first failure.
    int id;
    missingId: {
      id = ViewIds.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ViewIds.ques1RecyclerView;
      RecyclerView ques1RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ques1RecyclerView == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView questitle = ViewBindings.findChildViewById(rootView, id);
      if (questitle == null) {
        break missingId;
      }

      id = ViewIds.tv_add_small;
      // Each lookup is typed by the variable it is assigned to. A view found under tv_add_small
      // that is not a SuperTextView fails with ClassCastException rather than reaching the null
      // check.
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

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // surfaces here as ClassCastException.
      return new ItemHomeWorkCustomChoiceBinding((ConstraintLayout) rootView, bottomLine,
          ques1RecyclerView, questitle, tvAddSmall, tvScore, viewSmallBg);
    }
    // Reached only by a break, when id holds the first id whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
