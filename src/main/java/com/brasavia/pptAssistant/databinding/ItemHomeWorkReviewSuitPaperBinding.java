/*
 * Binds item_home_work_review_suit_paper: a ConstraintLayout root with a more icon and title and
 * type text views. Both inflate overloads end in bind, which checks the three ids in order and
 * returns a binding only when all are present. The constructor is private, so inflate or bind is
 * the only way to get an instance.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkReviewSuitPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  private ItemHomeWorkReviewSuitPaperBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView moreIcon, @NonNull TextView titleText, @NonNull TextView typeText) {
    this.root = root;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkReviewSuitPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkReviewSuitPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is not attached then. When
    // attachToParent is true the parent is required, because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_home_work_review_suit_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReviewSuitPaperBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // If tv_title and tv_type are both missing, the message names tv_title, the earlier lookup,
      // because id changes only as each lookup starts.
      id = ViewIds.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException at this cast.
      return new ItemHomeWorkReviewSuitPaperBinding((ConstraintLayout) rootView, moreIcon,
          titleText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
