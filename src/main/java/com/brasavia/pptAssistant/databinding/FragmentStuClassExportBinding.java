/*
 * Wraps the fragment_stu_class_export layout: a ConstraintLayout root with a header view, a
 * SwipeRefreshLayout, a RecyclerView, an inner ConstraintLayout, an ImageView, a SuperTextView and
 * a TextView. inflate and inflateInParent produce the tree and delegate to bind. bind resolves the
 * six id-based children in order and throws at the first one that is absent. Callers can reach the
 * root both through getRoot and through the public container field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentStuClassExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same instance as root. It has no id lookup of its own, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout clExport;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvResource;

  @NonNull
  public final SuperTextView stvExport;

  @NonNull
  public final TextView tvExport;

  private FragmentStuClassExportBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout clExport,
      @NonNull ImageView ivExport, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CommonHeaderView rlTitle, @NonNull RecyclerView rvResource,
      @NonNull SuperTextView stvExport, @NonNull TextView tvExport) {
    this.root = root;
    this.container = container;
    this.clExport = clExport;
    this.ivExport = ivExport;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.rvResource = rvResource;
    this.stvExport = stvExport;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStuClassExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflateInParent with no parent and no attaching, so the caller must add the
    // returned root to a hierarchy itself.
    return inflateInParent(inflater, null, false);
  }

  @NonNull
  public static FragmentStuClassExportBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to build the root's LayoutParams; adding the
    // root happens separately below.
    View root = inflater.inflate(LayoutIds.fragment_stu_class_export, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStuClassExportBinding bind(@NonNull View rootView) {
    int id;
    // The cast just below runs before any lookup, so a root that is not a ConstraintLayout fails
    // with ClassCastException before any id is checked. Each later break leaves id naming the
    // lookup that failed.
    missingId: {
      // The root view itself is also exposed as the container layout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // findChildViewById searches only below rootView, so the root itself never matches any of
      // these ids.
      id = ViewIds.cl_export;
      ConstraintLayout clExport = ViewBindings.findChildViewById(rootView, id);
      if (clExport == null) {
        break missingId;
      }

      id = ViewIds.iv_export;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_resource;
      RecyclerView rvResource = ViewBindings.findChildViewById(rootView, id);
      if (rvResource == null) {
        break missingId;
      }

      id = ViewIds.stv_export;
      SuperTextView stvExport = ViewBindings.findChildViewById(rootView, id);
      if (stvExport == null) {
        break missingId;
      }

      id = ViewIds.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      // rootView is cast a second time here, which makes root and container the same object.
      return new FragmentStuClassExportBinding((ConstraintLayout) rootView, container, clExport,
          ivExport, swipeRefreshLayout, rlTitle, rvResource, stvExport, tvExport);
    }
    // getResourceName converts the int id into a package:type/name string. For an id unknown to
    // these Resources it throws Resources.NotFoundException instead of reaching the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
