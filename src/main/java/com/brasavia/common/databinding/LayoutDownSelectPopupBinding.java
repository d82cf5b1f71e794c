/*
 * Binds the down-select popup: a RelativeLayout root with a MaxHeightRecyclerView list. Either
 * inflate overload builds a fresh root and passes it to bind. bind requires the list under
 * popup_lv, the same id the context popup binding uses, but typed as MaxHeightRecyclerView here.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.MaxHeightRecyclerView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutDownSelectPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  private LayoutDownSelectPopupBinding(@NonNull RelativeLayout root,
      @NonNull MaxHeightRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDownSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached and is added to parent afterwards only when
    // attachToParent is true, so the binding's root is the layout's own view either way.
    View root = inflater.inflate(LayoutIds.layout_down_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownSelectPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = ResourceIds.popup_lv;
      // The generic lookup casts to MaxHeightRecyclerView, so a plain RecyclerView under popup_lv
      // throws ClassCastException.
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new LayoutDownSelectPopupBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
