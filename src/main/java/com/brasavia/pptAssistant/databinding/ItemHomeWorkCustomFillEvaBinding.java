/*
 * Holds seven child views of the item_home_work_custom_fill_eva layout, including a RecyclerView,
 * a SuperTextView and two plain views. inflate creates the root and calls bind. bind looks up each
 * id in a fixed order and throws at the first one missing. Several ids match those used by
 * ItemHomeWorkCustomChoiceBinding. Each binding searches only its own root, so the shared
 * constants refer to different view instances per item.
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

public final class ItemHomeWorkCustomFillEvaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RecyclerView ques7RecyclerView;

  @NonNull
  public final TextView questitle;

  /**
   * tvAddBlank is a plain TextView, while the similar tvAddSmall below is a SuperTextView; the
   * lookup for each must find that exact type.
   */
  @NonNull
  public final TextView tvAddBlank;

  @NonNull
  public final SuperTextView tvAddSmall;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomFillEvaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull RecyclerView ques7RecyclerView,
      @NonNull TextView questitle, @NonNull TextView tvAddBlank,
      @NonNull SuperTextView tvAddSmall, @NonNull TextView tvScore, @NonNull View viewSmallBg) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ques7RecyclerView = ques7RecyclerView;
    this.questitle = questitle;
    this.tvAddBlank = tvAddBlank;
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
  public static ItemHomeWorkCustomFillEvaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the binding's root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; a null parent combined with attachToParent true
    // throws at addView.
    View root = inflater.inflate(LayoutIds.item_home_work_custom_fill_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it names the failing view. For
    // example, if only tv_add_blank is missing, the first three lookups succeed and the message
    // names tv_add_blank.
    int id;
    missingId: {
      id = ViewIds.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ViewIds.ques7RecyclerView;
      // The RecyclerView is found only as a child view; nothing here sets an adapter or layout
      // manager on it.
      RecyclerView ques7RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ques7RecyclerView == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView questitle = ViewBindings.findChildViewById(rootView, id);
      if (questitle == null) {
        break missingId;
      }

      id = ViewIds.tv_add_blank;
      TextView tvAddBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlank == null) {
        break missingId;
      }

      id = ViewIds.tv_add_small;
      // If the view under tv_add_small is not a SuperTextView, the assignment throws
      // ClassCastException instead of failing the null check.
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

      // All seven children are non-null at this point. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemHomeWorkCustomFillEvaBinding((ConstraintLayout) rootView, bottomLine,
          ques7RecyclerView, questitle, tvAddBlank, tvAddSmall, tvScore, viewSmallBg);
    }
    // Converts the numeric id into its resource name, so the error names the layout id rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
