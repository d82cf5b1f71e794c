/*
 * Binds the item_home_work_key_exam_bar_normal layout: a ConstraintLayout root and one TextView
 * found by the stv_key ID. inflate creates the view tree and delegates to bind. bind returns the
 * binding, or throws a NullPointerException naming stv_key if that child is absent.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkKeyExamBarNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView stvKey;

  private ItemHomeWorkKeyExamBarNormalBinding(@NonNull ConstraintLayout root,
      @NonNull TextView stvKey) {
    this.root = root;
    this.stvKey = stvKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkKeyExamBarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container to derive the root's layout parameters from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkKeyExamBarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; attaching afterwards through
    // addView needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_home_work_key_exam_bar_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamBarNormalBinding bind(@NonNull View rootView) {
    // Look up the child; if it is missing, it is reported by its resource name.
    int id;
    // A null lookup breaks out of the block to the throw below, skipping construction.
    missingId: {
      id = ViewIds.stv_key;
      TextView stvKey = ViewBindings.findChildViewById(rootView, id);
      if (stvKey == null) {
        break missingId;
      }

      return new ItemHomeWorkKeyExamBarNormalBinding((ConstraintLayout) rootView, stvKey);
    }
    // The message carries the package:type/entry resource name of stv_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
