/*
 * Binds the views of layout fragment_evaluation_evatype to typed final fields. Either inflate
 * method builds the view tree and hands its root to bind. bind looks up six descendants by id and
 * passes them, with the root, to the private constructor, so an instance can only come from bind
 * or inflate and all its fields point into one tree. If the layout lacks any of those ids, bind
 * throws instead of returning a partly filled binding.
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

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEvaluationEvatypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final CommonHeaderView cvTitle;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvClassifyList;

  @NonNull
  public final TextView tvEmptyNotice;

  private FragmentEvaluationEvatypeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clEmpty, @NonNull CommonHeaderView cvTitle,
      @NonNull ImageView ivEmpty, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView rvClassifyList, @NonNull TextView tvEmptyNotice) {
    this.root = root;
    this.clEmpty = clEmpty;
    this.cvTitle = cvTitle;
    this.ivEmpty = ivEmpty;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvClassifyList = rvClassifyList;
    this.tvEmptyNotice = tvEmptyNotice;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationEvatypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationEvatypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params for the root, and
    // inflating with true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_evatype, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationEvatypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cl_empty;
      // The lookup searches below rootView only, so the root itself never matches.
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = ViewIds.cv_title;
      CommonHeaderView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_classify_list;
      RecyclerView rvClassifyList = ViewBindings.findChildViewById(rootView, id);
      if (rvClassifyList == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_notice;
      TextView tvEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      // This cast needs the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentEvaluationEvatypeBinding((ConstraintLayout) rootView, clEmpty, cvTitle,
          ivEmpty, mSwipeRefreshLayout, rvClassifyList, tvEmptyNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
