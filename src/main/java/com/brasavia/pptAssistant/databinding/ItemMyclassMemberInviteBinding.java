/*
 * Binds the invite row of the member list: a switch image, a member type text view and two plain
 * views under a ConstraintLayout root. bind finds the four children in a fixed order and calls the
 * private constructor only when all are present. inflate and inflateWithParent produce the view
 * and pass it to bind.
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

public final class ItemMyclassMemberInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final TextView memberTypeText;

  /**
   * Held as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View driver1View;

  @NonNull
  public final View driver2View;

  private ItemMyclassMemberInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView switchImage, @NonNull TextView memberTypeText,
      @NonNull View driver1View, @NonNull View driver2View) {
    this.rootView = rootView;
    this.switchImage = switchImage;
    this.memberTypeText = memberTypeText;
    this.driver1View = driver1View;
    this.driver2View = driver2View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyclassMemberInviteBinding inflateWithParent(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated detached, so the parent, if any, only supplies layout params. With attachToParent
    // true the parent must be non-null for addView.
    View inflate = inflater.inflate(LayoutIds.item_myclass_member_invite, parent, false);
    if (attachToParent) {
      parent.addView(inflate);
    }

    return bind(inflate);
  }

  @NonNull
  public static ItemMyclassMemberInviteBinding bind(@NonNull View view) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = ViewIds.switch_invite;
      // switch_invite is bound as an ImageView, so the widget the layout declares at that ID must
      // be an ImageView or the assignment throws ClassCastException.
      ImageView switchImage = ViewBindings.findChildViewById(view, id);
      if (switchImage == null) {
        break missingId;
      }

      id = ViewIds.tv_member_type;
      TextView memberTypeText = ViewBindings.findChildViewById(view, id);
      if (memberTypeText == null) {
        break missingId;
      }

      id = ViewIds.view_driver1;
      View driver1View = ViewBindings.findChildViewById(view, id);
      if (driver1View == null) {
        break missingId;
      }

      id = ViewIds.view_driver2;
      View driver2View = ViewBindings.findChildViewById(view, id);
      if (driver2View == null) {
        break missingId;
      }

      return new ItemMyclassMemberInviteBinding((ConstraintLayout) view, switchImage, memberTypeText,
          driver1View, driver2View);
    }
    // id holds the failed lookup. If switch_invite, tv_member_type and view_driver1 exist but
    // view_driver2 does not, the message names view_driver2.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMyclassMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
