/*
 * Binds the views of one list-item layout: a bar chart, two groups, two progress bars, several
 * SuperTextView and TextView fields, and two plain views. Both inflate and inflateAttached inflate
 * the layout and then call bind. bind looks up fifteen child views by id in a fixed order and
 * passes them to the private constructor. If any lookup comes back empty, bind throws a
 * NullPointerException naming that id, so a returned binding has every field filled. All fields
 * are final and set once, so one binding always refers to one inflated hierarchy.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.BarChart;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkStudentSubmissionBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind fills it by casting the root view to ConstraintLayout, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once. Both
   * Group fields are looked up by id like any other child.
   */
  @NonNull
  public final Group groupAnswerTimeUse;

  @NonNull
  public final Group groupRevised;

  @NonNull
  public final ProgressBar progressBarRevised;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final SuperTextView stvSetTime;

  @NonNull
  public final TextView tvHoweWorkAvgTime;

  @NonNull
  public final TextView tvHoweWorkTimeTopic;

  /**
   * Filled from the view with id tv_revised_count, which must therefore be a SuperTextView. The
   * generic lookup casts to the declared type, and a view of another type throws
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView stvRevisedCount;

  @NonNull
  public final TextView tvRevisedTitle;

  @NonNull
  public final SuperTextView stvSubmitCount;

  @NonNull
  public final TextView tvSubmitTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDriver;

  @NonNull
  public final View viewMarkHeader;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ItemHomeWorkStudentSubmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull Group groupAnswerTimeUse, @NonNull Group groupRevised,
      @NonNull ProgressBar progressBarRevised, @NonNull ProgressBar progressBarSubmit,
      @NonNull SuperTextView stvSetTime, @NonNull TextView tvHoweWorkAvgTime,
      @NonNull TextView tvHoweWorkTimeTopic, @NonNull SuperTextView stvRevisedCount,
      @NonNull TextView tvRevisedTitle, @NonNull SuperTextView stvSubmitCount,
      @NonNull TextView tvSubmitTitle, @NonNull TextView tvTitle, @NonNull View viewDriver,
      @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.groupAnswerTimeUse = groupAnswerTimeUse;
    this.groupRevised = groupRevised;
    this.progressBarRevised = progressBarRevised;
    this.progressBarSubmit = progressBarSubmit;
    this.stvSetTime = stvSetTime;
    this.tvHoweWorkAvgTime = tvHoweWorkAvgTime;
    this.tvHoweWorkTimeTopic = tvHoweWorkTimeTopic;
    this.stvRevisedCount = stvRevisedCount;
    this.tvRevisedTitle = tvRevisedTitle;
    this.stvSubmitCount = stvSubmitCount;
    this.tvSubmitTitle = tvSubmitTitle;
    this.tvTitle = tvTitle;
    this.viewDriver = viewDriver;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemHomeWorkStudentSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStudentSubmissionBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root rather than the parent.
    // parent is still used to build the root's layout params. Attaching is done separately below,
    // so bind receives the item root in both cases.
    View root = inflater.inflate(LayoutIds.item_home_work_student_submission,
        parent, false);
    // When attachToParent is true, parent must be non-null for addView to be reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStudentSubmissionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it still holds the id of the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below. Lookups after the first missing view are never tried.
    missingId: {
      id = ViewIds.barChart;
      // findChildViewById searches the root's descendants and returns null when none of them
      // carries the id.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = ViewIds.group_answer_time_use;
      Group groupAnswerTimeUse = ViewBindings.findChildViewById(rootView, id);
      if (groupAnswerTimeUse == null) {
        break missingId;
      }

      id = ViewIds.group_revised;
      Group groupRevised = ViewBindings.findChildViewById(rootView, id);
      if (groupRevised == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_revised;
      ProgressBar progressBarRevised = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRevised == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_submit;
      ProgressBar progressBarSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSubmit == null) {
        break missingId;
      }

      id = ViewIds.stv_setTime;
      SuperTextView stvSetTime = ViewBindings.findChildViewById(rootView, id);
      if (stvSetTime == null) {
        break missingId;
      }

      id = ViewIds.tv_howe_work_avg_time;
      TextView tvHoweWorkAvgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHoweWorkAvgTime == null) {
        break missingId;
      }

      id = ViewIds.tv_howe_work_time_topic;
      TextView tvHoweWorkTimeTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvHoweWorkTimeTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_revised_count;
      SuperTextView stvRevisedCount = ViewBindings.findChildViewById(rootView, id);
      if (stvRevisedCount == null) {
        break missingId;
      }

      id = ViewIds.tv_revised_title;
      TextView tvRevisedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRevisedTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_count;
      SuperTextView stvSubmitCount = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmitCount == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_title;
      TextView tvSubmitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_driver;
      View viewDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewDriver == null) {
        break missingId;
      }

      id = ViewIds.view_mark_header;
      View viewMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The cast to ConstraintLayout throws
      // ClassCastException if the layout's top element is another type.
      return new ItemHomeWorkStudentSubmissionBinding((ConstraintLayout) rootView, barChart,
          groupAnswerTimeUse, groupRevised, progressBarRevised, progressBarSubmit, stvSetTime,
          tvHoweWorkAvgTime, tvHoweWorkTimeTopic, stvRevisedCount, tvRevisedTitle, stvSubmitCount,
          tvSubmitTitle, tvTitle, viewDriver, viewMarkHeader);
    }
    // Example: if tv_title is absent, id still equals ViewIds.tv_title here, and the message ends
    // with the full resource name that getResources resolves for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
