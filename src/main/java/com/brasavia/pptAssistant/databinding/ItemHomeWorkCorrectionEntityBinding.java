/*
 * Binds the correction-entry layout, which mixes direct views with two included sub-layouts that
 * get their own bindings. bind looks up each child by id in order. For the ct_tool_bar and
 * ct_tool_review containers, it immediately runs the mark-view and review-view bind on the found
 * view, nesting those holders as fields. A missing direct child throws here with its id. A missing
 * child inside an included layout throws from the nested bind, naming the inner id instead.
 * inflate creates the layout and delegates to this same bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.audio.play.HorAudioPlayView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkCorrectionEntityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding, not a view. Its root is the child found under ct_tool_bar,
   * and its own fields are resolved only beneath that child.
   */
  @NonNull
  public final ItemHomeWorkCorrectMarkViewBinding markView;

  /**
   * Likewise a nested binding, rooted at the child with id ct_tool_review.
   */
  @NonNull
  public final ItemHomeWorkCorrectReviewViewBinding reviewView;

  @NonNull
  public final HorAudioPlayView playView;

  @NonNull
  public final ImageView imgMarkView;

  @NonNull
  public final ImageView imgReviseView;

  @NonNull
  public final ImageView imgStuAnswer;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  @NonNull
  public final TextView tvZuodaguiji;

  private ItemHomeWorkCorrectionEntityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeWorkCorrectMarkViewBinding markView,
      @NonNull ItemHomeWorkCorrectReviewViewBinding reviewView,
      @NonNull HorAudioPlayView playView, @NonNull ImageView imgMarkView,
      @NonNull ImageView imgReviseView, @NonNull ImageView imgStuAnswer,
      @NonNull SuperTextView tvStudentNameCount, @NonNull TextView tvZuodaguiji) {
    this.rootView = rootView;
    this.markView = markView;
    this.reviewView = reviewView;
    this.playView = playView;
    this.imgMarkView = imgMarkView;
    this.imgReviseView = imgReviseView;
    this.imgStuAnswer = imgStuAnswer;
    this.tvStudentNameCount = tvStudentNameCount;
    this.tvZuodaguiji = tvZuodaguiji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectionEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectionEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the entry view rather than parent. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.item_home_work_correction_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectionEntityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.ct_tool_bar;
      // The found container must be a ConstraintLayout, or the nested bind's cast fails. A null
      // result breaks out here, and the message names ct_tool_bar.
      View markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup here. If this container lacks one of its own
      // children, the exception names that inner id, and playView and the rest are never searched.
      ItemHomeWorkCorrectMarkViewBinding binding_markView = ItemHomeWorkCorrectMarkViewBinding.bind(markView);

      id = ViewIds.ct_tool_review;
      View reviewView = ViewBindings.findChildViewById(rootView, id);
      if (reviewView == null) {
        break missingId;
      }
      // The review sub-layout can reuse ids such as view_line without clashing, because its
      // lookups start from this container rather than the entry root.
      ItemHomeWorkCorrectReviewViewBinding binding_reviewView = ItemHomeWorkCorrectReviewViewBinding.bind(reviewView);

      id = ViewIds.hwap_play_view;
      HorAudioPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = ViewIds.img_mark_view;
      ImageView imgMarkView = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkView == null) {
        break missingId;
      }

      id = ViewIds.img_revise_view;
      ImageView imgReviseView = ViewBindings.findChildViewById(rootView, id);
      if (imgReviseView == null) {
        break missingId;
      }

      id = ViewIds.img_stu_answer;
      ImageView imgStuAnswer = ViewBindings.findChildViewById(rootView, id);
      if (imgStuAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name_count;
      SuperTextView tvStudentNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNameCount == null) {
        break missingId;
      }

      id = ViewIds.tv_zuodaguiji;
      TextView tvZuodaguiji = ViewBindings.findChildViewById(rootView, id);
      if (tvZuodaguiji == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Both nested holders are already complete by this
      // point, since their bind calls returned without throwing.
      return new ItemHomeWorkCorrectionEntityBinding((ConstraintLayout) rootView,
          binding_markView, binding_reviewView, playView, imgMarkView, imgReviseView, imgStuAnswer,
          tvStudentNameCount, tvZuodaguiji);
    }
    // id can only hold one of this layout's direct ids here. Failures inside the included layouts
    // throw from their own bind and never reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
