/*
 * Binds the school question guide layout, which has one image child with id iv_next. Like the
 * quick search keyboard binding, inflate places the layout's views directly into the given parent
 * and binds that parent. getRoot therefore returns the caller's container.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutSchoolQuestionGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNext;

  private LayoutSchoolQuestionGuideBinding(@NonNull View rootView, @NonNull ImageView ivNext) {
    this.rootView = rootView;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument inflate exists, and parent must be non-null. The inflater attaches to it,
   * so there is no detached form.
   */
  @NonNull
  public static LayoutSchoolQuestionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_school_question_guide, parent);
    return LayoutSchoolQuestionGuideBinding.bind(parent);
  }

  /**
   * rootView is kept as a plain View with no cast, so any container works as long as iv_next lies
   * somewhere below it.
   */
  @NonNull
  public static LayoutSchoolQuestionGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      ImageView ivNext = ViewBindings.findChildViewById(rootView, ViewIds.iv_next);
      if (ivNext == null) {
        id = ViewIds.iv_next;
        break missingId;
      }

      return new LayoutSchoolQuestionGuideBinding(rootView, ivNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
