/*
 * Gives typed, non-null access to the views of the fragment_class_member_list layout so callers
 * need no findViewById calls. inflate delegates to inflateAndAttach with no parent,
 * inflateAndAttach inflates the layout and hands the new root to bind, and bind is the only place
 * an instance is built. bind looks up each required child by id in a fixed order and constructs
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing id. The root must be a ConstraintLayout and is stored twice, as the root and as
 * contentLayout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.widget.SiderBar;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentClassMemberListBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout, because bind passes the cast root view for both;
   * getRoot returns it.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout clBottom;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final SiderBar letterSiderBar;

  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull public final CommonHeaderView rlTitle;

  @NonNull public final RecyclerView rvClassMemberList;

  @NonNull public final SuperTextView stvBindGuide;

  @NonNull public final SuperTextView stvExportAccount;

  @NonNull public final SuperTextView stvSiderDialog;

  /**
   * The constructor is private, so bind is the only caller, which means every field has already
   * passed its null check by the time an instance exists.
   */
  private FragmentClassMemberListBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout contentLayout,
      @NonNull SiderBar letterSiderBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CommonHeaderView rlTitle,
      @NonNull RecyclerView rvClassMemberList,
      @NonNull SuperTextView stvBindGuide,
      @NonNull SuperTextView stvExportAccount,
      @NonNull SuperTextView stvSiderDialog) {
    this.rootLayout = rootLayout;
    this.clBottom = clBottom;
    this.contentLayout = contentLayout;
    this.letterSiderBar = letterSiderBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.rvClassMemberList = rvClassMemberList;
    this.stvBindGuide = stvBindGuide;
    this.stvExportAccount = stvExportAccount;
    this.stvSiderDialog = stvSiderDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentClassMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the inflated root gets no layout params from a parent
    // and is added to no view group.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentClassMemberListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the call returns the
    // layout's own root rather than the parent, which is what bind needs; a non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(LayoutIds.fragment_class_member_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassMemberListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried, so
    // the code after the block can report it; because checks run in the written order, only the
    // first missing view is named.
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The root view itself serves as the content layout, so there is no lookup here; a root of
      // another type fails with ClassCastException at this cast, before the remaining lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.letter_sider_bar;
      // findChildViewById is generic, so the declared variable type decides the cast; a view under
      // this id of another class fails with ClassCastException instead of the missing-view error.
      SiderBar letterSiderBar = ViewBindings.findChildViewById(rootView, id);
      if (letterSiderBar == null) {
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

      id = ViewIds.rv_class_member_list;
      RecyclerView rvClassMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvClassMemberList == null) {
        break missingId;
      }

      id = ViewIds.stv_bind_guide;
      SuperTextView stvBindGuide = ViewBindings.findChildViewById(rootView, id);
      if (stvBindGuide == null) {
        break missingId;
      }

      id = ViewIds.stv_export_account;
      SuperTextView stvExportAccount = ViewBindings.findChildViewById(rootView, id);
      if (stvExportAccount == null) {
        break missingId;
      }

      id = ViewIds.stv_sider_dialog;
      SuperTextView stvSiderDialog = ViewBindings.findChildViewById(rootView, id);
      if (stvSiderDialog == null) {
        break missingId;
      }

      return new FragmentClassMemberListBinding((ConstraintLayout) rootView, clBottom,
          contentLayout, letterSiderBar, swipeRefreshLayout, rlTitle, rvClassMemberList,
          stvBindGuide, stvExportAccount, stvSiderDialog);
    }
    // This line runs only after a break. It turns the numeric id into its full resource name of
    // the form package:id/entry, for example ending in id/letter_sider_bar when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
