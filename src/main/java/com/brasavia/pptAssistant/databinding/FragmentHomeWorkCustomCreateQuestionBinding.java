/*
 * Binds the layout LayoutIds.fragment_home_work_custom_create_question, exposing six required
 * child views, including a RecyclerView and two custom header and footer views, as final fields.
 * inflate only creates the tree and optionally attaches it. bind does all the checking: it
 * resolves ids in order and throws a NullPointerException with the resource name of the first one
 * it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetQuestionFootView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetQuestionHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Instances come only from bind, so every field is guaranteed to refer to a view that existed
 * under the root at bind time.
 */
public final class FragmentHomeWorkCustomCreateQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final SetQuestionFootView mSetQuestionFootView;

  @NonNull
  public final SetQuestionHeaderView mSetQuestionHeaderView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvSure;

  /**
   * Plain field assignment; the parameter order matches the argument list in bind, so the two must
   * be changed together.
   */
  private FragmentHomeWorkCustomCreateQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull SetQuestionFootView mSetQuestionFootView,
      @NonNull SetQuestionHeaderView mSetQuestionHeaderView, @NonNull CommonHeaderView rlTitle,
      @NonNull RecyclerView rvQuestion, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.mSetQuestionFootView = mSetQuestionFootView;
    this.mSetQuestionHeaderView = mSetQuestionHeaderView;
    this.rlTitle = rlTitle;
    this.rvQuestion = rvQuestion;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and its root layout attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately below, so the inflater is always told not to attach.
    View root = inflater.inflate(LayoutIds.fragment_home_work_custom_create_question, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if cl_bottom is present but mSetQuestionFootView is missing, the block is left with
    // id equal to ViewIds.mSetQuestionFootView, and the header, title, list and tv_sure lookups
    // are not attempted.
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.mSetQuestionFootView;
      SetQuestionFootView mSetQuestionFootView = ViewBindings.findChildViewById(rootView, id);
      if (mSetQuestionFootView == null) {
        break missingId;
      }

      id = ViewIds.mSetQuestionHeaderView;
      SetQuestionHeaderView mSetQuestionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mSetQuestionHeaderView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout root has another type.
      return new FragmentHomeWorkCustomCreateQuestionBinding((ConstraintLayout) rootView, clBottom,
          mSetQuestionFootView, mSetQuestionHeaderView, rlTitle, rvQuestion, tvSure);
    }
    // The resource name in the message identifies which id in the layout failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
