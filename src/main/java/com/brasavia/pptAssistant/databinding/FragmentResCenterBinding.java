/*
 * Binds the resource-center fragment layout to typed fields for a chapter selector, a net-disc
 * view, two text views and a ViewPager. Both inflate overloads load LayoutIds.fragment_res_center
 * and pass the new root to bind. bind looks up the five required children in a fixed order and
 * builds the binding only when every one is found; otherwise it throws, naming the first id that
 * was missing. The instance holds only these view references, so callers read the public fields
 * once inflate or bind returns.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.pptAssistant.courseware.view.ChapterSelectView;
import com.brasavia.pptAssistant.courseware.view.NetDiscView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChapterSelectView mChapterSelectView;

  @NonNull
  public final NetDiscView mNetDiscView;

  @NonNull
  public final TextView tvSchoolRes;

  @NonNull
  public final TextView tvSyncRes;

  @NonNull
  public final ViewPager viewPager;

  private FragmentResCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChapterSelectView mChapterSelectView, @NonNull NetDiscView mNetDiscView,
      @NonNull TextView tvSchoolRes, @NonNull TextView tvSyncRes, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mChapterSelectView = mChapterSelectView;
    this.mNetDiscView = mNetDiscView;
    this.tvSchoolRes = tvSchoolRes;
    this.tvSyncRes = tvSyncRes;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always left to the explicit addView below, so a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_res_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view that was not found. For example, if only tv_sync_res is absent, the
    // first three checks pass and the error reports tv_sync_res.
    missingId: {
      id = ViewIds.mChapterSelectView;
      ChapterSelectView mChapterSelectView = ViewBindings.findChildViewById(rootView, id);
      if (mChapterSelectView == null) {
        break missingId;
      }

      id = ViewIds.mNetDiscView;
      NetDiscView mNetDiscView = ViewBindings.findChildViewById(rootView, id);
      if (mNetDiscView == null) {
        break missingId;
      }

      id = ViewIds.tv_school_res;
      TextView tvSchoolRes = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolRes == null) {
        break missingId;
      }

      id = ViewIds.tv_sync_res;
      TextView tvSyncRes = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncRes == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentResCenterBinding((ConstraintLayout) rootView, mChapterSelectView,
          mNetDiscView, tvSchoolRes, tvSyncRes, viewPager);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // "package:type/entry" name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
