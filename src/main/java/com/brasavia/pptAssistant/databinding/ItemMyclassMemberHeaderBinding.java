/*
 * Binds the header of the member list: an invite SuperTextView, a member type text view and a line
 * view on a ConstraintLayout root. The factories inflate the layout and pass it to bind, which
 * finds the three children in order and builds the instance only when all are present.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemMyclassMemberHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView inviteText;

  @NonNull
  public final TextView memberTypeText;

  /**
   * view_line is also bound in the upload item layout. Each bind searches only the view it is
   * given, so the two do not clash.
   */
  @NonNull
  public final View lineView;

  private ItemMyclassMemberHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView inviteText, @NonNull TextView memberTypeText,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.inviteText = inviteText;
    this.memberTypeText = memberTypeText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyclassMemberHeaderBinding inflateWithParent(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated detached, so the parent, if any, only provides layout params. A true attachToParent
    // needs a non-null parent.
    View inflate = inflater.inflate(LayoutIds.item_myclass_member_header, parent, false);
    if (attachToParent) {
      parent.addView(inflate);
    }

    return bind(inflate);
  }

  @NonNull
  public static ItemMyclassMemberHeaderBinding bind(@NonNull View view) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = ViewIds.tv_invite_students;
      SuperTextView inviteText = ViewBindings.findChildViewById(view, id);
      if (inviteText == null) {
        break missingId;
      }

      id = ViewIds.tv_member_type;
      TextView memberTypeText = ViewBindings.findChildViewById(view, id);
      if (memberTypeText == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View lineView = ViewBindings.findChildViewById(view, id);
      if (lineView == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a root that is not a ConstraintLayout
      // passes the checks and then throws ClassCastException.
      return new ItemMyclassMemberHeaderBinding((ConstraintLayout) view, inviteText, memberTypeText,
          lineView);
    }
    // id holds the failed lookup. If tv_invite_students and tv_member_type exist but view_line
    // does not, the message names view_line.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMyclassMemberHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
