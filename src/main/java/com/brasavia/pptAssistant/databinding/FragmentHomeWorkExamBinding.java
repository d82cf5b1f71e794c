/*
 * Binds the four required child views of the fragment_home_work_exam layout: a MagicIndicator, a
 * CommonHeaderView title, a HomeWorkSearchView and a NoScrollViewPager. Callers get an instance
 * from inflate, which inflates the layout without attaching and then delegates, or from bind on an
 * existing root. bind checks the views in declaration order and throws on the first one that is
 * absent, so a returned binding always has all four set.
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

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.common.view.NoScrollViewPager;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final HomeWorkSearchView svSearchBar;

  @NonNull
  public final NoScrollViewPager vpFragment;

  /**
   * Reachable only from bind, after each argument has been found non-null.
   */
  private FragmentHomeWorkExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator mMagicIndicator, @NonNull CommonHeaderView rlTitle,
      @NonNull HomeWorkSearchView svSearchBar, @NonNull NoScrollViewPager vpFragment) {
    this.rootView = rootView;
    this.mMagicIndicator = mMagicIndicator;
    this.rlTitle = rlTitle;
    this.svSearchBar = svSearchBar;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than parent, which is what bind
    // must search and cast; addView below attaches it only when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if mMagicIndicator and rl_title exist but sv_search_bar does not, the break
    // leaves id at ViewIds.sv_search_bar and vp_fragment is never looked up.
    missingId: {
      id = ViewIds.mMagicIndicator;
      // Yields null when no view below rootView has this id; a view of a different class under
      // that id throws ClassCastException on assignment.
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.sv_search_bar;
      HomeWorkSearchView svSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (svSearchBar == null) {
        break missingId;
      }

      id = ViewIds.vp_fragment;
      NoScrollViewPager vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new FragmentHomeWorkExamBinding((ConstraintLayout) rootView, mMagicIndicator, rlTitle,
          svSearchBar, vpFragment);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
