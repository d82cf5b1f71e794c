/*
 * Binds the view tree of the fragment_home_work_resource layout, a RelativeLayout root, to its
 * FrameLayout container and its header view. The inflate overloads delegate to bind, which checks
 * both children and throws on the first one absent, so no instance exists with a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Файл View Binding для разметки fragment_home_work_resource.
 */
public final class FragmentHomeWorkResourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final CommonHeaderView rlTitle;

  private FragmentHomeWorkResourceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull CommonHeaderView rlTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent LayoutParams yet returns the root itself for
    // bind. attachToParent true then calls addView, so parent must not be null.
    View root = inflater.inflate(LayoutIds.fragment_home_work_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkResourceBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing ID is reported below.
    int id;
    // Lookup order is fl_container, then rl_title; if both are absent only fl_container is
    // reported, since id stops at the first failure.
    missingId: {
      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      return new FragmentHomeWorkResourceBinding((RelativeLayout) rootView, flContainer, rlTitle);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, and that
    // exception would replace this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
