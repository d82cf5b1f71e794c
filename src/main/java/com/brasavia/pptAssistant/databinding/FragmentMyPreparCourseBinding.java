/*
 * Gives typed access to the thirteen child views of the fragment_my_prepar_course layout, among
 * them a SwipeRefreshLayout, a RecyclerView and a SuperTextView. Both inflate overloads route
 * through bind. bind resolves every child by id before the private constructor runs, so a binding
 * either has every reference or is never created. Like the other bindings here, it stores only
 * these view references, and getRoot returns the layout's ConstraintLayout root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.resource.utils.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentMyPreparCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the cl prefix this field is a LinearLayout, matching the type bind requires for the
   * view under cl_empty.
   */
  @NonNull
  public final LinearLayout clEmpty;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llOption;

  /**
   * Keeps the m prefix of its view id mSwipeRefreshLayout, while the other fields turn their
   * underscored ids into camel case.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvResBk;

  @NonNull
  public final TextView stvName;

  /**
   * Typed as SuperTextView, unlike stvName, so the view under stv_select_all must be that class.
   * The assignment from findChildViewById's generic result throws ClassCastException otherwise.
   */
  @NonNull
  public final SuperTextView stvSelectAll;

  @NonNull
  public final ResourceSearchView svPre;

  @NonNull
  public final TextView tvCloudSpace;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Takes the already-resolved views in field order. It is private so that only bind, after
   * checking each view for null, can create an instance.
   */
  private FragmentMyPreparCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clEmpty, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clName, @NonNull ImageView ivAdd, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llOption, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView rvResBk, @NonNull TextView stvName,
      @NonNull SuperTextView stvSelectAll, @NonNull ResourceSearchView svPre,
      @NonNull TextView tvCloudSpace, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clHeader = clHeader;
    this.clName = clName;
    this.ivAdd = ivAdd;
    this.ivEdit = ivEdit;
    this.llOption = llOption;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvResBk = rvResBk;
    this.stvName = stvName;
    this.stvSelectAll = stvSelectAll;
    this.svPre = svPre;
    this.tvCloudSpace = tvCloudSpace;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPreparCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no LayoutParams, so the caller must
    // supply them or attach the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPreparCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView afterwards, so the
    // returned binding wraps the inflated root and not the parent. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_my_prepar_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPreparCourseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out to the error below.
    int id;
    // Thirteen lookups share one id variable. If, say, ll_option is absent, the five lookups
    // before it have already succeeded, the block exits at ll_option, and the message names that
    // id.
    missingId: {
      id = ViewIds.cl_empty;
      LinearLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = ViewIds.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.ll_option;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_res_bk;
      RecyclerView rvResBk = ViewBindings.findChildViewById(rootView, id);
      if (rvResBk == null) {
        break missingId;
      }

      id = ViewIds.stv_name;
      TextView stvName = ViewBindings.findChildViewById(rootView, id);
      if (stvName == null) {
        break missingId;
      }

      id = ViewIds.stv_select_all;
      SuperTextView stvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (stvSelectAll == null) {
        break missingId;
      }

      id = ViewIds.sv_pre;
      ResourceSearchView svPre = ViewBindings.findChildViewById(rootView, id);
      if (svPre == null) {
        break missingId;
      }

      id = ViewIds.tv_cloud_space;
      TextView tvCloudSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSpace == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All thirteen views are non-null at this point; the root cast still requires the layout's
      // root to be a ConstraintLayout.
      return new FragmentMyPreparCourseBinding((ConstraintLayout) rootView, clEmpty, clHeader,
          clName, ivAdd, ivEdit, llOption, mSwipeRefreshLayout, rvResBk, stvName, stvSelectAll,
          svPre, tvCloudSpace, tvEmpty);
    }
    // Resolves the failed id to its package:type/name form for the message. The exception type is
    // NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
