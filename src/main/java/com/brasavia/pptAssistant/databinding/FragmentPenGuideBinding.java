/*
 * Binds the fifteen child views of the fragment_pen_guide layout to typed, non-null fields.
 * inflate inflates the layout against an optional parent, attaches it when asked and then calls
 * bind; bind can also be used on a view inflated elsewhere. bind searches for each id under the
 * root in a fixed order and builds the binding only when all fifteen are found. The first one
 * missing ends the search with a NullPointerException that names it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentPenGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout firstStepLayout;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final ConstraintLayout secondStepLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView firstTitleImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView secondTitleImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SuperTextView startSearchView;

  @NonNull
  public final TextView firstSubTitleText;

  @NonNull
  public final TextView secondSubTitleText;

  @NonNull
  public final TextView subTitleText;

  /**
   * Typed as plain View, so any view class carrying this id is accepted; the same holds for dot2
   * and dot3.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FragmentPenGuideBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout firstStepLayout, @NonNull CommonHeaderView headerView,
      @NonNull ConstraintLayout secondStepLayout, @NonNull ImageView firstImage,
      @NonNull ImageView firstTitleImage, @NonNull ImageView secondImage,
      @NonNull ImageView secondTitleImage, @NonNull NestedScrollView scrollView,
      @NonNull SuperTextView startSearchView, @NonNull TextView firstSubTitleText,
      @NonNull TextView secondSubTitleText, @NonNull TextView subTitleText, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3) {
    this.root = root;
    this.firstStepLayout = firstStepLayout;
    this.headerView = headerView;
    this.secondStepLayout = secondStepLayout;
    this.firstImage = firstImage;
    this.firstTitleImage = firstTitleImage;
    this.secondImage = secondImage;
    this.secondTitleImage = secondTitleImage;
    this.scrollView = scrollView;
    this.startSearchView = startSearchView;
    this.firstSubTitleText = firstSubTitleText;
    this.secondSubTitleText = secondSubTitleText;
    this.subTitleText = subTitleText;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params matching parent while leaving
    // attachment to the next step.
    View root = inflater.inflate(LayoutIds.fragment_pen_guide, parent, false);
    if (attachToParent) {
      // Called on parent directly, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPenGuideBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // The block is left either by the return at its end, with all fifteen views found, or by a
    // break to the error path below.
    missingId: {
      id = ViewIds.cl_first_step;
      // Assigning to a ConstraintLayout variable casts the found view, so a view with this id of
      // another class throws ClassCastException rather than being reported as missing.
      ConstraintLayout firstStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstStepLayout == null) {
        break missingId;
      }

      // Only the views under rootView are searched, so cl_header resolves to this layout's header
      // view.
      id = ViewIds.cl_header;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.cl_second_step;
      ConstraintLayout secondStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondStepLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_firstImg;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.iv_firstTitle;
      ImageView firstTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleImage == null) {
        break missingId;
      }

      id = ViewIds.iv_secondImg;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.iv_secondTitle;
      ImageView secondTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleImage == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // If stv_start_search is absent, id equals ViewIds.stv_start_search at the break, the eight
      // views already found are dropped, and the six later ids are not searched.
      id = ViewIds.stv_start_search;
      SuperTextView startSearchView = ViewBindings.findChildViewById(rootView, id);
      if (startSearchView == null) {
        break missingId;
      }

      id = ViewIds.tv_firstSubTitle;
      TextView firstSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (firstSubTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_secondSubTitle;
      TextView secondSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondSubTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_subTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = ViewIds.view_dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = ViewIds.view_dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = ViewIds.view_dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; every child has been found by this point,
      // so a wrong root type is the only failure left.
      return new FragmentPenGuideBinding((LinearLayout) rootView, firstStepLayout, headerView,
          secondStepLayout, firstImage, firstTitleImage, secondImage, secondTitleImage, scrollView,
          startSearchView, firstSubTitleText, secondSubTitleText, subTitleText, dot1, dot2, dot3);
    }
    // getResourceName turns the id saved before the failed lookup into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root where it is
    // needed.
    return inflate(inflater, null, false);
  }
}
