/*
 * Wraps the mark-view layout in a holder of typed references: a Group, three images, a text view
 * and a divider. inflate creates the layout and delegates to bind. bind resolves the six required
 * children in a fixed order and throws on the first missing one, naming its resource. bind is also
 * called by the correction-entity binding on an included sub-view, so these ids are searched only
 * beneath the view passed in. Because of this, the entity layout may reuse an id such as view_line
 * without conflict.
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

public final class ItemHomeWorkCorrectMarkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references. It is the handle for showing or hiding those views together rather than one by
   * one.
   */
  @NonNull
  public final Group functionGroup;

  @NonNull
  public final ImageView imgHalfPair;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgWrong;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkCorrectMarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group functionGroup, @NonNull ImageView imgHalfPair, @NonNull ImageView imgRight,
      @NonNull ImageView imgWrong, @NonNull TextView tvCorrect, @NonNull View viewLine) {
    this.rootView = rootView;
    this.functionGroup = functionGroup;
    this.imgHalfPair = imgHalfPair;
    this.imgRight = imgRight;
    this.imgWrong = imgWrong;
    this.tvCorrect = tvCorrect;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself, which is what bind
    // needs. The manual addView then attaches it when requested, and in that case parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.item_home_work_correct_mark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // On a break, id holds the id that was not found. For example, if img_wrong is absent,
    // group_function, img_half_pair and img_right were already found. id then equals
    // ViewIds.img_wrong, and the tv_correct and view_line lookups never run.
    missingId: {
      id = ViewIds.group_function;
      Group functionGroup = ViewBindings.findChildViewById(rootView, id);
      if (functionGroup == null) {
        break missingId;
      }

      id = ViewIds.img_half_pair;
      ImageView imgHalfPair = ViewBindings.findChildViewById(rootView, id);
      if (imgHalfPair == null) {
        break missingId;
      }

      id = ViewIds.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = ViewIds.img_wrong;
      ImageView imgWrong = ViewBindings.findChildViewById(rootView, id);
      if (imgWrong == null) {
        break missingId;
      }

      id = ViewIds.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Constructor arguments are positional, and three of them are ImageViews. Swapping two of
      // them would still compile but bind the wrong fields.
      return new ItemHomeWorkCorrectMarkViewBinding((ConstraintLayout) rootView, functionGroup,
          imgHalfPair, imgRight, imgWrong, tvCorrect, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
