/*
 * Binds the views of the fragment_pen_micro_guide layout to typed fields so callers need no id
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required view and wraps one included sub-layout in its own binding. It builds an
 * instance only once all five are found, and the first missing view ends binding with a
 * NullPointerException naming its resource.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentPenMicroGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonHeaderView header;

  @NonNull
  public final LayoutBindPenMicroBinding penMicroBinding;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout paperPenBindMicro;

  @NonNull
  public final SuperTextView stvKnow;

  /**
   * Called only from bind after every lookup has succeeded, so no field of a built instance is
   * null.
   */
  private FragmentPenMicroGuideBinding(@NonNull LinearLayout root,
      @NonNull CommonHeaderView header, @NonNull LayoutBindPenMicroBinding penMicroBinding,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout paperPenBindMicro,
      @NonNull SuperTextView stvKnow) {
    this.root = root;
    this.header = header;
    this.penMicroBinding = penMicroBinding;
    this.nestedScrollView = nestedScrollView;
    this.paperPenBindMicro = paperPenBindMicro;
    this.stvKnow = stvKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPenMicroGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPenMicroGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root and uses parent only to
    // build fitting layout params; attaching is done separately so bind always gets that root.
    View root = inflater.inflate(LayoutIds.fragment_pen_micro_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPenMicroGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.cl_header;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.cl_un_bind_pen_tip4;
      View penMicroView = ViewBindings.findChildViewById(rootView, id);
      if (penMicroView == null) {
        break missingId;
      }
      // The included view becomes its own binding object, so its children are reached through
      // penMicroBinding rather than through this class.
      LayoutBindPenMicroBinding penMicroBinding = LayoutBindPenMicroBinding.bind(penMicroView);

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.paper_pen_bind_micro;
      ConstraintLayout paperPenBindMicro = ViewBindings.findChildViewById(rootView, id);
      if (paperPenBindMicro == null) {
        break missingId;
      }

      id = ViewIds.stv_know;
      SuperTextView stvKnow = ViewBindings.findChildViewById(rootView, id);
      if (stvKnow == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout, else a ClassCastException is
      // thrown here.
      return new FragmentPenMicroGuideBinding((LinearLayout) rootView, header, penMicroBinding,
          nestedScrollView, paperPenBindMicro, stvKnow);
    }
    // id still holds the last value set before the break, so the message names the first missing
    // view in lookup order; if only stv_know is absent, it reports the resource name of
    // ViewIds.stv_know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
