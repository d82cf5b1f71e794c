/*
 * Binds the item_evaluation_edit_main layout: a RelativeLayout root with a delete image, an icon
 * image, and name and score text views. inflate creates the view tree and forwards its root to
 * bind. bind resolves all four children before calling the private constructor, and throws with
 * the id's resource name as soon as one is missing. Apart from the delete image, it has the same
 * children and the same checks as ItemEvaluationDialogBinding.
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

public final class ItemEvaluationEditMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The one child this layout has that the plain dialog item lacks. It is also the first one bind
   * checks.
   */
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEvaluationIcon;

  @NonNull
  public final TextView tvEvaluationName;

  @NonNull
  public final TextView tvEvaluationScore;

  private ItemEvaluationEditMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEvaluationIcon,
      @NonNull TextView tvEvaluationName, @NonNull TextView tvEvaluationScore) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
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
  public static ItemEvaluationEditMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationEditMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root, not the parent, because attachToRoot is false. The parent here
    // only provides LayoutParams.
    View root = inflater.inflate(LayoutIds.item_evaluation_edit_main, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationEditMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each id is stored before its lookup. If img_delete and tv_evaluation_score are both missing,
    // the break after img_delete means only img_delete is reported.
    missingId: {
      id = ViewIds.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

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

      // Runs only when all four lookups have found their views. The root must be a RelativeLayout
      // for the cast to succeed.
      return new ItemEvaluationEditMainBinding((RelativeLayout) rootView, imgDelete,
          imgEvaluationIcon, tvEvaluationName, tvEvaluationScore);
    }
    // getResourceName gives text of the form package:id/entry for the failed id. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
