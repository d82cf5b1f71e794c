/*
 * Binds one member row of a class list: a ConstraintLayout root with two image views, two
 * SuperTextViews and three text views. bind looks the seven children up in a fixed order and calls
 * the private constructor only after every one is found. The factories inflate the layout and
 * route through bind, and callers set content through the public fields after binding.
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

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemMyclassMemberBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView studentIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final SuperTextView leaderButton;

  @NonNull
  public final SuperTextView subNameButton;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView targetText;

  private ItemMyclassMemberBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView studentIcon,
      @NonNull ImageView moreIcon, @NonNull SuperTextView leaderButton,
      @NonNull SuperTextView subNameButton, @NonNull TextView accountText,
      @NonNull TextView nameText, @NonNull TextView targetText) {
    this.rootView = rootView;
    this.layout = layout;
    this.studentIcon = studentIcon;
    this.moreIcon = moreIcon;
    this.leaderButton = leaderButton;
    this.subNameButton = subNameButton;
    this.accountText = accountText;
    this.nameText = nameText;
    this.targetText = targetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyclassMemberBodyBinding inflateWithParent(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The root is inflated detached, so the parent, if any, only gives layout params. A true
    // attachToParent with a null parent fails at addView.
    View inflate = inflater.inflate(LayoutIds.item_myclass_member_body, parent, false);
    if (attachToParent) {
      parent.addView(inflate);
    }

    return bind(inflate);
  }

  @NonNull
  public static ItemMyclassMemberBodyBinding bind(@NonNull View view) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any child is
      // searched.
      ConstraintLayout layout = (ConstraintLayout) view;
      id = ViewIds.img_student_icon;
      // findChildViewById searches within the given view, so the ID only has to be unique inside
      // this layout.
      ImageView studentIcon = ViewBindings.findChildViewById(view, id);
      if (studentIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(view, id);
      if (moreIcon == null) {
        break missingId;
      }

      // The result is assigned as a SuperTextView, so a view of a different class at this ID fails
      // with ClassCastException at this assignment rather than with the missing-view exception.
      id = ViewIds.stv_tea_is_leader;
      SuperTextView leaderButton = ViewBindings.findChildViewById(view, id);
      if (leaderButton == null) {
        break missingId;
      }

      id = ViewIds.stv_tea_sub_name;
      SuperTextView subNameButton = ViewBindings.findChildViewById(view, id);
      if (subNameButton == null) {
        break missingId;
      }

      id = ViewIds.tv_student_account;
      TextView accountText = ViewBindings.findChildViewById(view, id);
      if (accountText == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name;
      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.tv_target;
      TextView targetText = ViewBindings.findChildViewById(view, id);
      if (targetText == null) {
        break missingId;
      }

      return new ItemMyclassMemberBodyBinding((ConstraintLayout) view, layout, studentIcon, moreIcon,
          leaderButton, subNameButton, accountText, nameText, targetText);
    }
    // Only reached by a break, and id holds the failed lookup. If the five views up to
    // tv_student_account exist but tv_student_name does not, the message names tv_student_name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMyclassMemberBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned row is not attached anywhere.
    return inflateWithParent(inflater, null, false);
  }
}
