/*
 * Gives typed, non-null handles to the root LinearLayout of the fragment_register_school layout
 * and six of its child views. Both inflate overloads end by handing the new root to bind, and
 * callers may also call bind on a view tree they already hold. bind builds an instance only after
 * every child lookup succeeds, so each public field is set once and is never null. A missing child
 * raises a NullPointerException naming its resource.
 */
package com.drabelia.tchlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentRegisterSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView letterList;

  @NonNull
  public final RecyclerView schoolList;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final CommonHeaderView title;

  @NonNull
  public final TextView citySearch;

  @NonNull
  public final TextView schoolCity;

  private FragmentRegisterSchoolBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView letterList, @NonNull RecyclerView schoolList,
      @NonNull RelativeLayout search, @NonNull CommonHeaderView title,
      @NonNull TextView citySearch, @NonNull TextView schoolCity) {
    this.root = root;
    this.letterList = letterList;
    this.schoolList = schoolList;
    this.search = search;
    this.title = title;
    this.citySearch = citySearch;
    this.schoolCity = schoolCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRegisterSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while false stops it from
    // attaching. Because attaching is done by hand below, the returned view is always the layout's
    // own root, not the parent.
    View root = inflater.inflate(LayoutIds.fragment_register_school, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSchoolBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // id is written before each lookup so that a break reports the right view: if rl_letter_list
    // and rl_school_list are found but rl_search is not, id ends as ViewIds.rl_search.
    missingId: {
      id = ViewIds.rl_letter_list;
      RecyclerView letterList = ViewBindings.findChildViewById(rootView, id);
      if (letterList == null) {
        break missingId;
      }

      id = ViewIds.rl_school_list;
      RecyclerView schoolList = ViewBindings.findChildViewById(rootView, id);
      if (schoolList == null) {
        break missingId;
      }

      id = ViewIds.rl_search;
      RelativeLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_city_search;
      TextView citySearch = ViewBindings.findChildViewById(rootView, id);
      if (citySearch == null) {
        break missingId;
      }

      id = ViewIds.tv_school_city;
      TextView schoolCity = ViewBindings.findChildViewById(rootView, id);
      if (schoolCity == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentRegisterSchoolBinding((LinearLayout) rootView, letterList, schoolList,
          search, title, citySearch, schoolCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
