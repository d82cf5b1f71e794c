/*
 * Binds the header item's layout to typed fields, so callers reach its twelve child views without
 * doing their own lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind resolves each child by ID in a fixed order, then either builds the binding or throws,
 * naming the first ID it could not find. Once built, every field is final and non-null, and
 * getRoot returns the ConstraintLayout the children were found under.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkHeaderBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot, which returns it
   * with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bigLine;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ConstraintLayout clRight;

  /**
   * A ConstraintLayout Group helper rather than a container; setting its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupMove;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMoveLast;

  @NonNull
  public final ImageView ivMoveNext;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Bound from the ID named view, not from an ID matching the field name.
   */
  @NonNull
  public final View viewSpacer;

  @NonNull
  public final View viewBigBg;

  /**
   * Private, so instances come only from bind, which checks every child before calling this.
   */
  private ItemHomeWorkHeaderBinding(@NonNull ConstraintLayout root, @NonNull View bigLine,
      @NonNull ConstraintLayout clPhoto, @NonNull ConstraintLayout clRight,
      @NonNull Group groupMove, @NonNull ImageView image, @NonNull ImageView ivEdit,
      @NonNull ImageView ivMoveLast, @NonNull ImageView ivMoveNext, @NonNull TextView questitle,
      @NonNull TextView tvPhoto, @NonNull View viewSpacer, @NonNull View viewBigBg) {
    this.root = root;
    this.bigLine = bigLine;
    this.clPhoto = clPhoto;
    this.clRight = clRight;
    this.groupMove = groupMove;
    this.image = image;
    this.ivEdit = ivEdit;
    this.ivMoveLast = ivMoveLast;
    this.ivMoveNext = ivMoveNext;
    this.questitle = questitle;
    this.tvPhoto = tvPhoto;
    this.viewSpacer = viewSpacer;
    this.viewBigBg = viewBigBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters for the inflated root; attachToParent
   * must not be true with a null parent, since addView would then be called on null.
   */
  @NonNull
  public static ItemHomeWorkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which bind needs in order to search and cast it.
    View root = inflater.inflate(LayoutIds.item_home_work_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkHeaderBinding bind(@NonNull View rootView) {
    // Look up each child in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this block skips the return below and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = ViewIds.bigLine;
      View bigLine = ViewBindings.findChildViewById(rootView, id);
      if (bigLine == null) {
        break missingId;
      }

      id = ViewIds.cl_photo;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = ViewIds.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = ViewIds.group_move;
      Group groupMove = ViewBindings.findChildViewById(rootView, id);
      if (groupMove == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_move_last;
      ImageView ivMoveLast = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveLast == null) {
        break missingId;
      }

      id = ViewIds.iv_move_next;
      ImageView ivMoveNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveNext == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView questitle = ViewBindings.findChildViewById(rootView, id);
      if (questitle == null) {
        break missingId;
      }

      id = ViewIds.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = ViewIds.view;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      id = ViewIds.view_big_bg;
      View viewBigBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBigBg == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a root that is not a
      // ConstraintLayout fails with a ClassCastException instead of the missing-view error.
      return new ItemHomeWorkHeaderBinding((ConstraintLayout) rootView, bigLine, clPhoto, clRight,
          groupMove, image, ivEdit, ivMoveLast, ivMoveNext, questitle, tvPhoto, viewSpacer,
          viewBigBg);
    }
    // getResourceName gives the package:type/entry form of the ID, so if cl_photo were the first
    // absent child, the message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
