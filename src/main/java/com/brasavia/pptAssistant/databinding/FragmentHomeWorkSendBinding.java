/*
 * Binds the fragment_home_work_send layout to 40 typed child views under a LinearLayout root.
 * inflate forwards to inflateWithParent with no parent. inflateWithParent inflates without
 * attaching, adds the view to parent when asked, and always ends in bind. bind looks each id up in
 * a fixed sequence inside a labeled block and keeps the current id in a local, so the first failed
 * lookup exits the block and becomes the exception message. Only when every lookup succeeds does
 * it call the private constructor, which copies each argument into its matching public field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Holds the 40 child views of the fragment_home_work_send layout plus its LinearLayout root. All
 * fields are non-null because bind throws before construction if any lookup fails.
 */
public final class FragmentHomeWorkSendBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each cl-prefixed ConstraintLayout field is the camel-case form of its id, for example
   * clAllowLateSubmit from cl_allow_late_submit. The matching constructor parameters use other
   * names, such as allowLateSubmitLayout, so the link between them is positional.
   */
  @NonNull
  public final ConstraintLayout clAllowLateSubmit;

  @NonNull
  public final ConstraintLayout clCorrectType;

  @NonNull
  public final ConstraintLayout clEditTip;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clFeedbackPhoto;

  @NonNull
  public final ConstraintLayout clOpenToStudent;

  @NonNull
  public final ConstraintLayout clReviewType;

  @NonNull
  public final ConstraintLayout clScene;

  @NonNull
  public final ConstraintLayout clSendSelectSubject;

  @NonNull
  public final ConstraintLayout clShowAnswerTime;

  /**
   * constraintLayout, constraintLayout2, textView14 and textView9 take their names from the generic
   * ids of the same names. Renaming those ids in the layout changes the ViewIds constants read in
   * bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The only EditText in this binding, read from edt_homework_name.
   */
  @NonNull
  public final EditText edtHomeworkName;

  @NonNull
  public final ImageView ivReviewType;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivSelectSubject;

  /**
   * The four ll-prefixed LinearLayout rows are bound separately from the cl-prefixed containers.
   * For example, llEndTime and clEndTime come from ll_end_time and cl_end_time, and nothing here
   * relates one to the other.
   */
  @NonNull
  public final LinearLayout llAppointStudent;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final LinearLayout llShowAnswerTime;

  /**
   * Has an rl_ id but is typed CommonHeaderView. The field type must match the view declared at
   * rl_title, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvReceiveClass;

  /**
   * The two SwitchCompat fields pair with the cl_allow_late_submit and cl_feedback_photo
   * containers by name only. bind does not check that a switch sits inside its container, because
   * every lookup searches from rootView.
   */
  @NonNull
  public final SwitchCompat swAllowLateSubmit;

  @NonNull
  public final SwitchCompat swFeedbackPhoto;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvCorrectType;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOpenToStudent;

  /**
   * These three are declared as AppCompatTextView, a TextView subclass, so callers get its
   * AppCompat methods on them without a cast.
   */
  @NonNull
  public final AppCompatTextView tvReviewType;

  @NonNull
  public final AppCompatTextView tvScene;

  @NonNull
  public final AppCompatTextView tvSelectSubject;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvShowAnswerTime;

  /**
   * A plain TextView; whatever text it shows is set by callers, not by this binding.
   */
  @NonNull
  public final TextView tvStudentCount;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final RelativeLayout rlSendEmpty;

  /**
   * A TextView bound independently of the CommonHeaderView in rlTitle. Both are searched from
   * rootView, so its place in the tree is not checked.
   */
  @NonNull
  public final TextView tvTitleHeader;

  /**
   * Arguments are assigned strictly by position, and several share a type, such as
   * constraintLayout and constraintLayout2 or label14 and label9. Swapping two same-typed
   * arguments in bind would still compile and would bind each field to the other's view.
   */
  private FragmentHomeWorkSendBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout allowLateSubmitLayout,
      @NonNull ConstraintLayout correctTypeLayout, @NonNull ConstraintLayout editTipLayout,
      @NonNull ConstraintLayout endTimeLayout, @NonNull ConstraintLayout feedbackPhotoLayout,
      @NonNull ConstraintLayout openToStudentLayout, @NonNull ConstraintLayout reviewTypeLayout,
      @NonNull ConstraintLayout sceneLayout, @NonNull ConstraintLayout selectSubjectLayout,
      @NonNull ConstraintLayout showAnswerTimeLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText homeworkNameEdit,
      @NonNull ImageView reviewTypeIcon, @NonNull ImageView sceneIcon,
      @NonNull ImageView selectSubjectIcon, @NonNull LinearLayout appointStudentRow,
      @NonNull LinearLayout endTimeRow, @NonNull LinearLayout sendTimeRow,
      @NonNull LinearLayout showAnswerTimeRow, @NonNull CommonHeaderView titleHeader,
      @NonNull RecyclerView receiveClassList, @NonNull SwitchCompat allowLateSwitch,
      @NonNull SwitchCompat feedbackPhotoSwitch, @NonNull TextView label14,
      @NonNull TextView label9, @NonNull TextView correctTypeText, @NonNull TextView editTipText,
      @NonNull TextView endTimeText, @NonNull TextView openToStudentText,
      @NonNull AppCompatTextView reviewTypeText, @NonNull AppCompatTextView sceneText,
      @NonNull AppCompatTextView selectSubjectText, @NonNull TextView sendText,
      @NonNull TextView sendTimeText, @NonNull TextView showAnswerTimeText,
      @NonNull TextView studentCountText, @NonNull TextView subjectText,
      @NonNull RelativeLayout rlSendEmpty, @NonNull TextView tvTitleHeader) {
    this.rootLayout = rootLayout;
    this.clAllowLateSubmit = allowLateSubmitLayout;
    this.clCorrectType = correctTypeLayout;
    this.clEditTip = editTipLayout;
    this.clEndTime = endTimeLayout;
    this.clFeedbackPhoto = feedbackPhotoLayout;
    this.clOpenToStudent = openToStudentLayout;
    this.clReviewType = reviewTypeLayout;
    this.clScene = sceneLayout;
    this.clSendSelectSubject = selectSubjectLayout;
    this.clShowAnswerTime = showAnswerTimeLayout;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.edtHomeworkName = homeworkNameEdit;
    this.ivReviewType = reviewTypeIcon;
    this.ivScene = sceneIcon;
    this.ivSelectSubject = selectSubjectIcon;
    this.llAppointStudent = appointStudentRow;
    this.llEndTime = endTimeRow;
    this.llSendTime = sendTimeRow;
    this.llShowAnswerTime = showAnswerTimeRow;
    this.rlTitle = titleHeader;
    this.rvReceiveClass = receiveClassList;
    this.swAllowLateSubmit = allowLateSwitch;
    this.swFeedbackPhoto = feedbackPhotoSwitch;
    this.textView14 = label14;
    this.textView9 = label9;
    this.tvCorrectType = correctTypeText;
    this.tvEditTip = editTipText;
    this.tvEndTime = endTimeText;
    this.tvOpenToStudent = openToStudentText;
    this.tvReviewType = reviewTypeText;
    this.tvScene = sceneText;
    this.tvSelectSubject = selectSubjectText;
    this.tvSend = sendText;
    this.tvSendTime = sendTimeText;
    this.tvShowAnswerTime = showAnswerTimeText;
    this.tvStudentCount = studentCountText;
    this.tvSubject = subjectText;
    this.rlSendEmpty = rlSendEmpty;
    this.tvTitleHeader = tvTitleHeader;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeWorkSendBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag lets LayoutInflater use parent only for layout params. Attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(LayoutIds.fragment_home_work_send, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs on the inflated root in both cases. When attachToParent is true, a failed lookup
    // therefore throws after the view was already added to parent.
    return bind(view);
  }

  /**
   * The lookups run in alphabetical order of id name, from cl_allow_late_submit through
   * tv_subject, then rl_send_empty and tv_title_header. When several views are missing, the error
   * names the first one. For example, if both cl_scene and tv_send are absent, cl_scene is
   * reported.
   */
  @NonNull
  public static FragmentHomeWorkSendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before every lookup and never after a success, so at a break it still holds the id
    // of the view that was not found.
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

      id = ViewIds.cl_feedback_photo;
      ConstraintLayout feedbackPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhotoLayout == null) {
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
      ConstraintLayout selectSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectSubjectLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_show_answer_time;
      ConstraintLayout showAnswerTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = ViewIds.edt_homework_name;
      // A missing edt_homework_name is reported only if the twelve ConstraintLayout lookups before
      // it all succeeded.
      EditText homeworkNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkNameEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_review_type;
      ImageView reviewTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewTypeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_scene;
      ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_select_subject;
      ImageView selectSubjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectSubjectIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_appoint_student;
      LinearLayout appointStudentRow = ViewBindings.findChildViewById(rootView, id);
      if (appointStudentRow == null) {
        break missingId;
      }

      id = ViewIds.ll_end_time;
      LinearLayout endTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRow == null) {
        break missingId;
      }

      id = ViewIds.ll_send_time;
      LinearLayout sendTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeRow == null) {
        break missingId;
      }

      id = ViewIds.ll_show_answer_time;
      LinearLayout showAnswerTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerTimeRow == null) {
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

      // The switches are found by id like any other view; bind leaves their checked state as
      // inflated.
      id = ViewIds.sw_allow_late_submit;
      SwitchCompat allowLateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowLateSwitch == null) {
        break missingId;
      }

      id = ViewIds.sw_feedback_photo;
      SwitchCompat feedbackPhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhotoSwitch == null) {
        break missingId;
      }

      // textView14 is checked before textView9 because the sequence compares names as strings: the
      // character 1 sorts before 9.
      id = ViewIds.textView14;
      TextView label14 = ViewBindings.findChildViewById(rootView, id);
      if (label14 == null) {
        break missingId;
      }

      id = ViewIds.textView9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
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

      // These last two ids come from the app's R.id class instead of ViewIds. They are checked
      // only after the 38 earlier lookups succeed.
      id = com.brasavia.pptAssistant.R.id.rl_send_empty;
      RelativeLayout rlSendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlSendEmpty == null) {
        break missingId;
      }

      id = com.brasavia.pptAssistant.R.id.tv_title_header;
      TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      // This runs only after all 40 lookups succeed. A root that is not a LinearLayout fails here
      // with ClassCastException, not the missing-view message.
      return new FragmentHomeWorkSendBinding((LinearLayout) rootView, allowLateSubmitLayout,
          correctTypeLayout, editTipLayout, endTimeLayout, feedbackPhotoLayout, openToStudentLayout,
          reviewTypeLayout, sceneLayout, selectSubjectLayout, showAnswerTimeLayout, constraintLayout,
          constraintLayout2, homeworkNameEdit, reviewTypeIcon, sceneIcon, selectSubjectIcon,
          appointStudentRow, endTimeRow, sendTimeRow, showAnswerTimeRow, titleHeader,
          receiveClassList, allowLateSwitch, feedbackPhotoSwitch, label14, label9, correctTypeText,
          editTipText, endTimeText, openToStudentText, reviewTypeText, sceneText, selectSubjectText,
          sendText, sendTimeText, showAnswerTimeText, studentCountText, subjectText, rlSendEmpty,
          tvTitleHeader);
    }
    // getResourceName gives the full package:type/name string, so a missing cl_scene yields a
    // message ending in id/cl_scene.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeWorkSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the addView branch is skipped and the root gets no
    // container layout params.
    return inflateWithParent(inflater, null, false);
  }
}
