/*
 * Binds the item_share_school_textbook layout into a holder with its ConstraintLayout root, two
 * ImageViews and one TextView. inflate creates the views and passes the root to bind. bind finds
 * imv_icon, imv_next and tv_textbook_title in that order and throws a NullPointerException naming
 * the first id it cannot resolve.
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

public final class ItemShareSchoolTextbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * imvIcon and imvNext are both ImageViews, and each is resolved by its own id in bind.
   */
  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final TextView tvTextbookTitle;

  private ItemShareSchoolTextbookBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imvIcon, @NonNull ImageView imvNext, @NonNull TextView tvTextbookTitle) {
    this.root = root;
    this.imvIcon = imvIcon;
    this.imvNext = imvNext;
    this.tvTextbookTitle = tvTextbookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemShareSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater set the root's layout parameters; attaching is done afterwards
    // so bind works on the item root.
    View root = inflater.inflate(LayoutIds.item_share_school_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareSchoolTextbookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The order matters only for the error: with imv_next and tv_textbook_title both missing,
      // imv_next is reported.
      id = ViewIds.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = ViewIds.imv_next;
      ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) {
        break missingId;
      }

      id = ViewIds.tv_textbook_title;
      TextView tvTextbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; another class throws ClassCastException at
      // this cast.
      return new ItemShareSchoolTextbookBinding((ConstraintLayout) rootView, imvIcon, imvNext,
          tvTextbookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemShareSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the item's root are not applied, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }
}
