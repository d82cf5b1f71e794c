/*
 * Binds the fragment_home_work_school_textbook_catalogue layout, whose root is a LinearLayout, to
 * three typed child views. inflate delegates to inflateWithParent, which inflates without
 * attaching, optionally adds the view to parent and passes it to bind. bind finds the header, the
 * list and the text view by id and throws if any is absent. Only then does it build the binding
 * through the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkSchoolTextbookCatalogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final RefreshRecyclerView mRefreshRecyclerView;

  @NonNull
  public final TextView tvChosen;

  private FragmentHomeWorkSchoolTextbookCatalogueBinding(@NonNull LinearLayout rootLayout,
      @NonNull CommonHeaderView headerView, @NonNull RefreshRecyclerView mRefreshRecyclerView,
      @NonNull TextView tvChosen) {
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.mRefreshRecyclerView = mRefreshRecyclerView;
    this.tvChosen = tvChosen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, matching the cast in bind, so callers need no cast.
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookCatalogueBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it; with false,
    // parent only supplies layout params.
    View view = inflater.inflate(LayoutIds.fragment_home_work_school_textbook_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookCatalogueBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The lookups run in the order mCommonHeaderView, mRefreshRecyclerView, tv_chosen, and id
    // keeps the last one tried. So if the list and the text view are both absent, the message
    // names mRefreshRecyclerView.
    missingId: {
      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.mRefreshRecyclerView;
      RefreshRecyclerView mRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException, and only after
      // all three views were found.
      return new FragmentHomeWorkSchoolTextbookCatalogueBinding((LinearLayout) rootView,
          headerView, mRefreshRecyclerView, tvChosen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookCatalogueBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the addView branch is skipped and the root gets no container
    // layout params.
    return inflateWithParent(inflater, null, false);
  }
}
