/*
 * Binds the study-situation screen: a header, a MagicIndicator and a ViewPager, found as children
 * of a ConstraintLayout root. inflate loads LayoutIds.activity_study_situation and always ends in
 * bind, which checks the three IDs in a fixed order and throws at the first absent one. The class
 * only holds the references and sets nothing on the views.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityStudySituationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeaderView titleHeader;

  @NonNull
  public final ViewPager viewPager;

  private ActivityStudySituationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeaderView titleHeader,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleHeader = titleHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudySituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudySituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that root is the layout root and not the parent; the
    // attach below is done by hand and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_study_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudySituationBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Field names differ from resource names: mMagicIndicator feeds magicIndicator and rl_title
      // feeds titleHeader, so an ID renamed in the layout must also change here.
      id = ViewIds.mMagicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityStudySituationBinding((ConstraintLayout) rootView, magicIndicator,
          titleHeader, viewPager);
    }
    // Example: if rl_title is missing, id already holds ViewIds.rl_title while magicIndicator was
    // found, so the message names rl_title and the view already found is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
