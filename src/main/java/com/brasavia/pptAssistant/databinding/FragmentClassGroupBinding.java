/*
 * Collects the fourteen required child views of the fragment_class_group layout into final typed
 * fields. An instance comes from inflate or inflateAttached, which inflate the layout and call
 * bind, or from bind itself on an already inflated root. bind searches each id in a fixed order
 * and calls the private constructor only when every search succeeds. Failure at any step raises a
 * NullPointerException naming the first missing id, so callers never see a partly bound object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentClassGroupBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clAdd and clEmpty are separate ConstraintLayout children bound from cl_add and cl_empty, and
   * both must exist under the root.
   */
  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final Button createGroup;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llSelectNum;

  /**
   * Bound from the id mSwipeRefreshLayout; the field and the id are named differently.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvGroupList;

  /**
   * Typed as SuperTextView from an outside library, so the view under stv_add_group_name must be
   * that type for the assignment in bind to succeed.
   */
  @NonNull
  public final SuperTextView stvAddGroupName;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final TextView tvEmptyNotice;

  /**
   * Typed ConstraintLayout even though the name starts with tv, so callers get a layout container,
   * not a TextView, and the view under tv_notice must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout tvNotice;

  @NonNull
  public final TextView tvNumber;

  /**
   * Takes the children in the same order bind finds them; it is private, so only bind creates
   * instances.
   */
  private FragmentClassGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAdd,
      @NonNull ConstraintLayout clEmpty, @NonNull Button createGroup, @NonNull ImageView ivAdd,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivMinus, @NonNull LinearLayout llSelectNum,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvGroupList,
      @NonNull SuperTextView stvAddGroupName, @NonNull TextView tvEditTip,
      @NonNull TextView tvEmptyNotice, @NonNull ConstraintLayout tvNotice,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clEmpty = clEmpty;
    this.createGroup = createGroup;
    this.ivAdd = ivAdd;
    this.ivEmpty = ivEmpty;
    this.ivMinus = ivMinus;
    this.llSelectNum = llSelectNum;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvGroupList = rvGroupList;
    this.stvAddGroupName = stvAddGroupName;
    this.tvEditTip = tvEditTip;
    this.tvEmptyNotice = tvEmptyNotice;
    this.tvNotice = tvNotice;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params during inflation; addView runs only when attachParent
   * is true, and then the parent must be non-null.
   */
  @NonNull
  public static FragmentClassGroupBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(LayoutIds.fragment_class_group, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With fourteen lookups, the position of a missing view decides how far bind gets. For example,
   * if tv_notice is missing, twelve lookups succeed, the thirteenth breaks with id set to
   * ViewIds.tv_notice, and tv_number is not searched. The root must be a ConstraintLayout for the
   * final cast.
   */
  @NonNull
  public static FragmentClassGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = ViewIds.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = ViewIds.create_group;
      Button createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = ViewIds.ll_select_num;
      LinearLayout llSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectNum == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_group_list;
      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = ViewIds.stv_add_group_name;
      SuperTextView stvAddGroupName = ViewBindings.findChildViewById(rootView, id);
      if (stvAddGroupName == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_tip;
      TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_notice;
      TextView tvEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_notice;
      ConstraintLayout tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new FragmentClassGroupBinding((ConstraintLayout) rootView, clAdd, clEmpty, createGroup,
          ivAdd, ivEmpty, ivMinus, llSelectNum, swipeRefreshLayout, rvGroupList, stvAddGroupName,
          tvEditTip, tvEmptyNotice, tvNotice, tvNumber);
    }
    // Reached only through a break, so the message names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the root gets no parent layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentClassGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
