/*
 * Binds the layout_ppt_thumbnail_popup layout, a LinearLayout holding one list. inflate builds the
 * layout and passes its root to bind, which requires the child with id mRecyclerView and throws a
 * NullPointerException naming it when absent. The container field is the root itself, so container
 * and getRoot refer to one view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutPptThumbnailPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  private LayoutPptThumbnailPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPptThumbnailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses attachToRoot false so inflate returns the layout root rather than parent; attachToParent
   * true adds that root via addView and needs a non-null parent.
   */
  @NonNull
  public static LayoutPptThumbnailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_ppt_thumbnail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPptThumbnailPopupBinding bind(@NonNull View rootView) {
    // The recyclerView field is filled from ViewIds.mRecyclerView; assigning the result casts it,
    // so a view of another class with that id throws ClassCastException.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ViewIds.mRecyclerView);
    if (recyclerView == null) {
      // With only one required lookup the failing id is known, so no labeled block or id variable
      // is used.
      String missingId =
          rootView.getResources().getResourceName(ViewIds.mRecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts after the lookup succeeds; a root that is not a LinearLayout throws ClassCastException
    // here.
    LinearLayout container = (LinearLayout) rootView;

    return new LayoutPptThumbnailPopupBinding((LinearLayout) rootView, recyclerView, container);
  }
}
