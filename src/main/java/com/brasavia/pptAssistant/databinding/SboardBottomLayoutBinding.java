/*
 * Binds the sboard_bottom_layout layout, whose RelativeLayout root must contain a TextView with id
 * close, a WBPenToolBarView with id pen_tool_bar and a SuperTextView with id stv_write_mode.
 * inflate inflates the layout and passes its root to bind. bind checks the three children in that
 * order and only then builds the binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class SboardBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Same ViewIds.close id that the control-bottom binding casts to LinearLayout; each cast only
   * holds for the layout its own binding inflates, so here the view must be a TextView.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final WBPenToolBarView penToolBar;

  @NonNull
  public final SuperTextView stvWriteMode;

  private SboardBottomLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView close, @NonNull WBPenToolBarView penToolBar,
      @NonNull SuperTextView stvWriteMode) {
    this.rootLayout = rootLayout;
    this.close = close;
    this.penToolBar = penToolBar;
    this.stvWriteMode = stvWriteMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SboardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SboardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is done by addView
    // below when requested.
    View root = inflater.inflate(LayoutIds.sboard_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SboardBottomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order close, pen_tool_bar, stv_write_mode decides which id is reported when
      // more than one is missing.
      TextView close = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.close);
      if (close == null) {
        id = ViewIds.close;
        break missingId;
      }

      WBPenToolBarView penToolBar = (WBPenToolBarView) ViewBindings.findChildViewById(rootView,
          ViewIds.pen_tool_bar);
      if (penToolBar == null) {
        id = ViewIds.pen_tool_bar;
        break missingId;
      }

      SuperTextView stvWriteMode = (SuperTextView) ViewBindings.findChildViewById(rootView,
          ViewIds.stv_write_mode);
      if (stvWriteMode == null) {
        id = ViewIds.stv_write_mode;
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children are found, so a wrong root type
      // surfaces as ClassCastException.
      return new SboardBottomLayoutBinding((RelativeLayout) rootView, close, penToolBar,
          stvWriteMode);
    }
    // Reached only through break, with id holding the first child found null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
