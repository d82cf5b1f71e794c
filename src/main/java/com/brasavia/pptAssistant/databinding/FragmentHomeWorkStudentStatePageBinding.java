/*
 * Binds the student-state page layout to a MagicIndicator and a ViewPager under a ConstraintLayout
 * root. inflate and inflateWithParent only inflate the layout and hand its root to bind. bind
 * resolves the two children in order and builds the binding only when both exist; otherwise it
 * throws with the resource name of the missing ID.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentHomeWorkStudentStatePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeWorkStudentStatePageBinding(@NonNull ConstraintLayout root,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.root = root;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkStudentStatePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkStudentStatePageBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches the view itself; the single
    // addView below does that, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_home_work_student_state_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkStudentStatePageBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps here with id left at the lookup that failed, so the error after the block
    // can name it.
    missingId: {
      id = ViewIds.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // Reached only when magic_indicator was found; if view_pager is missing, the thrown message
      // names view_pager, not magic_indicator.
      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentHomeWorkStudentStatePageBinding((ConstraintLayout) rootView, magicIndicator,
          viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
