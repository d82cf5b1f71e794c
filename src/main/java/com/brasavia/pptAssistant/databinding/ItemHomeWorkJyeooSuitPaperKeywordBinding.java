/*
 * Binds a keyword item layout whose root is a FrameLayout holding one TextView. bind looks up
 * tv_name and either wraps it with the root or throws, naming the missing ID. The inflate
 * overloads only create the tree and delegate to bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkJyeooSuitPaperKeywordBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the ConstraintLayout roots of the other item bindings, so getRoot
   * returns that type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvName;

  private ItemHomeWorkJyeooSuitPaperKeywordBinding(@NonNull FrameLayout root,
      @NonNull TextView tvName) {
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the root itself; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(LayoutIds.item_home_work_jyeoo_suit_paper_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperKeywordBinding bind(@NonNull View rootView) {
    // Look up the child; if it is missing, it is reported by its resource name.
    int id;
    // A null tv_name lookup breaks straight to the throw, with id still set to it.
    missingId: {
      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a root of another type fails here with
      // ClassCastException.
      return new ItemHomeWorkJyeooSuitPaperKeywordBinding((FrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
