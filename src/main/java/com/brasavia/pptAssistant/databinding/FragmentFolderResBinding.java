/*
 * Holds typed references to the fifteen required child views of the fragment_folder_res layout and
 * to its ConstraintLayout root, so callers read fields instead of repeating id lookups. inflate
 * and inflateView turn the layout into a view tree and pass its root to bind. bind finds every
 * child by id and is the only caller of the private constructor. A binding exists only when every
 * child was found; otherwise bind throws before any object is built, and each final field stays
 * tied to that one tree.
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
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.resource.utils.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentFolderResBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which types it as ConstraintLayout rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * headerView is filled from the view whose id is mChv, so searching for the field name will not
   * find its id.
   */
  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final SwipeRefreshLayout srlFolder;

  @NonNull
  public final View popupView;

  @NonNull
  public final RecyclerView rvFolderRes;

  @NonNull
  public final SuperTextView stvSelectAll;

  @NonNull
  public final ResourceSearchView svFolder;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvJoinBook;

  @NonNull
  public final TextView tvMoveTo;

  @NonNull
  public final TextView tvShare;

  /**
   * bind passes the views in the same order the fields are declared, so adding a view means
   * changing this parameter list, the assignments and the call in bind together.
   */
  private FragmentFolderResBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clSelect, @NonNull ImageView ivAdd, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llBottom, @NonNull CommonHeaderView headerView,
      @NonNull SwipeRefreshLayout srlFolder, @NonNull View popupView,
      @NonNull RecyclerView rvFolderRes, @NonNull SuperTextView stvSelectAll,
      @NonNull ResourceSearchView svFolder, @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvJoinBook, @NonNull TextView tvMoveTo, @NonNull TextView tvShare) {
    this.rootLayout = rootLayout;
    this.clSelect = clSelect;
    this.ivAdd = ivAdd;
    this.ivEdit = ivEdit;
    this.llBottom = llBottom;
    this.headerView = headerView;
    this.srlFolder = srlFolder;
    this.popupView = popupView;
    this.rvFolderRes = rvFolderRes;
    this.stvSelectAll = stvSelectAll;
    this.svFolder = svFolder;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvJoinBook = tvJoinBook;
    this.tvMoveTo = tvMoveTo;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent, so the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentFolderResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderResBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent; the
    // parent is only used to build layout params, and attaching happens in the next step.
    View root = inflater.inflate(LayoutIds.fragment_folder_res, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen ids in the order of the checks below and returns a binding only when all
   * are present; rootView must itself be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentFolderResBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed; with
    // cl_select present and iv_add absent, the block exits at the second check with id equal to
    // ViewIds.iv_add.
    missingId: {
      id = ViewIds.cl_select;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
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

      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.mChv;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.mSrl_folder;
      SwipeRefreshLayout srlFolder = ViewBindings.findChildViewById(rootView, id);
      if (srlFolder == null) {
        break missingId;
      }

      id = ViewIds.popup_view;
      View popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = ViewIds.rv_folder_res;
      RecyclerView rvFolderRes = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderRes == null) {
        break missingId;
      }

      id = ViewIds.stv_select_all;
      SuperTextView stvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (stvSelectAll == null) {
        break missingId;
      }

      id = ViewIds.sv_folder;
      ResourceSearchView svFolder = ViewBindings.findChildViewById(rootView, id);
      if (svFolder == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_join_book;
      TextView tvJoinBook = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinBook == null) {
        break missingId;
      }

      id = ViewIds.tv_move_to;
      TextView tvMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveTo == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root of another layout type fails this cast
      // with ClassCastException.
      return new FragmentFolderResBinding((ConstraintLayout) rootView, clSelect, ivAdd, ivEdit,
          llBottom, headerView, srlFolder, popupView, rvFolderRes, stvSelectAll, svFolder, tvCancel,
          tvDelete, tvJoinBook, tvMoveTo, tvShare);
    }
    // Reached only through a break, so when several views are missing only the earliest in lookup
    // order is named; getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
