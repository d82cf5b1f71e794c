/*
 * Binds a layout whose ConstraintLayout root holds one required SuperTextView, stv_image_page, and
 * keeps typed references to both. Each inflate overload ends in bind, which is the only way to
 * construct the holder. Bind throws if stv_image_page cannot be found under the root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyExamStuImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvImagePage;

  private ItemHomeWorkKeyExamStuImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvImagePage) {
    this.rootView = rootView;
    this.stvImagePage = stvImagePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyExamStuImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are not applied and the view comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyExamStuImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout parameters can be built, while attaching is done by
    // addView below.
    View root = inflater.inflate(LayoutIds.item_home_work_key_exam_stu_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamStuImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still holds stv_image_page, and the error message names that ID.
      id = ViewIds.stv_image_page;
      SuperTextView stvImagePage = ViewBindings.findChildViewById(rootView, id);
      if (stvImagePage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemHomeWorkKeyExamStuImageViewBinding((ConstraintLayout) rootView, stvImagePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
