/*
 * Wraps the inflated fragment_group_manager_child layout, whose root is a ConstraintLayout, in an
 * object that holds that root and twelve typed child views. Callers can call inflate, which builds
 * the view tree and passes the root to bind, or they can call bind on a view they already have.
 * bind looks up each child by ID in a fixed order and builds the binding only when all twelve are
 * found. Otherwise it throws, naming the first ID it could not find. The fields are final and are
 * set once, in the constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentGroupManagerChildBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final EditText edtGroupName;

  @NonNull
  public final RefreshRecyclerView mRefreshView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final ConstraintLayout tvCreateGroup;

  @NonNull
  public final SuperTextView tvGroupDisband;

  @NonNull
  public final SuperTextView tvGroupRandom;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewGroup;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * field has been found.
   */
  private FragmentGroupManagerChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clBottom, @NonNull ConstraintLayout clName,
      @NonNull EditText edtGroupName, @NonNull RefreshRecyclerView mRefreshView,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvCreate,
      @NonNull ConstraintLayout tvCreateGroup, @NonNull SuperTextView tvGroupDisband,
      @NonNull SuperTextView tvGroupRandom, @NonNull TextView tvGroupCount, @NonNull TextView tvName,
      @NonNull View viewGroup) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clName = clName;
    this.edtGroupName = edtGroupName;
    this.mRefreshView = mRefreshView;
    this.rlTitle = rlTitle;
    this.tvCreate = tvCreate;
    this.tvCreateGroup = tvCreateGroup;
    this.tvGroupDisband = tvGroupDisband;
    this.tvGroupRandom = tvGroupRandom;
    this.tvGroupCount = tvGroupCount;
    this.tvName = tvName;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a container.
   */
  @NonNull
  public static FragmentGroupManagerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are generated for it;
   * the view is always inflated detached and added afterwards by addView, which requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentGroupManagerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_group_manager_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated tree goes through the same
    // missing-view check as a view bound directly.
    return bind(root);
  }

  @NonNull
  public static FragmentGroupManagerChildBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each null check breaks out of this block; only a complete set of children reaches the return
    // inside it, so falling out of the block always means a view was missing.
    missingId: {
      // Each step assigns id before searching; for example, if cl_bottom and cl_name are found but
      // edt_group_name is not, id equals ViewIds.edt_group_name at the break, and the exception
      // names that view.
      id = ViewIds.cl_bottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = ViewIds.edt_group_name;
      EditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = ViewIds.mRefreshView;
      RefreshRecyclerView mRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_create_group;
      ConstraintLayout tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_group_disband;
      SuperTextView tvGroupDisband = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDisband == null) {
        break missingId;
      }

      id = ViewIds.tv_group_random;
      SuperTextView tvGroupRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRandom == null) {
        break missingId;
      }

      // This ID is read from the module's R.id class rather than from ViewIds; the lookup and the
      // failure handling are otherwise the same.
      id = com.brasavia.pptAssistant.R.id.tv_group_count;
      TextView tvGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.view_group;
      View viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, even when
      // all twelve children were found.
      return new FragmentGroupManagerChildBinding((ConstraintLayout) rootView, clBottom, clName,
          edtGroupName, mRefreshView, rlTitle, tvCreate, tvCreateGroup, tvGroupDisband,
          tvGroupRandom, tvGroupCount, tvName, viewGroup);
    }
    // Converts the numeric ID into its full resource name for the message; if the ID has no
    // resource entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
