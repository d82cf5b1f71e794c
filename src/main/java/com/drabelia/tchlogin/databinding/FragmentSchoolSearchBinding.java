/*
 * Binds the fragment_school_search layout, a ConstraintLayout root with an InputView, a
 * RecyclerView, a CommonHeaderView and a TextView as required children. Inflation runs through the
 * two inflate overloads into bind. bind checks each child by id and only then builds the instance
 * with all four references. A child that cannot be found makes bind throw a NullPointerException
 * carrying that child's resource name.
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

public final class FragmentSchoolSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final InputView citySearch;

  @NonNull
  public final RecyclerView schoolList;

  @NonNull
  public final CommonHeaderView title;

  @NonNull
  public final TextView startSearch;

  private FragmentSchoolSearchBinding(@NonNull ConstraintLayout root,
      @NonNull InputView citySearch, @NonNull RecyclerView schoolList,
      @NonNull CommonHeaderView title, @NonNull TextView startSearch) {
    this.root = root;
    this.citySearch = citySearch;
    this.schoolList = schoolList;
    this.title = title;
    this.startSearch = startSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and false, so the result is detached and its root has no
   * container layout parameters.
   */
  @NonNull
  public static FragmentSchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_school_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Four lookups run in order, and a break leaves id on the failed one. For example, a missing
    // rl_school_list leaves id at ViewIds.rl_school_list, and the citySearch already found is
    // discarded.
    missingId: {
      id = ViewIds.ll_city_search;
      InputView citySearch = ViewBindings.findChildViewById(rootView, id);
      if (citySearch == null) {
        break missingId;
      }

      id = ViewIds.rl_school_list;
      RecyclerView schoolList = ViewBindings.findChildViewById(rootView, id);
      if (schoolList == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_start_search;
      TextView startSearch = ViewBindings.findChildViewById(rootView, id);
      if (startSearch == null) {
        break missingId;
      }

      return new FragmentSchoolSearchBinding((ConstraintLayout) rootView, citySearch, schoolList,
          title, startSearch);
    }
    // Only reached through a break, so id always names a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
