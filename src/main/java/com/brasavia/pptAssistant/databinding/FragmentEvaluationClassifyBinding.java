/*
 * Gives typed access to the views of the fragment_evaluation_classify layout, rooted at a
 * ConstraintLayout. Both inflate overloads inflate the layout and hand its root to bind. bind
 * searches for ten required children by id in order and passes them to the private constructor
 * only if all are found. A missing view makes bind throw a NullPointerException naming its id, so
 * a returned binding always has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * use {@link #inflate(LayoutInflater,ViewGroup,boolean)}.
 */
public final class FragmentEvaluationClassifyBinding implements ViewBinding {

  /**
   * Private and read through getRoot; bind casts the given view to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final Button createClassify;

  @NonNull
  public final CommonHeaderView cvTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RefreshRecyclerView rvClassifyList;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddNotice;

  @NonNull
  public final TextView tvEmptyNotice;

  /**
   * Private so that instances come only from bind, where each argument was checked for null before
   * this call.
   */
  private FragmentEvaluationClassifyBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clAdd, @NonNull ConstraintLayout clEmpty,
      @NonNull Button createClassify, @NonNull CommonHeaderView cvTitle, @NonNull ImageView ivAdd,
      @NonNull ImageView ivEmpty, @NonNull RefreshRecyclerView rvClassifyList,
      @NonNull TextView tvAdd, @NonNull TextView tvAddNotice, @NonNull TextView tvEmptyNotice) {
    this.root = root;
    this.clAdd = clAdd;
    this.clEmpty = clEmpty;
    this.createClassify = createClassify;
    this.cvTitle = cvTitle;
    this.ivAdd = ivAdd;
    this.ivEmpty = ivEmpty;
    this.rvClassifyList = rvClassifyList;
    this.tvAdd = tvAdd;
    this.tvAddNotice = tvAddNotice;
    this.tvEmptyNotice = tvEmptyNotice;
  }

  /**
   * Narrows the return type to ConstraintLayout; the result is the inflated root itself, even when
   * it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes are left unresolved, and the
    // caller must attach getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would otherwise return the parent, not the root
    // bind expects; passing the parent still lets the root get fitting layout parameters.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_classify, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this line throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if cl_add, cl_empty and create_classify are present but cv_title is not, the fourth
    // check breaks with id equal to ViewIds.cv_title. The last six lookups are skipped, so only
    // that view is named even if more are absent.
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

      id = ViewIds.create_classify;
      Button createClassify = ViewBindings.findChildViewById(rootView, id);
      if (createClassify == null) {
        break missingId;
      }

      id = ViewIds.cv_title;
      CommonHeaderView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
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

      id = ViewIds.rv_classify_list;
      RefreshRecyclerView rvClassifyList = ViewBindings.findChildViewById(rootView, id);
      if (rvClassifyList == null) {
        break missingId;
      }

      id = ViewIds.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_add_notice;
      TextView tvAddNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_notice;
      TextView tvEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      // Reached only when all ten views were found; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentEvaluationClassifyBinding((ConstraintLayout) rootView, clAdd, clEmpty,
          createClassify, cvTitle, ivAdd, ivEmpty, rvClassifyList, tvAdd, tvAddNotice,
          tvEmptyNotice);
    }
    // Only a break leads here; the id left by the failing step is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
