/*
 * Binds the city selection screen: a LinearLayout root with eight required children. These include
 * two RecyclerViews, rl_city_list and rl_letter, a RelativeLayout, an image with two text views,
 * and a CommonHeaderView header. Inflation hands the root to bind, which resolves every child by
 * id and throws a NullPointerException naming the first one absent, so a partly filled binding is
 * never returned.
 */
package com.drabelia.tchlogin.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentCitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStartLocation;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final RecyclerView rlCityList;

  @NonNull
  public final RecyclerView rlLetter;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvCitySearch;

  @NonNull
  public final TextView tvLocation;

  private FragmentCitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStartLocation, @NonNull ImageView imgLocation,
      @NonNull RecyclerView rlCityList, @NonNull RecyclerView rlLetter,
      @NonNull RelativeLayout rlSearch, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvCitySearch, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.btnStartLocation = btnStartLocation;
    this.imgLocation = imgLocation;
    this.rlCityList = rlCityList;
    this.rlLetter = rlLetter;
    this.rlSearch = rlSearch;
    this.rlTitle = rlTitle;
    this.tvCitySearch = tvCitySearch;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater does not attach the root; it is added to parent here only when addToParent is
   * true, so parent may be null only when that flag is false.
   */
  @NonNull
  public static FragmentCitySelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addToParent) {
    View root = inflater.inflate(LayoutIds.fragment_city_select, parent, false);
    if (addToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order btn_start_location, img_location, rl_city_list, rl_letter,
   * rl_search, rl_title, tv_city_search, tv_location, and the first null ends the search.
   */
  @NonNull
  public static FragmentCitySelectBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.btn_start_location;
      TextView btnStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLocation == null) {
        break missingId;
      }

      id = ViewIds.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      // rl_city_list and rl_letter share the RecyclerView type, so only their ids keep them apart.
      id = ViewIds.rl_city_list;
      RecyclerView rlCityList = ViewBindings.findChildViewById(rootView, id);
      if (rlCityList == null) {
        break missingId;
      }

      id = ViewIds.rl_letter;
      RecyclerView rlLetter = ViewBindings.findChildViewById(rootView, id);
      if (rlLetter == null) {
        break missingId;
      }

      id = ViewIds.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      // rl_title is the id BaseFullScreenFragment looks up by default, so a subclass using this
      // layout registers this header as its title bar unless it overrides getTitleBarId.
      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_city_search;
      TextView tvCitySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCitySearch == null) {
        break missingId;
      }

      id = ViewIds.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new FragmentCitySelectBinding((LinearLayout) rootView, btnStartLocation, imgLocation,
          rlCityList, rlLetter, rlSearch, rlTitle, tvCitySearch, tvLocation);
    }
    // With seven children found and tv_location missing, id holds tv_location here and the
    // exception names it; the cast to LinearLayout is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
