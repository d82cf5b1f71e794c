/*
 * Binds the fragment_home_work_jyeoo_suit_paper_list layout: a search view, refresh layout, tag
 * flow layout, result list and tip text under a LinearLayout root. inflate builds the tree and
 * defers to bind. bind resolves the five children in a fixed order and builds the binding only
 * when all are present; otherwise it throws with the name of the first missing id. The fields are
 * public and final, so callers read the views directly but cannot replace them.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.SuitPaperSearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkJyeooSuitPaperListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuitPaperSearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTipText;

  private FragmentHomeWorkJyeooSuitPaperListBinding(@NonNull LinearLayout rootView,
      @NonNull SuitPaperSearchView searchView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTipText) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.recyclerView = recyclerView;
    this.tvTipText = tvTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkJyeooSuitPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkJyeooSuitPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the root is added
    // after inflation and before bind runs.
    View root = inflater.inflate(LayoutIds.fragment_home_work_jyeoo_suit_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkJyeooSuitPaperListBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = ViewIds.mSearchView;
      SuitPaperSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.mTagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // The recyclerView field is bound to the rl_result id, not an id named after the field, so
      // renaming that id in the layout means changing this line too.
      id = ViewIds.rl_result;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_text;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      // The root element of the layout must stay a LinearLayout; otherwise bind fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentHomeWorkJyeooSuitPaperListBinding((LinearLayout) rootView, searchView,
          swipeRefreshLayout, tagFlowLayout, recyclerView, tvTipText);
    }
    // With mTagFlowLayout and tv_tip_text both absent, the search stops at the tag flow layout, so
    // only its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
