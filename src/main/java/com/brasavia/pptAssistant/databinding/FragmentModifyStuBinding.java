/*
 * Holds typed references to the views of the fragment_modify_stu layout. That layout is a
 * ConstraintLayout with three EditTexts, a header image, a CommonHeaderView title bar and a set of
 * TextViews. The views appear to come in label-and-value pairs for fields such as exam number, ID,
 * phone and student name. The inflate methods create the tree and hand it to bind, and bind is the
 * only path to the private constructor. bind requires every listed child to exist and fails on the
 * first one that does not. Because all fields are final, the references stay tied to the single
 * tree they were bound from.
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

public final class FragmentModifyStuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view itself, so clContent and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Bound from ViewIds.edit_stu_no, whose spelling differs from the edt_ prefix used by the other
   * two EditTexts.
   */
  @NonNull
  public final EditText editStuNo;

  @NonNull
  public final EditText edtStuName;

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

  @NonNull
  public final TextView tvStuNoName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUserName;

  private FragmentModifyStuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull EditText editStuNo,
      @NonNull EditText edtStuName, @NonNull EditText edtUserName,
      @NonNull ImageView ivHeader, @NonNull CommonHeaderView rlTitle, @NonNull TextView tvChange,
      @NonNull TextView tvExamNo, @NonNull TextView tvExamNoName, @NonNull TextView tvIdName,
      @NonNull TextView tvIdNo, @NonNull TextView tvPhone, @NonNull TextView tvPhoneName,
      @NonNull TextView tvStuName, @NonNull TextView tvStuNoName, @NonNull TextView tvSubmit,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.editStuNo = editStuNo;
    this.edtStuName = edtStuName;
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
  public static FragmentModifyStuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; a non-null parent still
    // lets LayoutParams be generated. Because attaching happens on the next line, attachToParent
    // true with a null parent is not allowed.
    View root = inflater.inflate(LayoutIds.fragment_modify_stu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyStuBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step overwrites it before searching, so a break
    // always leaves the missing view's ID behind for the error message.
    int id;
    missingId: {
      // Cast directly from rootView rather than looked up, so this step cannot fail by break; a
      // root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The lookups run in a fixed order and stop at the first missing view. For example, if
      // tv_phone is absent, id ends as ViewIds.tv_phone and none of the views after it are looked
      // up.
      id = ViewIds.edit_stu_no;
      EditText editStuNo = ViewBindings.findChildViewById(rootView, id);
      if (editStuNo == null) {
        break missingId;
      }

      id = ViewIds.edt_stu_name;
      EditText edtStuName = ViewBindings.findChildViewById(rootView, id);
      if (edtStuName == null) {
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

      // rootView is passed both as the root and as clContent, so both fields refer to one view.
      return new FragmentModifyStuBinding((ConstraintLayout) rootView, clContent, editStuNo,
          edtStuName, edtUserName, ivHeader, rlTitle, tvChange, tvExamNo,
          tvExamNoName, tvIdName, tvIdNo, tvPhone, tvPhoneName, tvStuName, tvStuNoName, tvSubmit,
          tvUserName);
    }
    // Reached only through a break. getResourceName converts the saved ID into its
    // package:type/entry name, which the NullPointerException message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
