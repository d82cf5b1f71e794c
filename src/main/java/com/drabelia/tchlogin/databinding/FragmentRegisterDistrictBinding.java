/*
 * Binds the three child views of the fragment_register_district layout under a LinearLayout root.
 * inflate builds the tree and delegates to bind, which looks up each child by id and throws a
 * NullPointerException naming the first one missing. A returned instance therefore always holds
 * non-null views.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentRegisterDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound here; nothing in this class configures it.
   */
  @NonNull
  public final RecyclerView rlDistrictList;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvDistrictCity;

  /**
   * Private, called by bind once all three lookups succeed.
   */
  private FragmentRegisterDistrictBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlDistrictList, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvDistrictCity) {
    this.rootView = rootView;
    this.rlDistrictList = rlDistrictList;
    this.rlTitle = rlTitle;
    this.tvDistrictCity = tvDistrictCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root, which bind then
    // inspects.
    View root = inflater.inflate(LayoutIds.fragment_register_district, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterDistrictBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Three lookups run in order. If rl_district_list is found and rl_title is not, id stays
    // ViewIds.rl_title and tv_district_city is never looked up.
    missingId: {
      id = ViewIds.rl_district_list;
      RecyclerView rlDistrictList = ViewBindings.findChildViewById(rootView, id);
      if (rlDistrictList == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_district_city;
      TextView tvDistrictCity = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrictCity == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentRegisterDistrictBinding((LinearLayout) rootView, rlDistrictList, rlTitle,
          tvDistrictCity);
    }
    // Runs only after a break, converting the recorded id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
