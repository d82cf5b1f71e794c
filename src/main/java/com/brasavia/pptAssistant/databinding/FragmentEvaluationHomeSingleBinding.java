/*
 * Binds the fragment_evaluation_home_single layout, holding its ConstraintLayout root and seven
 * required child views. inflate and inflateAndAttach both inflate the layout and hand the root to
 * bind. bind looks up each child by id and either builds the binding or throws for the first id it
 * cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.evaluation.quick_search.QuickSearchKeyBoard;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEvaluationHomeSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final QuickSearchKeyBoard quickSearchKeyBoard;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final SuperTextView tvStuRetract;

  /**
   * Only bind calls this, after confirming that every view exists, so no field of a returned
   * binding is null.
   */
  private FragmentEvaluationHomeSingleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView imageView2,
      @NonNull QuickSearchKeyBoard quickSearchKeyBoard,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvStudentList,
      @NonNull TextView textView6, @NonNull SuperTextView tvStuRetract) {
    this.rootLayout = rootLayout;
    this.clEmpty = clEmpty;
    this.imageView2 = imageView2;
    this.quickSearchKeyBoard = quickSearchKeyBoard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvStudentList = rvStudentList;
    this.textView6 = textView6;
    this.tvStuRetract = tvStuRetract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentEvaluationHomeSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container, and the root is left detached
    // for the caller to place.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationHomeSingleBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind requires.
    // Attaching, if requested, happens afterwards through addView, so parent must then be
    // non-null.
    View root = inflater.inflate(LayoutIds.fragment_evaluation_home_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationHomeSingleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first absent view breaks out with id still set to that
    // view's id. If mQuickSearchKeyBoard were missing, the cl_empty and imageView2 lookups would
    // already have succeeded and the last four would be skipped.
    missingId: {
      id = ViewIds.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.mQuickSearchKeyBoard;
      QuickSearchKeyBoard quickSearchKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchKeyBoard == null) {
        break missingId;
      }

      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_student_list;
      RecyclerView rvStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_retract;
      SuperTextView tvStuRetract = ViewBindings.findChildViewById(rootView, id);
      if (tvStuRetract == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentEvaluationHomeSingleBinding((ConstraintLayout) rootView, clEmpty,
          imageView2, quickSearchKeyBoard, swipeRefreshLayout, rvStudentList, textView6,
          tvStuRetract);
    }
    // The failing id is turned into its resource name so the NullPointerException message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
