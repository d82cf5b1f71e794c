/*
 * Binds the views of the student-state main layout to typed, non-null fields: a MagicIndicator, a
 * CommonHeaderView and a ViewPager under a ConstraintLayout root. inflate hands a null parent to
 * inflateWithParent, which inflates the layout and passes its root to bind. bind looks up each
 * child by ID in a fixed order and either builds the binding or throws, naming the first ID it
 * could not find.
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

import com.brasavia.common.view.CommonHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentHomeWorkStudentStateMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Filled from the view with ID rl_title, not from an ID that matches this field's name.
   */
  @NonNull
  public final CommonHeaderView titleView;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeWorkStudentStateMainBinding(@NonNull ConstraintLayout root,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeaderView titleView,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkStudentStateMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkStudentStateMainBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below; attachToParent true with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(LayoutIds.fragment_home_work_student_state_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkStudentStateMainBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup skip the constructor and reach the shared error path,
    // while id still holds the ID that was just tried.
    missingId: {
      id = ViewIds.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so a rootView that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentHomeWorkStudentStateMainBinding((ConstraintLayout) rootView, magicIndicator,
          titleView, viewPager);
    }
    // Example: if magic_indicator is found but rl_title is not, the break leaves id set to
    // rl_title, so the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
