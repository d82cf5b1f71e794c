/*
 * Binds the fragment_home_work_res_comment layout. It exposes a nested comment-layout binding, a
 * header, three SuperTextView controls and a ViewPager2 as typed fields. Both inflate overloads
 * end in bind, which searches the root for each id in turn. bind builds the nested binding from
 * the included root before checking the remaining views. If every view is found, it returns a
 * binding; otherwise it throws, naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkResCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * This is a nested binding over the view found at layout_comment. Views inside that included
   * layout are reached through it.
   */
  @NonNull
  public final LayoutHomeWorkResCommentBinding commentBinding;

  @NonNull
  public final CommonHeaderView header;

  /**
   * The three SuperTextView fields are resolved by separate ids: stv_expand, stv_indicator and
   * stv_rotate. They are never the same view.
   */
  @NonNull
  public final SuperTextView expandView;

  @NonNull
  public final SuperTextView indicatorView;

  @NonNull
  public final SuperTextView rotateView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeWorkResCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHomeWorkResCommentBinding commentBinding,
      @NonNull CommonHeaderView header, @NonNull SuperTextView expandView,
      @NonNull SuperTextView indicatorView, @NonNull SuperTextView rotateView,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootView;
    this.commentBinding = commentBinding;
    this.header = header;
    this.expandView = expandView;
    this.indicatorView = indicatorView;
    this.rotateView = rotateView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, addView below adds the root
    // instead, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_res_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkResCommentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    missingId: {
      id = ViewIds.layout_comment;
      View layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }
      // The nested binding is created before the later lookups run. If a later view is missing,
      // this object is simply discarded when the exception is thrown.
      LayoutHomeWorkResCommentBinding commentBinding = LayoutHomeWorkResCommentBinding.bind(layoutComment);

      id = ViewIds.rl_title;
      CommonHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.stv_expand;
      SuperTextView expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = ViewIds.stv_indicator;
      SuperTextView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = ViewIds.stv_rotate;
      SuperTextView rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      // view_pager is also the pager id in the report layout, where it is bound as a
      // NoScrollViewPager. Here the declared type is ViewPager2, so the view in this layout must
      // be of that class or the assignment cast throws.
      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentHomeWorkResCommentBinding((ConstraintLayout) rootView, commentBinding,
          header, expandView, indicatorView, rotateView, viewPager);
    }
    // The message names the first id, in lookup order, that was not found, as a "package:id/name"
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
