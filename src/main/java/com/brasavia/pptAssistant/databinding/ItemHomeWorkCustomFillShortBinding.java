/*
 * Holds eight child views of the item_home_work_custom_fill_short layout under a ConstraintLayout
 * root. These include a nested ConstraintLayout, an image view, three text views, a SuperTextView
 * and two plain views. inflate creates the root from the layout and passes it to bind. bind
 * resolves the eight ids in a fixed order and stops at the first absent one, throwing with its
 * resource name. A returned binding therefore has every field non-null, and getRoot gives the
 * outer layout.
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

public final class ItemHomeWorkCustomFillShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * clPhoto is a ConstraintLayout found below the root, separate from the root itself; image and
   * tvPhoto are separate lookups and need not sit inside it.
   */
  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final SuperTextView tvAddSmall;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomFillShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ConstraintLayout clPhoto, @NonNull ImageView image,
      @NonNull TextView questitle, @NonNull SuperTextView tvAddSmall, @NonNull TextView tvPhoto,
      @NonNull TextView tvScore, @NonNull View viewSmallBg) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.clPhoto = clPhoto;
    this.image = image;
    this.questitle = questitle;
    this.tvAddSmall = tvAddSmall;
    this.tvPhoto = tvPhoto;
    this.tvScore = tvScore;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCustomFillShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomFillShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root for that container.
    // Attaching is done by addView only when requested, and a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(LayoutIds.item_home_work_custom_fill_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomFillShortBinding bind(@NonNull View rootView) {
    // id tracks the last lookup. For example, if cl_photo and tv_photo are both missing,
    // bottomLine succeeds, cl_photo fails, and the message names cl_photo without reaching
    // tv_photo.
    int id;
    missingId: {
      id = ViewIds.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = ViewIds.cl_photo;
      // The variable type decides the expected class. A view under cl_photo that is not a
      // ConstraintLayout throws ClassCastException instead of breaking to the message.
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.questitle;
      TextView questitle = ViewBindings.findChildViewById(rootView, id);
      if (questitle == null) {
        break missingId;
      }

      id = ViewIds.tv_add_small;
      // tvAddSmall must be a SuperTextView, while tvPhoto and tvScore below only need to be
      // TextView.
      SuperTextView tvAddSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSmall == null) {
        break missingId;
      }

      id = ViewIds.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.view_small_bg;
      View viewSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSmallBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children exist, so a wrong root
      // type fails here.
      return new ItemHomeWorkCustomFillShortBinding((ConstraintLayout) rootView, bottomLine, clPhoto,
          image, questitle, tvAddSmall, tvPhoto, tvScore, viewSmallBg);
    }
    // Resolves the failing id to its resource name, so the NullPointerException message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
