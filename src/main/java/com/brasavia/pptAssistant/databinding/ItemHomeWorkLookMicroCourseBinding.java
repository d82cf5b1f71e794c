/*
 * Gives typed access to the three views of the item_home_work_look_micro_course layout. inflate
 * creates the root without attaching it, optionally adds it to a parent, and then calls bind. bind
 * looks up stv_add_micro_course, tv_micro_count and tv_micro_title in that order. The first
 * missing id stops the lookups and is reported by resource name in a NullPointerException.
 * Otherwise the root, cast to ConstraintLayout, and the three views are stored in final fields.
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

public final class ItemHomeWorkLookMicroCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This must be a SuperTextView in the layout, since bind assigns the lookup result to this type.
   */
  @NonNull
  public final SuperTextView stvAddMicroCourse;

  @NonNull
  public final TextView tvMicroCount;

  @NonNull
  public final TextView tvMicroTitle;

  private ItemHomeWorkLookMicroCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvAddMicroCourse, @NonNull TextView tvMicroCount,
      @NonNull TextView tvMicroTitle) {
    this.rootView = rootView;
    this.stvAddMicroCourse = stvAddMicroCourse;
    this.tvMicroCount = tvMicroCount;
    this.tvMicroTitle = tvMicroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkLookMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkLookMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_work_look_micro_course, parent, false);
    // Attaching happens after inflation, so a true flag with a null parent fails at addView before
    // any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkLookMicroCourseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found.
    missingId: {
      id = ViewIds.stv_add_micro_course;
      SuperTextView stvAddMicroCourse = ViewBindings.findChildViewById(rootView, id);
      if (stvAddMicroCourse == null) {
        break missingId;
      }

      id = ViewIds.tv_micro_count;
      TextView tvMicroCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroCount == null) {
        break missingId;
      }

      id = ViewIds.tv_micro_title;
      TextView tvMicroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null; the cast requires a ConstraintLayout
      // root.
      return new ItemHomeWorkLookMicroCourseBinding((ConstraintLayout) rootView, stvAddMicroCourse,
          tvMicroCount, tvMicroTitle);
    }
    // For example, if tv_micro_count is missing, the first lookup has passed and id equals
    // ViewIds.tv_micro_count, so that is the name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
