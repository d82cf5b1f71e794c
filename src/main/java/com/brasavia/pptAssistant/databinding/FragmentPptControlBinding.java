/*
 * Binds the fragment_ppt_control layout, a ConstraintLayout root holding nineteen required views,
 * to final public fields. Inflation hands the new root to bind, which looks the ids up one at a
 * time in alphabetical order. As it reaches the two included bottom layouts, it turns each into
 * its own binding object, and it calls the private constructor only after every lookup has
 * succeeded. The shared local id records which lookup is in progress, so when any view is absent
 * the NullPointerException thrown at the end names the first id missing in that order.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.widget.SizeChangeFrameLayout;
import com.brasavia.pptAssistant.widget.SlideSwitcher;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentPptControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView animationIndicator;

  /**
   * A ConstraintLayout Group is a helper view, so it is found by id like the others; changing its
   * visibility affects the views it references.
   */
  @NonNull
  public final Group assGpPreNext;

  @NonNull
  public final ImageView assNext;

  @NonNull
  public final SuperTextView assPageIndicator;

  @NonNull
  public final ImageView assPre;

  @NonNull
  public final ConstraintLayout clC30PreNext;

  @NonNull
  public final FrameLayout flThumbnail;

  @NonNull
  public final ImageView ivExpandToolBar;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final SizeChangeFrameLayout leftLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView pageIndicator;

  /**
   * Binding of an included layout rather than a view; its own fields hold that layout's views.
   */
  @NonNull
  public final PptControlBottomLayoutBinding pptControlToolBar;

  @NonNull
  public final PptMarkBottomLayoutBinding pptMarkBottomLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RecyclerView rvThumbnail;

  @NonNull
  public final ImageView shrinkBar;

  @NonNull
  public final SlideSwitcher viewPager;

  /**
   * Private and called only from bind once all nineteen lookups have succeeded, so every field of
   * a built instance is non-null and, being final, cannot be reassigned.
   */
  private FragmentPptControlBinding(@NonNull ConstraintLayout root,
      @NonNull TextView animationIndicator, @NonNull Group assGpPreNext,
      @NonNull ImageView assNext, @NonNull SuperTextView assPageIndicator,
      @NonNull ImageView assPre, @NonNull ConstraintLayout clC30PreNext,
      @NonNull FrameLayout flThumbnail, @NonNull ImageView ivExpandToolBar,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre,
      @NonNull SizeChangeFrameLayout leftLayout, @NonNull TextView note,
      @NonNull TextView pageIndicator, @NonNull PptControlBottomLayoutBinding pptControlToolBar,
      @NonNull PptMarkBottomLayoutBinding pptMarkBottomLayout, @NonNull LinearLayout rightLayout,
      @NonNull RecyclerView rvThumbnail, @NonNull ImageView shrinkBar,
      @NonNull SlideSwitcher viewPager) {
    this.root = root;
    this.animationIndicator = animationIndicator;
    this.assGpPreNext = assGpPreNext;
    this.assNext = assNext;
    this.assPageIndicator = assPageIndicator;
    this.assPre = assPre;
    this.clC30PreNext = clC30PreNext;
    this.flThumbnail = flThumbnail;
    this.ivExpandToolBar = ivExpandToolBar;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.leftLayout = leftLayout;
    this.note = note;
    this.pageIndicator = pageIndicator;
    this.pptControlToolBar = pptControlToolBar;
    this.pptMarkBottomLayout = pptMarkBottomLayout;
    this.rightLayout = rightLayout;
    this.rvThumbnail = rvThumbnail;
    this.shrinkBar = shrinkBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPptControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, while parent, when given,
    // supplies its layout params; the addView below attaches it only on request.
    View root = inflater.inflate(LayoutIds.fragment_ppt_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.animation_indicator;
      // Each findChildViewById searches below rootView, so all nineteen ids must sit inside the
      // inflated tree.
      TextView animationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (animationIndicator == null) {
        break missingId;
      }

      id = ViewIds.ass_gp_pre_next;
      Group assGpPreNext = ViewBindings.findChildViewById(rootView, id);
      if (assGpPreNext == null) {
        break missingId;
      }

      id = ViewIds.ass_next;
      ImageView assNext = ViewBindings.findChildViewById(rootView, id);
      if (assNext == null) {
        break missingId;
      }

      id = ViewIds.ass_page_indicator;
      SuperTextView assPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (assPageIndicator == null) {
        break missingId;
      }

      id = ViewIds.ass_pre;
      ImageView assPre = ViewBindings.findChildViewById(rootView, id);
      if (assPre == null) {
        break missingId;
      }

      id = ViewIds.cl_c30_pre_next;
      ConstraintLayout clC30PreNext = ViewBindings.findChildViewById(rootView, id);
      if (clC30PreNext == null) {
        break missingId;
      }

      id = ViewIds.fl_thumbnail;
      FrameLayout flThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (flThumbnail == null) {
        break missingId;
      }

      id = ViewIds.iv_expand_tool_bar;
      ImageView ivExpandToolBar = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandToolBar == null) {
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

      id = ViewIds.left_layout;
      SizeChangeFrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ViewIds.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = ViewIds.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.ppt_control_tool_bar;
      // Only the included layout's root is looked up here; binding its children is left to
      // PptControlBottomLayoutBinding.bind on the next step.
      View pptControlToolBarView = ViewBindings.findChildViewById(rootView, id);
      if (pptControlToolBarView == null) {
        break missingId;
      }
      // This nested bind runs before the later ids are checked, so it is reached only if all
      // earlier lookups succeeded.
      PptControlBottomLayoutBinding pptControlToolBar = PptControlBottomLayoutBinding.bind(pptControlToolBarView);

      id = ViewIds.ppt_mark_bottom_layout;
      View pptMarkBottomLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (pptMarkBottomLayoutView == null) {
        break missingId;
      }
      // Same pattern as the tool bar: the included root is found first, then wrapped in its own
      // binding.
      PptMarkBottomLayoutBinding pptMarkBottomLayout = PptMarkBottomLayoutBinding.bind(pptMarkBottomLayoutView);

      id = ViewIds.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_thumbnail;
      RecyclerView rvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnail == null) {
        break missingId;
      }

      id = ViewIds.shrink_bar;
      ImageView shrinkBar = ViewBindings.findChildViewById(rootView, id);
      if (shrinkBar == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      // The generic findChildViewById result is cast to the declared type on assignment, so a view
      // under this id of another class fails with ClassCastException here rather than giving null.
      SlideSwitcher viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the only check on the root's type; the arguments follow the
      // constructor's parameter order.
      return new FragmentPptControlBinding((ConstraintLayout) rootView, animationIndicator,
          assGpPreNext, assNext, assPageIndicator, assPre, clC30PreNext, flThumbnail,
          ivExpandToolBar, ivNext, ivPre, leftLayout, note, pageIndicator, pptControlToolBar,
          pptMarkBottomLayout, rightLayout, rvThumbnail, shrinkBar, viewPager);
    }
    // Worked case: if note and view_pager are both absent, note is checked first, the break leaves
    // id at ViewIds.note, and the message names that resource; the view_pager lookup is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
