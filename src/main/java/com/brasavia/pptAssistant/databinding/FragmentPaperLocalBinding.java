/*
 * Binds the fragment_paper_local layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. bind looks up seven children by id and reuses the root itself as llRoot. It
 * builds the binding only when all seven are found. The inflate overloads just inflate the layout
 * and hand its root to bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentPaperLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderView chvTitle;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Holds the same object as rootView, so llRoot and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed RelativeLayout despite the ll prefix; bind requires the view under ll_selects to be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llSelects;

  /**
   * Bound from the id mRecyclerView, and swipeRefreshLayout likewise comes from
   * mSwipeRefreshLayout, so these field names drop the m that the ids keep.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final SuperTextView tvSelect;

  private FragmentPaperLocalBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderView chvTitle, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout llSelects,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvChosen, @NonNull SuperTextView tvSelect) {
    this.rootView = rootView;
    this.chvTitle = chvTitle;
    this.ivSelect = ivSelect;
    this.llRoot = llRoot;
    this.llSelects = llSelects;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvChosen = tvChosen;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaperLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaperLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and adding the root separately makes the result
    // wrap this layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_paper_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperLocalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.chv_title;
      CommonHeaderView chvTitle = ViewBindings.findChildViewById(rootView, id);
      if (chvTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // No lookup and no id update here: the root is cast directly. A root that is not a
      // LinearLayout throws ClassCastException at this point, after chv_title and iv_select were
      // found, and never reaches the missing-id message.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = ViewIds.ll_selects;
      RelativeLayout llSelects = ViewBindings.findChildViewById(rootView, id);
      if (llSelects == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      id = ViewIds.tv_select;
      SuperTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; it is the same object already stored
      // in llRoot.
      return new FragmentPaperLocalBinding((LinearLayout) rootView, chvTitle, ivSelect, llRoot,
          llSelects, recyclerView, swipeRefreshLayout, tvChosen, tvSelect);
    }
    // id still holds the last lookup attempted, so a missing tv_chosen is reported as tv_chosen
    // even though tv_select was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
