/*
 * Binds the local-resource fragment layout's header, containers, search view, filter and result
 * lists, upload labels and bottom background to typed fields. inflate loads
 * LayoutIds.fragment_resource_local and passes the root to bind. bind resolves ten required
 * children in a fixed order and builds the binding only when all are found; otherwise it throws
 * with the first missing id's resource name. Each typed lookup also fails with ClassCastException
 * if a view with that id has a different type.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResourceLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id ch_header, not a name matching the field.
   */
  @NonNull
  public final CommonHeaderView headerView;

  /**
   * The field and its id cl_commom keep this spelling, so both must change together if either is
   * renamed.
   */
  @NonNull
  public final ConstraintLayout clCommom;

  @NonNull
  public final FrameLayout flResource;

  /**
   * This ResourceSearchView is the courseware.view type, distinct from the resource.utils type
   * with the same simple name used by the topic binding.
   */
  @NonNull
  public final ResourceSearchView mSearchView;

  @NonNull
  public final RecyclerView rvResourceFilter;

  @NonNull
  public final RecyclerView rvResourceList;

  @NonNull
  public final SuperTextView stvResourceUpload;

  @NonNull
  public final SuperTextView stvUploadTarget;

  @NonNull
  public final TextView tvUploadBottomTitle;

  /**
   * Typed as plain View, so any view carrying view_bottom_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBottomBg;

  private FragmentResourceLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView headerView, @NonNull ConstraintLayout clCommom,
      @NonNull FrameLayout flResource,
      @NonNull ResourceSearchView mSearchView, @NonNull RecyclerView rvResourceFilter,
      @NonNull RecyclerView rvResourceList, @NonNull SuperTextView stvResourceUpload,
      @NonNull SuperTextView stvUploadTarget, @NonNull TextView tvUploadBottomTitle,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.clCommom = clCommom;
    this.flResource = flResource;
    this.mSearchView = mSearchView;
    this.rvResourceFilter = rvResourceFilter;
    this.rvResourceList = rvResourceList;
    this.stvResourceUpload = stvResourceUpload;
    this.stvUploadTarget = stvUploadTarget;
    this.tvUploadBottomTitle = tvUploadBottomTitle;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens once, through addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_resource_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceLocalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it set to the first missing view in
    // this order. For example, if rv_resource_list and view_bottom_bg are both absent, the
    // exception names rv_resource_list, because it is checked first.
    missingId: {
      id = ViewIds.ch_header;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.cl_commom;
      ConstraintLayout clCommom = ViewBindings.findChildViewById(rootView, id);
      if (clCommom == null) {
        break missingId;
      }

      id = ViewIds.fl_resource;
      FrameLayout flResource = ViewBindings.findChildViewById(rootView, id);
      if (flResource == null) {
        break missingId;
      }

      id = ViewIds.mSearchView;
      ResourceSearchView mSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
        break missingId;
      }

      id = ViewIds.rv_resource_filter;
      RecyclerView rvResourceFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvResourceFilter == null) {
        break missingId;
      }

      id = ViewIds.rv_resource_list;
      RecyclerView rvResourceList = ViewBindings.findChildViewById(rootView, id);
      if (rvResourceList == null) {
        break missingId;
      }

      id = ViewIds.stv_resource_upload;
      SuperTextView stvResourceUpload = ViewBindings.findChildViewById(rootView, id);
      if (stvResourceUpload == null) {
        break missingId;
      }

      id = ViewIds.stv_upload_target;
      SuperTextView stvUploadTarget = ViewBindings.findChildViewById(rootView, id);
      if (stvUploadTarget == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_bottom_title;
      TextView tvUploadBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBottomTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The constructor takes ten views, several of the same type: two RecyclerViews and two
      // SuperTextViews. This argument order must match its parameter order, since a swap would
      // still compile.
      return new FragmentResourceLocalBinding((ConstraintLayout) rootView, headerView,
          clCommom, flResource, mSearchView, rvResourceFilter,
          rvResourceList, stvResourceUpload, stvUploadTarget, tvUploadBottomTitle, viewBottomBg);
    }
    // The numeric id is converted to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
