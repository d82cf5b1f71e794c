/*
 * Binds the item_home_work_jyeoo_suit_paper layout to three TextViews on a ConstraintLayout root.
 * inflate creates the views and calls bind, which finds tv_title, tv_type and tv_year in that
 * order. The first one absent triggers a NullPointerException naming it; otherwise a binding with
 * three non-null fields is returned.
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

public final class ItemHomeWorkJyeooSuitPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYear;

  private ItemHomeWorkJyeooSuitPaperBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvYear) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching is done separately so bind
    // receives the layout's root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_home_work_jyeoo_suit_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperBinding bind(@NonNull View rootView) {
    // Look up each child in turn; the first missing one is reported by its resource name.
    int id;
    // The order of lookups decides which ID is reported when several are absent: with both tv_type
    // and tv_year missing, the message names tv_type.
    missingId: {
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = ViewIds.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only once all three views exist.
      return new ItemHomeWorkJyeooSuitPaperBinding((ConstraintLayout) rootView, tvTitle, tvType,
          tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
