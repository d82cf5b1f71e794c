/*
 * Binds a simple string row: a LinearLayout root containing one body TextView, which bind looks up
 * by id and which every inflate call reaches through bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemSimpleStringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBody;

  private ItemSimpleStringBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent contributes layout parameters only, then adds the
    // row here when attachToParent is true. A null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_simple_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleStringBinding bind(@NonNull View rootView) {
    // With one required child the labeled block has a single exit. A missing tv_body yields a
    // NullPointerException naming that resource. A found one is returned with the root cast to
    // LinearLayout, which throws ClassCastException if the root is another type.
    int id;
    missingId: {
      id = ViewIds.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      return new ItemSimpleStringBinding((LinearLayout) rootView, tvBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
