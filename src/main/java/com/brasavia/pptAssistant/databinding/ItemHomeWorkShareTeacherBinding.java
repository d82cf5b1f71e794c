/*
 * Binds a list row with a ConstraintLayout root: a selection image, two text views and a divider
 * view. The inflate overloads inflate the layout with the parent for layout params, add it to the
 * parent only on request, and pass it to bind. bind resolves the four children in order. The
 * instance is built only if all four are found; otherwise a NullPointerException names the first
 * missing ID.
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

public final class ItemHomeWorkShareTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView teacherName;

  /**
   * Bound from the ID view5, which is the name an error message shows if this view is absent.
   */
  @NonNull
  public final View divider;

  private ItemHomeWorkShareTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectIcon, @NonNull TextView target, @NonNull TextView teacherName,
      @NonNull View divider) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.target = target;
    this.teacherName = teacherName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkShareTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkShareTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_share_teacher, parent, false);
    // A true flag with a null parent cannot work, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkShareTeacherBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The lookup order only decides which ID gets reported. If both iv_select and tv_target are
      // missing, only iv_select is named, since the break happens at the first null.
      id = ViewIds.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = ViewIds.tv_teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = ViewIds.view5;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a wrong root type is only reached once every
      // child has been found.
      return new ItemHomeWorkShareTeacherBinding((ConstraintLayout) rootView, selectIcon, target,
          teacherName, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
