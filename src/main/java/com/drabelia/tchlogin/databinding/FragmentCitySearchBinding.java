/*
 * Binds the city search screen: a ConstraintLayout root with an InputView, a RecyclerView, a
 * CommonHeaderView header and a start-search text view. bind resolves the four children by id and
 * rejects the root if any is missing. The header uses the rl_title id, the same id
 * BaseFullScreenFragment looks up by default for its title bar.
 */
package com.drabelia.tchlogin.databinding;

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
import com.drabelia.tchlogin.view.InputView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentCitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputView llCitySearch;

  @NonNull
  public final RecyclerView rlCityList;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvStartSearch;

  private FragmentCitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputView llCitySearch, @NonNull RecyclerView rlCityList,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvStartSearch) {
    this.rootView = rootView;
    this.llCitySearch = llCitySearch;
    this.rlCityList = rlCityList;
    this.rlTitle = rlTitle;
    this.tvStartSearch = tvStartSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, then attaches to parent only when asked, which requires parent to be
   * non-null.
   */
  @NonNull
  public static FragmentCitySearchBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addToParent) {
    View root = inflater.inflate(LayoutIds.fragment_city_search, parent, false);
    if (addToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ll_city_search, rl_city_list, rl_title and tv_start_search in that order. A null
   * result jumps past the constructor to the error path, and a root that is not a ConstraintLayout
   * fails at the cast.
   */
  @NonNull
  public static FragmentCitySearchBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.ll_city_search;
      InputView llCitySearch = ViewBindings.findChildViewById(rootView, id);
      if (llCitySearch == null) {
        break missingId;
      }

      id = ViewIds.rl_city_list;
      RecyclerView rlCityList = ViewBindings.findChildViewById(rootView, id);
      if (rlCityList == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_start_search;
      TextView tvStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSearch == null) {
        break missingId;
      }

      return new FragmentCitySearchBinding((ConstraintLayout) rootView, llCitySearch, rlCityList,
          rlTitle, tvStartSearch);
    }
    // The message names the first missing view, for example rl_city_list when ll_city_search is
    // found but the list is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
