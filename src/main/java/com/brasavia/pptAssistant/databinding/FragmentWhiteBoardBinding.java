/*
 * Binds the whiteboard-fragment layout to typed fields, one of which is a nested
 * BoardBottomLayoutBinding for an included sub-layout. Both inflate overloads build the view tree
 * and hand it to bind. bind looks up seven children by id in a fixed order, wraps the included one
 * in its own binding, and only then passes everything to the private constructor. The first child
 * that is not found ends the lookups with a NullPointerException naming its resource. getRoot
 * returns the root that was cast to FrameLayout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.pptAssistant.widget.MultiPointMoveLayout;
import com.brasavia.pptAssistant.widget.SlideSwitcher;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentWhiteBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Holds a binding rather than a view; the included layout's own children are reached through it.
   */
  @NonNull
  public final BoardBottomLayoutBinding boardBottomLayout;

  @NonNull
  public final ConstraintLayout clPreNext;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final MultiPointMoveLayout moveLayout;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final SlideSwitcher viewPager;

  private FragmentWhiteBoardBinding(@NonNull FrameLayout rootLayout,
      @NonNull BoardBottomLayoutBinding boardBottomLayout,
      @NonNull ConstraintLayout clPreNext, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull MultiPointMoveLayout moveLayout,
      @NonNull TextView pageIndicator, @NonNull SlideSwitcher viewPager) {
    this.rootLayout = rootLayout;
    this.boardBottomLayout = boardBottomLayout;
    this.clPreNext = clPreNext;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.moveLayout = moveLayout;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false returns the inflated root itself, with layout params
    // taken from parent when one is given.
    View root = inflater.inflate(LayoutIds.fragment_white_board, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhiteBoardBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // Each step stores its id before the lookup, so after a break id names the first absent view.
    // Example: if board_bottom_layout and cl_pre_next resolve but iv_next does not, id equals
    // ViewIds.iv_next.
    missingId: {
      id = ViewIds.board_bottom_layout;
      View boardBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardBottomLayout == null) {
        break missingId;
      }
      // The sub-binding is created as soon as its root view is found, so its own bind runs before
      // cl_pre_next and the later ids are checked.
      BoardBottomLayoutBinding binding_boardBottomLayout = BoardBottomLayoutBinding.bind(boardBottomLayout);

      id = ViewIds.cl_pre_next;
      ConstraintLayout clPreNext = ViewBindings.findChildViewById(rootView, id);
      if (clPreNext == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = ViewIds.move_layout;
      MultiPointMoveLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = ViewIds.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      SlideSwitcher viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the inflated root to be a
      // FrameLayout.
      return new FragmentWhiteBoardBinding((FrameLayout) rootView, binding_boardBottomLayout,
          clPreNext, ivNext, ivPre, moveLayout, pageIndicator, viewPager);
    }
    // Turns the stored numeric id into its resource name, so the exception message shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
