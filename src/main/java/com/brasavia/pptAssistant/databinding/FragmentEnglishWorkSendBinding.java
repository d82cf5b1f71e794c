/*
 * Holds typed references to the child views of the fragment_english_work_send layout, whose root
 * is a LinearLayout, as public non-null fields. The inflate overloads create the tree and pass its
 * root to bind, and bind may also be given a tree inflated elsewhere. bind looks up every child by
 * ID in a fixed order and builds the binding only when all of them are found; otherwise it throws
 * naming the first absent ID. The private constructor copies each found view into its field, and
 * instances are not changed afterwards. Several fields are named differently from the IDs they
 * come from, so bind is where to see which view a field holds.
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

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentEnglishWorkSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAllowLateSubmit;

  /**
   * Set from the view with ID constraintLayout, which bind calls baseLayout; constraintLayout2
   * comes likewise from secondaryLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout clCorrectType;

  @NonNull
  public final ConstraintLayout clEditTip;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final EditText edtHomeworkName;

  @NonNull
  public final ConstraintLayout clOpenToStudent;

  @NonNull
  public final ConstraintLayout clReviewType;

  @NonNull
  public final ConstraintLayout clScene;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout clSendSelectSubject;

  @NonNull
  public final ConstraintLayout clShowAnswerTime;

  /**
   * Holds the header view found under the ID rl_title.
   */
  @NonNull
  public final CommonHeaderView toolbarTitle;

  @NonNull
  public final ImageView ivReviewType;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivSelectSubject;

  @NonNull
  public final LinearLayout llAppointStudent;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final LinearLayout llShowAnswerTime;

  /**
   * Set from the RecyclerView with ID rv_receive_class.
   */
  @NonNull
  public final RecyclerView rvSelectClass;

  /**
   * Holds the switch found by ViewIds.sw_allow_late_submit, which bind names
   * allowLateSubmitSwitch; the field name and the ID differ.
   */
  @NonNull
  public final SwitchCompat switchAutoMark;

  @NonNull
  public final TextView tvCorrectType;

  /**
   * Set from the view with ID tv_edit_tip. The view with ID tv_end_time goes into tvEndTime
   * instead.
   */
  @NonNull
  public final TextView tvEditEndTimeTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvOpenToStudent;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvShowAnswerTime;

  /**
   * Set from the view with ID tv_student_count.
   */
  @NonNull
  public final TextView tvTargetSummary;

  /**
   * Set from the view with ID tv_subject, while tvSelectSubject holds the view with ID
   * tv_select_subject.
   */
  @NonNull
  public final TextView tvSelectSubjectName;

  @NonNull
  public final ConstraintLayout clTarget;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final AppCompatTextView tvReviewType;

  @NonNull
  public final AppCompatTextView tvScene;

  @NonNull
  public final AppCompatTextView tvSelectSubject;

  /**
   * Private, so only bind creates instances. Parameters are positional and many share a type: the
   * eleven after the root are all ConstraintLayout, and the AppCompatTextView arguments would also
   * fit TextView slots. bind's argument list must therefore keep exactly this order, because a
   * swap compiles and silently puts the wrong view in a field.
   */
  private FragmentEnglishWorkSendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout allowLateSubmitLayout,
      @NonNull ConstraintLayout correctTypeLayout, @NonNull ConstraintLayout editTipLayout,
      @NonNull ConstraintLayout endTimeLayout, @NonNull ConstraintLayout openToStudentLayout,
      @NonNull ConstraintLayout reviewTypeLayout, @NonNull ConstraintLayout sceneLayout,
      @NonNull ConstraintLayout sendSelectSubjectLayout,
      @NonNull ConstraintLayout showAnswerTimeLayout, @NonNull ConstraintLayout baseLayout,
      @NonNull ConstraintLayout secondaryLayout, @NonNull EditText homeworkNameEdit,
      @NonNull ImageView reviewTypeImage, @NonNull ImageView sceneImage,
      @NonNull ImageView selectSubjectImage, @NonNull LinearLayout appointStudentLayout,
      @NonNull LinearLayout endTimeContainer, @NonNull LinearLayout sendTimeLayout,
      @NonNull LinearLayout showAnswerTimeContainer, @NonNull CommonHeaderView titleHeader,
      @NonNull RecyclerView receiveClassList, @NonNull SwitchCompat allowLateSubmitSwitch,
      @NonNull TextView textView14, @NonNull TextView textView9,
      @NonNull TextView correctTypeText, @NonNull TextView editTipText,
      @NonNull TextView endTimeText, @NonNull TextView openToStudentText,
      @NonNull AppCompatTextView reviewTypeText, @NonNull AppCompatTextView sceneText,
      @NonNull AppCompatTextView selectSubjectText, @NonNull TextView sendText,
      @NonNull TextView sendTimeText, @NonNull TextView showAnswerTimeText,
      @NonNull TextView studentCountText, @NonNull TextView subjectText,
      @NonNull ConstraintLayout clTarget) {
    this.rootView = rootView;
    this.clAllowLateSubmit = allowLateSubmitLayout;
    this.clCorrectType = correctTypeLayout;
    this.clEditTip = editTipLayout;
    this.clEndTime = endTimeLayout;
    this.clOpenToStudent = openToStudentLayout;
    this.clReviewType = reviewTypeLayout;
    this.clScene = sceneLayout;
    this.clSendSelectSubject = sendSelectSubjectLayout;
    this.clShowAnswerTime = showAnswerTimeLayout;
    this.constraintLayout = baseLayout;
    this.constraintLayout2 = secondaryLayout;
    this.edtHomeworkName = homeworkNameEdit;
    this.ivReviewType = reviewTypeImage;
    this.ivScene = sceneImage;
    this.ivSelectSubject = selectSubjectImage;
    this.llAppointStudent = appointStudentLayout;
    this.llEndTime = endTimeContainer;
    this.llSendTime = sendTimeLayout;
    this.llShowAnswerTime = showAnswerTimeContainer;
    this.toolbarTitle = titleHeader;
    this.rvSelectClass = receiveClassList;
    this.switchAutoMark = allowLateSubmitSwitch;
    this.textView14 = textView14;
    this.textView9 = textView9;
    this.tvCorrectType = correctTypeText;
    this.tvEditEndTimeTitle = editTipText;
    this.tvEndTime = endTimeText;
    this.tvOpenToStudent = openToStudentText;
    this.tvReviewType = reviewTypeText;
    this.tvScene = sceneText;
    this.tvSelectSubject = selectSubjectText;
    this.tvSend = sendText;
    this.tvSendTime = sendTimeText;
    this.tvShowAnswerTime = showAnswerTimeText;
    this.tvTargetSummary = studentCountText;
    this.tvSelectSubjectName = subjectText;
    this.clTarget = clTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnglishWorkSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false means the parent only supplies layout
    // parameters. The call returns the LinearLayout root that bind casts, not the parent, and
    // attaching happens below.
    View root = inflater.inflate(LayoutIds.fragment_english_work_send, parent, false);
    // When this is true the parent must be non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnglishWorkSendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of this block, skipping the return, while id still holds the ID
    // just tried. For example, if ll_end_time were missing, the sixteen earlier lookups succeed,
    // id becomes ViewIds.ll_end_time, and the message after the block ends in id/ll_end_time.
    missingId: {
      id = ViewIds.cl_allow_late_submit;
      ConstraintLayout allowLateSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowLateSubmitLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_correct_type;
      ConstraintLayout correctTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (correctTypeLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_edit_tip;
      ConstraintLayout editTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTipLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_end_time;
      ConstraintLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_open_to_student;
      ConstraintLayout openToStudentLayout = ViewBindings.findChildViewById(rootView, id);
      if (openToStudentLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_review_type;
      ConstraintLayout reviewTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewTypeLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_scene;
      ConstraintLayout sceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_send_select_subject;
      ConstraintLayout sendSelectSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendSelectSubjectLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_show_answer_time;
      ConstraintLayout showAnswerTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerTimeLayout == null) {
        break missingId;
      }

      // These two IDs are checked between the cl_ IDs and edt_homework_name. Their position here
      // sets which view is reported first when several are missing.
      id = ViewIds.constraintLayout;
      ConstraintLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout2;
      ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = ViewIds.edt_homework_name;
      EditText homeworkNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkNameEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_review_type;
      ImageView reviewTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewTypeImage == null) {
        break missingId;
      }

      id = ViewIds.iv_scene;
      ImageView sceneImage = ViewBindings.findChildViewById(rootView, id);
      if (sceneImage == null) {
        break missingId;
      }

      id = ViewIds.iv_select_subject;
      ImageView selectSubjectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectSubjectImage == null) {
        break missingId;
      }

      id = ViewIds.ll_appoint_student;
      LinearLayout appointStudentLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointStudentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_end_time;
      LinearLayout endTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_send_time;
      LinearLayout sendTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_show_answer_time;
      LinearLayout showAnswerTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerTimeContainer == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = ViewIds.rv_receive_class;
      RecyclerView receiveClassList = ViewBindings.findChildViewById(rootView, id);
      if (receiveClassList == null) {
        break missingId;
      }

      id = ViewIds.sw_allow_late_submit;
      SwitchCompat allowLateSubmitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowLateSubmitSwitch == null) {
        break missingId;
      }

      // These two views keep their layout IDs as field names. They are passed to the constructor
      // right after the switch, in the same order as they are looked up here.
      id = ViewIds.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = ViewIds.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ViewIds.tv_correct_type;
      TextView correctTypeText = ViewBindings.findChildViewById(rootView, id);
      if (correctTypeText == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_tip;
      TextView editTipText = ViewBindings.findChildViewById(rootView, id);
      if (editTipText == null) {
        break missingId;
      }

      id = ViewIds.tv_end_time;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_open_to_student;
      TextView openToStudentText = ViewBindings.findChildViewById(rootView, id);
      if (openToStudentText == null) {
        break missingId;
      }

      // This lookup and the next two assign to AppCompatTextView. If the layout held a plain
      // TextView under one of these IDs, the typed assignment here would throw ClassCastException.
      id = ViewIds.tv_review_type;
      AppCompatTextView reviewTypeText = ViewBindings.findChildViewById(rootView, id);
      if (reviewTypeText == null) {
        break missingId;
      }

      id = ViewIds.tv_scene;
      AppCompatTextView sceneText = ViewBindings.findChildViewById(rootView, id);
      if (sceneText == null) {
        break missingId;
      }

      id = ViewIds.tv_select_subject;
      AppCompatTextView selectSubjectText = ViewBindings.findChildViewById(rootView, id);
      if (selectSubjectText == null) {
        break missingId;
      }

      id = ViewIds.tv_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = ViewIds.tv_send_time;
      TextView sendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_show_answer_time;
      TextView showAnswerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_student_count;
      TextView studentCountText = ViewBindings.findChildViewById(rootView, id);
      if (studentCountText == null) {
        break missingId;
      }

      id = ViewIds.tv_subject;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      // Unlike every other lookup, this ID is read from the app's R.id class rather than ViewIds.
      // Binding therefore depends on that class having a cl_target entry that matches the inflated
      // layout.
      id = com.brasavia.pptAssistant.R.id.cl_target;
      ConstraintLayout clTarget = ViewBindings.findChildViewById(rootView, id);
      if (clTarget == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed. The arguments follow the lookup
      // order above, which is the order the constructor expects, not the order in which the fields
      // are declared.
      return new FragmentEnglishWorkSendBinding((LinearLayout) rootView, allowLateSubmitLayout,
          correctTypeLayout, editTipLayout, endTimeLayout, openToStudentLayout, reviewTypeLayout,
          sceneLayout, sendSelectSubjectLayout, showAnswerTimeLayout, baseLayout, secondaryLayout,
          homeworkNameEdit, reviewTypeImage, sceneImage, selectSubjectImage, appointStudentLayout,
          endTimeContainer, sendTimeLayout, showAnswerTimeContainer, titleHeader, receiveClassList,
          allowLateSubmitSwitch, textView14, textView9, correctTypeText, editTipText, endTimeText,
          openToStudentText, reviewTypeText, sceneText, selectSubjectText, sendText, sendTimeText,
          showAnswerTimeText, studentCountText, subjectText, clTarget);
    }
    // getResourceName converts the int ID into its package:type/entry form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEnglishWorkSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no parent from which to take layout
    // parameters.
    return inflate(inflater, null, false);
  }
}
