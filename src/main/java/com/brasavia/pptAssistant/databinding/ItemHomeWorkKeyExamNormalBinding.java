/*
 * Inflates or binds a layout with a ConstraintLayout root and one required SuperTextView, stv_key,
 * and holds typed references to both. The inflate overloads inflate the layout without attaching
 * it, attach it by hand if asked, and then hand the root to bind. Bind throws if stv_key is
 * absent.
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

public final class ItemHomeWorkKeyExamNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvKey;

  private ItemHomeWorkKeyExamNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvKey) {
    this.rootView = rootView;
    this.stvKey = stvKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, so that the manual addView below is the single
    // place where the root is attached.
    View root = inflater.inflate(LayoutIds.item_home_work_key_exam_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalBinding bind(@NonNull View rootView) {
    // After the break below, this still holds stv_key, which is the ID the error message names.
    int id;
    missingId: {
      id = ViewIds.stv_key;
      SuperTextView stvKey = ViewBindings.findChildViewById(rootView, id);
      if (stvKey == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a ConstraintLayout, and otherwise throws
      // ClassCastException.
      return new ItemHomeWorkKeyExamNormalBinding((ConstraintLayout) rootView, stvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
