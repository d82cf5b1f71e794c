/*
 * Binds the landscape toolbar layout, which is inflated straight into a parent supplied by the
 * caller; that parent becomes the binding's root. bind resolves seven required views by ID in a
 * fixed order: a ConstraintLayout, a group, four SuperTextView controls and a line view. It stops
 * at the first one missing and throws with that resource name. The private constructor therefore
 * only ever sees a full set, and every field is non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ItemHomeWorkCorrectLandscapeToolBarViewBinding implements ViewBinding {
  /**
   * Set to whatever view bind received, which for inflate is the caller's parent, so getRoot hands
   * back that container rather than a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAllBth;

  @NonNull
  public final Group groupHide;

  @NonNull
  public final SuperTextView tvExcellent;

  @NonNull
  public final SuperTextView tvRevise;

  @NonNull
  public final SuperTextView tvShow;

  @NonNull
  public final SuperTextView tvWrong;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkCorrectLandscapeToolBarViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clAllBth, @NonNull Group groupHide,
      @NonNull SuperTextView tvExcellent, @NonNull SuperTextView tvRevise,
      @NonNull SuperTextView tvShow, @NonNull SuperTextView tvWrong, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clAllBth = clAllBth;
    this.groupHide = groupHide;
    this.tvExcellent = tvExcellent;
    this.tvRevise = tvRevise;
    this.tvShow = tvShow;
    this.tvWrong = tvWrong;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectLandscapeToolBarViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is added into parent and then found through it, so a null parent is rejected
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is dropped because bind
    // searches parent.
    inflater.inflate(LayoutIds.item_home_work_correct_landscape_tool_bar_view, parent);
    return bind(parent);
  }

  /**
   * rootView itself is never cast, so only the looked-up views have to match their declared types.
   */
  @NonNull
  public static ItemHomeWorkCorrectLandscapeToolBarViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its ID left in id.
    int id;
    missingId: {
      // The target type comes from the assignment, so a view with this ID that is not a
      // ConstraintLayout fails with ClassCastException rather than a missing-view error.
      id = ViewIds.cl_all_bth;
      ConstraintLayout clAllBth = ViewBindings.findChildViewById(rootView, id);
      if (clAllBth == null) {
        break missingId;
      }

      id = ViewIds.group_hide;
      Group groupHide = ViewBindings.findChildViewById(rootView, id);
      if (groupHide == null) {
        break missingId;
      }

      id = ViewIds.tv_excellent;
      SuperTextView tvExcellent = ViewBindings.findChildViewById(rootView, id);
      if (tvExcellent == null) {
        break missingId;
      }

      id = ViewIds.tv_revise;
      SuperTextView tvRevise = ViewBindings.findChildViewById(rootView, id);
      if (tvRevise == null) {
        break missingId;
      }

      id = ViewIds.tv_show;
      SuperTextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = ViewIds.tv_wrong;
      SuperTextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups are non-null, in the same order as the constructor's
      // parameters.
      return new ItemHomeWorkCorrectLandscapeToolBarViewBinding(rootView, clAllBth, groupHide,
          tvExcellent, tvRevise, tvShow, tvWrong, viewLine);
    }
    // Example: if cl_all_bth, group_hide and tv_excellent are found but tv_revise is missing, id
    // is left at ViewIds.tv_revise, the message names that ID, and the remaining three views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
