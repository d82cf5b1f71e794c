/*
 * Binds a selectable list item with an ImageView, a TextView and a plain View under a
 * ConstraintLayout root. The container field is the root itself, so bind looks up only three
 * children by id. inflate and inflateAttached inflate the layout detached and then call bind. bind
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ItemHomeWorkTagSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkTagSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgSelected,
      @NonNull TextView tvGradeName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.container = container;
    this.imgSelected = imgSelected;
    this.tvGradeName = tvGradeName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTagSelectBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item root for bind. The optional addView that follows needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_home_work_tag_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTagSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself doubles as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root cast above has already run, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id can be reported.
      id = ViewIds.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = ViewIds.tv_grade_name;
      TextView tvGradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeName == null) {
        break missingId;
      }

      // Resolved like the two lookups above. A null result breaks out with id set to
      // ViewIds.view_line.
      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so getRoot and container return one and
      // the same view.
      return new ItemHomeWorkTagSelectBinding((ConstraintLayout) rootView, container, imgSelected,
          tvGradeName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
