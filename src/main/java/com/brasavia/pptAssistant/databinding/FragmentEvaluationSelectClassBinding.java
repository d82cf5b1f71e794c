/*
 * Binds the fragment_evaluation_select_class layout, exposing its RelativeLayout root and six
 * required children, including a header, a SwipeRefreshLayout and a RecyclerView. The static
 * inflate methods inflate the layout and pass the root to bind, which looks up each child by id in
 * field order. On success it builds the binding through the private constructor. At the first
 * missing child it throws a NullPointerException carrying that child's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class FragmentEvaluationSelectClassBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, the same type bind casts the inflated view to.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout clEmptyTip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvSelectClass;

  @NonNull
  public final TextView tvContact;

  /**
   * Stores the views exactly as bind found them; no lookups or checks happen here.
   */
  private FragmentEvaluationSelectClassBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout clEmptyTip, @NonNull ImageView imageView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CommonHeaderView rlTitle,
      @NonNull RecyclerView rvSelectClass, @NonNull TextView tvContact) {
    this.rootLayout = rootLayout;
    this.clEmptyTip = clEmptyTip;
    this.imageView = imageView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.rvSelectClass = rvSelectClass;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentEvaluationSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller gets a detached root with no layout params
    // derived from a container.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationSelectClassBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return parent
    // instead of the layout root. Attaching is done with addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_select_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationSelectClassBinding bind(@NonNull View rootView) {
    // Survives the labeled block so the code after it knows which lookup failed.
    int id;
    missingId: {
      id = ViewIds.cl_empty_tip;
      ConstraintLayout clEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyTip == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // If rv_select_class is missing, the four earlier lookups have already succeeded, id holds
      // rv_select_class at the break, and tv_contact is never checked.
      id = ViewIds.rv_select_class;
      RecyclerView rvSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectClass == null) {
        break missingId;
      }

      id = ViewIds.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      return new FragmentEvaluationSelectClassBinding((RelativeLayout) rootView, clEmptyTip,
          imageView, swipeRefreshLayout, rlTitle, rvSelectClass, tvContact);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
