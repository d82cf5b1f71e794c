/*
 * Binds the fragment_home_work_tinker_test layout, whose LinearLayout root holds a title bar with
 * back and search icons, a title text, a load button and a show text view. inflate builds the view
 * tree and hands it to bind. bind resolves the six children in declaration order and stops at the
 * first absent one with a NullPointerException that carries its resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkTinkerTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoadPatch;

  @NonNull
  public final TextView btnShowPatch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeWorkTinkerTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoadPatch, @NonNull TextView btnShowPatch, @NonNull ImageView ivBack,
      @NonNull ImageView ivIconSearch, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLoadPatch = btnLoadPatch;
    this.btnShowPatch = btnShowPatch;
    this.ivBack = ivBack;
    this.ivIconSearch = ivIconSearch;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkTinkerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkTinkerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's layout params. The root stays detached
    // until the explicit addView.
    View root = inflater.inflate(LayoutIds.fragment_home_work_tinker_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkTinkerTestBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = ViewIds.btn_load_patch;
      // findChildViewById returns a generic type, so a view with this id that is not a Button
      // fails at this assignment with a ClassCastException rather than returning null.
      Button btnLoadPatch = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadPatch == null) {
        break missingId;
      }

      id = ViewIds.btn_show_patch;
      // The field is typed as TextView, so a Button or any other TextView subclass with this id
      // also binds here.
      TextView btnShowPatch = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPatch == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_icon_search;
      ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast needs the layout root to be a LinearLayout.
      return new FragmentHomeWorkTinkerTestBinding((LinearLayout) rootView, btnLoadPatch,
          btnShowPatch, ivBack, ivIconSearch, rlTitle, tvTitle);
    }
    // id still holds the failing lookup, for example tv_title when only the last view is missing.
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
