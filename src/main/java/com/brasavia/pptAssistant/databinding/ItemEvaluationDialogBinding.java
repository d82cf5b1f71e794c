/*
 * Binds the item_evaluation_dialog layout: a RelativeLayout root holding an icon image and two
 * text views for an evaluation's name and score. inflate builds the view tree and passes its root
 * to bind. bind looks up the three children and creates the binding only when all three are found.
 * Otherwise it throws with the name of the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemEvaluationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEvaluationIcon;

  @NonNull
  public final TextView tvEvaluationName;

  @NonNull
  public final TextView tvEvaluationScore;

  private ItemEvaluationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEvaluationIcon, @NonNull TextView tvEvaluationName,
      @NonNull TextView tvEvaluationScore) {
    this.rootView = rootView;
    this.imgEvaluationIcon = imgEvaluationIcon;
    this.tvEvaluationName = tvEvaluationName;
    this.tvEvaluationScore = tvEvaluationScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching happens separately below, so
    // bind always receives the item root and not the parent.
    View root = inflater.inflate(LayoutIds.item_evaluation_dialog, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The lookups run in field order, so when several views are missing, only img_evaluation_icon,
    // then tv_evaluation_name, then tv_evaluation_score is reported, whichever comes first.
    missingId: {
      id = ViewIds.img_evaluation_icon;
      ImageView imgEvaluationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEvaluationIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_evaluation_name;
      TextView tvEvaluationName = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationName == null) {
        break missingId;
      }

      id = ViewIds.tv_evaluation_score;
      TextView tvEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationScore == null) {
        break missingId;
      }

      // Requires the bound view to be the layout's RelativeLayout root. Any other root type throws
      // ClassCastException.
      return new ItemEvaluationDialogBinding((RelativeLayout) rootView, imgEvaluationIcon,
          tvEvaluationName, tvEvaluationScore);
    }
    // id still holds the id that failed. Its resource name, of the form package:id/entry, goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
