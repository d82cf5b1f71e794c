/*
 * Binds the view tree of the fragment_home_work_review_home layout, a LinearLayout root, to eight
 * final fields: a back image, a FrameLayout and a ConstraintLayout for the title area, a
 * MagicIndicator, two TextViews, a plain View and a NoScrollViewPager. The inflate overloads
 * delegate to bind, which resolves those children in field order and constructs only once all
 * eight are found. The instance keeps nothing beyond these references and the root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Файл View Binding для разметки fragment_home_work_review_home.
 */
public final class FragmentHomeWorkReviewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  /**
   * Unlike the other bindings here, rl_title is typed ConstraintLayout, so the view found under
   * that ID in this layout must be a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as plain View, so any widget class under view_bottom passes the lookup.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so bind is the only caller. tvChosen and tvTitle share a type, and passing them in
   * swapped order would still compile.
   */
  private FragmentHomeWorkReviewHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout llTitle,
      @NonNull MagicIndicator mMagicIndicator, @NonNull ConstraintLayout rlTitle,
      @NonNull TextView tvChosen, @NonNull TextView tvTitle, @NonNull View viewBottom,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.mMagicIndicator = mMagicIndicator;
    this.rlTitle = rlTitle;
    this.tvChosen = tvChosen;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkReviewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReviewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself for bind, while parent lends LayoutParams.
    // attachToParent true then adds the root, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_review_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReviewHomeBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    // id is set before each lookup and left unchanged on break. If mMagicIndicator is absent,
    // iv_back and ll_title are found, the message names mMagicIndicator, and the five later IDs
    // are skipped.
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.mMagicIndicator;
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the LinearLayout cast throws
      // ClassCastException for a root of another class.
      return new FragmentHomeWorkReviewHomeBinding((LinearLayout) rootView, ivBack, llTitle,
          mMagicIndicator, rlTitle, tvChosen, tvTitle, viewBottom, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
