/*
 * Binds item_home_work_school_paper_textbook: nine views under a ConstraintLayout root, among them
 * a nested ConstraintLayout, a cover image, an AppCompatTextView and several text views. Inflation
 * feeds the root to bind, which looks up each view by id beneath it. bind stops at the first
 * absent view; otherwise it stores all nine in final fields through the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkSchoolPaperTextbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as AppCompatTextView, which is narrower than the other labels, so the tv_label2 view in
   * the layout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView label2Text;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  private ItemHomeWorkSchoolPaperTextbookBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout coverLayout, @NonNull ImageView coverImage,
      @NonNull ImageView moreIcon, @NonNull TextView gradeText, @NonNull TextView labelText,
      @NonNull AppCompatTextView label2Text, @NonNull TextView subjectText,
      @NonNull TextView titleText, @NonNull TextView typeText) {
    this.root = root;
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.moreIcon = moreIcon;
    this.gradeText = gradeText;
    this.labelText = labelText;
    this.label2Text = label2Text;
    this.subjectText = subjectText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null. The parent given to the inflater only
    // shapes the root's layout params; adding the root to it happens afterwards.
    View root = inflater.inflate(LayoutIds.item_home_work_school_paper_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperTextbookBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // The search descends through the root's children, so iv_cover and the other ids are found
      // at any depth, not only as direct children. Order matters only for which missing id is
      // reported.
      id = ViewIds.cl_cover;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_grade;
      TextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.tv_label2;
      // The cast to AppCompatTextView happens on assignment, before the null check. A tv_label2
      // view of another class therefore throws ClassCastException here instead of reaching the
      // missing-view path.
      AppCompatTextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = ViewIds.tv_subject;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other root type;
      // coverLayout is a separate child found by lookup.
      return new ItemHomeWorkSchoolPaperTextbookBinding((ConstraintLayout) rootView, coverLayout,
          coverImage, moreIcon, gradeText, labelText, label2Text, subjectText, titleText, typeText);
    }
    // id still holds the id whose lookup failed; if iv_more and tv_type were both missing, the
    // message names iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
