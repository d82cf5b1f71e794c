/*
 * Holds typed references to the views of the fragment_modify_stu_land layout. That layout is a
 * ConstraintLayout root with two EditTexts, a header ImageView, a CommonHeaderView title bar and
 * several TextViews. Unlike the portrait binding, it has a TextView for the student number instead
 * of an EditText. Both inflate methods create the tree and delegate to bind, which is the only
 * caller of the private constructor. bind demands every child below and stops at the first missing
 * one. All fields are final, so one binding object serves exactly one inflated tree.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentModifyStuLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a distinct child; bind assigns the same object here and to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Looked up with ViewIds.edt_stu_name, so the field name and the resource ID name use different
   * prefixes.
   */
  @NonNull
  public final EditText editStuName;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvExamNo;

  @NonNull
  public final TextView tvExamNoName;

  @NonNull
  public final TextView tvIdName;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvStuName;

  /**
   * Shows the student number as plain text; the layout has no editable field for it.
   */
  @NonNull
  public final TextView tvStuNo;

  @NonNull
  public final TextView tvStuNoName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUserName;

  private FragmentModifyStuLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull EditText editStuName,
      @NonNull EditText edtUserName, @NonNull ImageView ivHeader,
      @NonNull CommonHeaderView rlTitle, @NonNull TextView tvChange, @NonNull TextView tvExamNo,
      @NonNull TextView tvExamNoName, @NonNull TextView tvIdName, @NonNull TextView tvIdNo,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneName, @NonNull TextView tvStuName,
      @NonNull TextView tvStuNo, @NonNull TextView tvStuNoName, @NonNull TextView tvSubmit,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.editStuName = editStuName;
    this.edtUserName = edtUserName;
    this.ivHeader = ivHeader;
    this.rlTitle = rlTitle;
    this.tvChange = tvChange;
    this.tvExamNo = tvExamNo;
    this.tvExamNoName = tvExamNoName;
    this.tvIdName = tvIdName;
    this.tvIdNo = tvIdNo;
    this.tvPhone = tvPhone;
    this.tvPhoneName = tvPhoneName;
    this.tvStuName = tvStuName;
    this.tvStuNo = tvStuNo;
    this.tvStuNoName = tvStuNoName;
    this.tvSubmit = tvSubmit;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyStuLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyStuLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return this layout's root rather than parent, and a
    // non-null parent still supplies LayoutParams. The manual addView below means a null parent
    // with attachToParent true cannot work.
    View root = inflater.inflate(LayoutIds.fragment_modify_stu_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyStuLandBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a failed lookup breaks out of the block it identifies
    // the absent view.
    int id;
    missingId: {
      // Taken from rootView by cast, not searched for, so it needs no null check; a root of
      // another type throws ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = ViewIds.edt_stu_name;
      EditText editStuName = ViewBindings.findChildViewById(rootView, id);
      if (editStuName == null) {
        break missingId;
      }

      id = ViewIds.edt_user_name;
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = ViewIds.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_no;
      TextView tvExamNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExamNo == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_no_name;
      TextView tvExamNoName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamNoName == null) {
        break missingId;
      }

      id = ViewIds.tv_id_name;
      TextView tvIdName = ViewBindings.findChildViewById(rootView, id);
      if (tvIdName == null) {
        break missingId;
      }

      id = ViewIds.tv_id_no;
      TextView tvIdNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNo == null) {
        break missingId;
      }

      id = ViewIds.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_name;
      TextView tvStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuName == null) {
        break missingId;
      }

      // tv_stu_no is checked between tv_stu_name and tv_stu_no_name. If it is missing, id stays
      // ViewIds.tv_stu_no and the last three lookups never run.
      id = ViewIds.tv_stu_no;
      TextView tvStuNo = ViewBindings.findChildViewById(rootView, id);
      if (tvStuNo == null) {
        break missingId;
      }

      id = ViewIds.tv_stu_no_name;
      TextView tvStuNoName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuNoName == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView fills both the root slot and clContent.
      return new FragmentModifyStuLandBinding((ConstraintLayout) rootView, clContent, editStuName,
          edtUserName, ivHeader, rlTitle, tvChange, tvExamNo, tvExamNoName, tvIdName,
          tvIdNo, tvPhone, tvPhoneName, tvStuName, tvStuNo, tvStuNoName, tvSubmit, tvUserName);
    }
    // Runs only after a break; the resource name of the saved ID makes the message readable, for
    // example naming tv_submit instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
