/*
 * Binds the item_word_chapter layout, a ConstraintLayout with an icon, two next images, a title
 * text and a split view. inflate builds the view and passes it to bind. bind searches for all five
 * children in order and returns a binding only when every one exists; the first missing id ends
 * the search and is named in the thrown exception.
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

public final class ItemWordChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * Found by imv_next; a different view from nextImage, which is found by iv_next.
   */
  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so any view class carrying view_split is accepted.
   */
  @NonNull
  public final View splitView;

  private ItemWordChapterBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ImageView nextIcon, @NonNull ImageView nextImage, @NonNull TextView titleText,
      @NonNull View splitView) {
    this.root = root;
    this.icon = icon;
    this.nextIcon = nextIcon;
    this.nextImage = nextImage;
    this.titleText = titleText;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWordChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation; a requested attach is done next
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_word_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordChapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is imv_icon, imv_next, iv_next, tv_textbook_title, view_split; if the first
    // four are found and view_split is not, id still holds view_split when the block is left, so
    // the message names it.
    missingId: {
      id = ViewIds.imv_icon;
      // A view with this id whose class does not match the declared type fails with
      // ClassCastException at the assignment, not with a missing-id error.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.imv_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = ViewIds.tv_textbook_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_split;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // The root cast happens after every lookup, so a wrong root class is reported only when all
      // children exist.
      return new ItemWordChapterBinding((ConstraintLayout) rootView, icon, nextIcon, nextImage,
          titleText, splitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWordChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
