/*
 * Binds a ConstraintLayout-rooted item that holds an ImageView, a TextView and a plain View. It
 * resolves the same three ids as ItemHomeWorkTypeSelectLeftBinding, in the same order, but has no
 * Guideline. inflate creates the root first and bind then checks each child, throwing on the first
 * absent one.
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

public final class ItemHomeWorkTypeSelectRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkTypeSelectRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelected, @NonNull TextView tvGradeName, @NonNull View viewLine) {
    this.rootView = rootView;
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
  public static ItemHomeWorkTypeSelectRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the root has no parent and takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTypeSelectRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root. When attachToParent is
    // true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(LayoutIds.item_home_work_type_select_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTypeSelectRightBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: img_selected first,
      // then tv_grade_name, then view_line.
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

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemHomeWorkTypeSelectRightBinding((ConstraintLayout) rootView, imgSelected,
          tvGradeName, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
