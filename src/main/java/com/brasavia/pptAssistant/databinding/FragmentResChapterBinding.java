/*
 * Binds the chapter fragment layout's header, catalogue RecyclerView, confirm text and right-hand
 * title to typed fields. inflate loads LayoutIds.fragment_res_chapter and hands the root to bind.
 * bind resolves the four required children in order and either constructs the binding or throws
 * with the first absent id. No state beyond the view references is kept.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView mChvChapter;

  @NonNull
  public final RecyclerView rvCatalogue;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRightTitle;

  private FragmentResChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView mChvChapter, @NonNull RecyclerView rvCatalogue,
      @NonNull TextView tvConfirm, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.mChvChapter = mChvChapter;
    this.rvCatalogue = rvCatalogue;
    this.tvConfirm = tvConfirm;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. It is added by addView below, exactly once and only
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_res_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResChapterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break carries the failing id to the error path.
    // For example, a layout lacking rv_catalogue passes the mChv_chapter check and stops at the
    // second lookup.
    missingId: {
      id = ViewIds.mChv_chapter;
      CommonHeaderView mChvChapter = ViewBindings.findChildViewById(rootView, id);
      if (mChvChapter == null) {
        break missingId;
      }

      id = ViewIds.rv_catalogue;
      RecyclerView rvCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogue == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, so every argument passed to the constructor
      // is non-null, as the annotations state. The root must still be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentResChapterBinding((ConstraintLayout) rootView, mChvChapter, rvCatalogue,
          tvConfirm, tvRightTitle);
    }
    // id still holds the id whose lookup returned null, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
