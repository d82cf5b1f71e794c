/*
 * Gives typed, non-null access to the fragment_class_select layout: thirty-three required child
 * views under a LinearLayout root. inflate and inflateAndAttach both end in bind. bind looks each
 * id up in the written order, stores the result in a local of the field's type, and builds the
 * binding through the private constructor only when all thirty-three are found. The first id
 * without a view stops the process with a NullPointerException carrying that id's resource name.
 * Callers then read the public final fields, which never change after construction.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class FragmentClassSelectBinding implements ViewBinding {
  /**
   * This is not looked up by id; it is the root view passed to bind, cast to LinearLayout, and
   * getRoot returns it.
   */
  @NonNull private final LinearLayout rootLayout;

  /**
   * Each public field is assigned once in the constructor. From here down, each field comes from
   * the snake_case id that matches its name, except the few noted below.
   */
  @NonNull public final ConstraintLayout clAllowLateSubmit;

  @NonNull public final ConstraintLayout clCorrectType;

  @NonNull public final ConstraintLayout clEditTip;

  @NonNull public final ConstraintLayout clEndTime;

  @NonNull public final ConstraintLayout clOpenToStudent;

  @NonNull public final ConstraintLayout clReviewType;

  @NonNull public final ConstraintLayout clSendSelectSubject;

  @NonNull public final ConstraintLayout clShowAnswerTime;

  @NonNull public final ConstraintLayout constraintLayout;

  /**
   * Bound from the id constraintLayout2; only the field name spells the digit out.
   */
  @NonNull public final ConstraintLayout constraintLayoutTwo;

  @NonNull public final EditText edtHomeworkName;

  @NonNull public final ImageView ivReviewType;

  @NonNull public final ImageView ivSelectSubject;

  @NonNull public final LinearLayout llAppointStudent;

  @NonNull public final LinearLayout llEndTime;

  @NonNull public final LinearLayout llSendTime;

  @NonNull public final LinearLayout llShowAnswerTime;

  @NonNull public final CommonHeaderView rlTitle;

  @NonNull public final RecyclerView rvReceiveClass;

  @NonNull public final SwitchCompat swAllowLateSubmit;

  /**
   * Bound from the id textView14.
   */
  @NonNull public final TextView textViewFourteen;

  /**
   * Bound from the id textView9.
   */
  @NonNull public final TextView textViewNine;

  @NonNull public final TextView tvCorrectType;

  @NonNull public final TextView tvEditTip;

  @NonNull public final TextView tvEndTime;

  @NonNull public final TextView tvOpenToStudent;

  /**
   * Declared as AppCompatTextView rather than TextView, so bind accepts only an AppCompatTextView
   * or subclass under tv_review_type. A plain TextView with that id ends in ClassCastException.
   */
  @NonNull public final AppCompatTextView tvReviewType;

  /**
   * Same narrower type as tvReviewType; the view under tv_select_subject must be an
   * AppCompatTextView.
   */
  @NonNull public final AppCompatTextView tvSelectSubject;

  @NonNull public final TextView tvSend;

  @NonNull public final TextView tvSendTime;

  @NonNull public final TextView tvShowAnswerTime;

  @NonNull public final TextView tvStudentCount;

  @NonNull public final TextView tvSubject;

  /**
   * The parameters must stay in the same order as the arguments in bind. Ten of them are
   * ConstraintLayout and many are TextView, so swapping two of the same type still compiles but
   * silently binds the wrong views to fields.
   */
  private FragmentClassSelectBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout clAllowLateSubmit,
      @NonNull ConstraintLayout clCorrectType,
      @NonNull ConstraintLayout clEditTip,
      @NonNull ConstraintLayout clEndTime,
      @NonNull ConstraintLayout clOpenToStudent,
      @NonNull ConstraintLayout clReviewType,
      @NonNull ConstraintLayout clSendSelectSubject,
      @NonNull ConstraintLayout clShowAnswerTime,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutTwo,
      @NonNull EditText edtHomeworkName,
      @NonNull ImageView ivReviewType,
      @NonNull ImageView ivSelectSubject,
      @NonNull LinearLayout llAppointStudent,
      @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llSendTime,
      @NonNull LinearLayout llShowAnswerTime,
      @NonNull CommonHeaderView rlTitle,
      @NonNull RecyclerView rvReceiveClass,
      @NonNull SwitchCompat swAllowLateSubmit,
      @NonNull TextView textViewFourteen,
      @NonNull TextView textViewNine,
      @NonNull TextView tvCorrectType,
      @NonNull TextView tvEditTip,
      @NonNull TextView tvEndTime,
      @NonNull TextView tvOpenToStudent,
      @NonNull AppCompatTextView tvReviewType,
      @NonNull AppCompatTextView tvSelectSubject,
      @NonNull TextView tvSend,
      @NonNull TextView tvSendTime,
      @NonNull TextView tvShowAnswerTime,
      @NonNull TextView tvStudentCount,
      @NonNull TextView tvSubject) {
    this.rootLayout = rootLayout;
    this.clAllowLateSubmit = clAllowLateSubmit;
    this.clCorrectType = clCorrectType;
    this.clEditTip = clEditTip;
    this.clEndTime = clEndTime;
    this.clOpenToStudent = clOpenToStudent;
    this.clReviewType = clReviewType;
    this.clSendSelectSubject = clSendSelectSubject;
    this.clShowAnswerTime = clShowAnswerTime;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutTwo = constraintLayoutTwo;
    this.edtHomeworkName = edtHomeworkName;
    this.ivReviewType = ivReviewType;
    this.ivSelectSubject = ivSelectSubject;
    this.llAppointStudent = llAppointStudent;
    this.llEndTime = llEndTime;
    this.llSendTime = llSendTime;
    this.llShowAnswerTime = llShowAnswerTime;
    this.rlTitle = rlTitle;
    this.rvReceiveClass = rvReceiveClass;
    this.swAllowLateSubmit = swAllowLateSubmit;
    this.textViewFourteen = textViewFourteen;
    this.textViewNine = textViewNine;
    this.tvCorrectType = tvCorrectType;
    this.tvEditTip = tvEditTip;
    this.tvEndTime = tvEndTime;
    this.tvOpenToStudent = tvOpenToStudent;
    this.tvReviewType = tvReviewType;
    this.tvSelectSubject = tvSelectSubject;
    this.tvSend = tvSend;
    this.tvSendTime = tvSendTime;
    this.tvShowAnswerTime = tvShowAnswerTime;
    this.tvStudentCount = tvStudentCount;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This narrows ViewBinding's View return type to LinearLayout, so callers can use
    // layout-specific methods without a cast.
    return rootLayout;
  }

  @NonNull
  public static FragmentClassSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the returned root goes.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentClassSelectBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root itself. Attaching,
    // when requested, is done separately on the next lines. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(LayoutIds.fragment_class_select, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check below breaks out of this block with id left on the id that failed. The
    // code after the block turns that into the error message, so each id must be assigned before
    // its lookup for the report to be right.
    missingId: {
      // Example: if the layout lacked cl_edit_tip, the first two lookups succeed, id then holds
      // cl_edit_tip, that lookup returns null, and the error names cl_edit_tip even if later views
      // are also missing.
      id = ViewIds.cl_allow_late_submit;
      ConstraintLayout clAllowLateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (clAllowLateSubmit == null) {
        break missingId;
      }

      id = ViewIds.cl_correct_type;
      ConstraintLayout clCorrectType = ViewBindings.findChildViewById(rootView, id);
      if (clCorrectType == null) {
        break missingId;
      }

      id = ViewIds.cl_edit_tip;
      ConstraintLayout clEditTip = ViewBindings.findChildViewById(rootView, id);
      if (clEditTip == null) {
        break missingId;
      }

      id = ViewIds.cl_end_time;
      ConstraintLayout clEndTime = ViewBindings.findChildViewById(rootView, id);
      if (clEndTime == null) {
        break missingId;
      }

      id = ViewIds.cl_open_to_student;
      ConstraintLayout clOpenToStudent = ViewBindings.findChildViewById(rootView, id);
      if (clOpenToStudent == null) {
        break missingId;
      }

      id = ViewIds.cl_review_type;
      ConstraintLayout clReviewType = ViewBindings.findChildViewById(rootView, id);
      if (clReviewType == null) {
        break missingId;
      }

      id = ViewIds.cl_send_select_subject;
      ConstraintLayout clSendSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (clSendSelectSubject == null) {
        break missingId;
      }

      id = ViewIds.cl_show_answer_time;
      ConstraintLayout clShowAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (clShowAnswerTime == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout2;
      ConstraintLayout constraintLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTwo == null) {
        break missingId;
      }

      id = ViewIds.edt_homework_name;
      // The generic lookup casts to the local's type, here EditText. A view with this id of an
      // unrelated class throws ClassCastException rather than breaking out.
      EditText edtHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (edtHomeworkName == null) {
        break missingId;
      }

      id = ViewIds.iv_review_type;
      ImageView ivReviewType = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewType == null) {
        break missingId;
      }

      id = ViewIds.iv_select_subject;
      ImageView ivSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSubject == null) {
        break missingId;
      }

      id = ViewIds.ll_appoint_student;
      LinearLayout llAppointStudent = ViewBindings.findChildViewById(rootView, id);
      if (llAppointStudent == null) {
        break missingId;
      }

      id = ViewIds.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = ViewIds.ll_send_time;
      LinearLayout llSendTime = ViewBindings.findChildViewById(rootView, id);
      if (llSendTime == null) {
        break missingId;
      }

      id = ViewIds.ll_show_answer_time;
      LinearLayout llShowAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (llShowAnswerTime == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_receive_class;
      RecyclerView rvReceiveClass = ViewBindings.findChildViewById(rootView, id);
      if (rvReceiveClass == null) {
        break missingId;
      }

      id = ViewIds.sw_allow_late_submit;
      // The lookup must yield a SwitchCompat or subclass; the same cast rule applies to every
      // typed local in this method.
      SwitchCompat swAllowLateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (swAllowLateSubmit == null) {
        break missingId;
      }

      id = ViewIds.textView14;
      TextView textViewFourteen = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourteen == null) {
        break missingId;
      }

      id = ViewIds.textView9;
      TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
      if (textViewNine == null) {
        break missingId;
      }

      id = ViewIds.tv_correct_type;
      TextView tvCorrectType = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectType == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_tip;
      TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = ViewIds.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_open_to_student;
      TextView tvOpenToStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenToStudent == null) {
        break missingId;
      }

      id = ViewIds.tv_review_type;
      AppCompatTextView tvReviewType = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewType == null) {
        break missingId;
      }

      id = ViewIds.tv_select_subject;
      AppCompatTextView tvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubject == null) {
        break missingId;
      }

      id = ViewIds.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = ViewIds.tv_send_time;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = ViewIds.tv_show_answer_time;
      TextView tvShowAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAnswerTime == null) {
        break missingId;
      }

      id = ViewIds.tv_student_count;
      TextView tvStudentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCount == null) {
        break missingId;
      }

      id = ViewIds.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed. The root is cast to LinearLayout
      // here, after the lookups, so a root of another type surfaces as ClassCastException only
      // once every child was found.
      return new FragmentClassSelectBinding((LinearLayout) rootView, clAllowLateSubmit,
          clCorrectType, clEditTip, clEndTime, clOpenToStudent, clReviewType, clSendSelectSubject,
          clShowAnswerTime, constraintLayout, constraintLayoutTwo, edtHomeworkName, ivReviewType,
          ivSelectSubject, llAppointStudent, llEndTime, llSendTime, llShowAnswerTime, rlTitle,
          rvReceiveClass, swAllowLateSubmit, textViewFourteen, textViewNine, tvCorrectType,
          tvEditTip, tvEndTime, tvOpenToStudent, tvReviewType, tvSelectSubject, tvSend,
          tvSendTime, tvShowAnswerTime, tvStudentCount, tvSubject);
    }
    // Converts the id of the failed lookup into its package:id/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException rather than a dedicated type, so
    // callers that catch it must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
