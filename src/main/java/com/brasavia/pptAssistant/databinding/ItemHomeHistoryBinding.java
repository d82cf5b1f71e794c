/*
 * Holds the views of the home history list item as final fields: five Group helpers, image and
 * text views, and plain View elements under a ConstraintLayout root. Inflating goes through
 * inflate, which passes the root to bind. bind looks up all 27 children by id one after another
 * and builds the binding only when every lookup succeeds. A failed lookup ends the labeled block
 * and throws a NullPointerException naming that id, so a partly bound object is never returned.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of the five Group fields; setting a Group's visibility in ConstraintLayout applies it to
   * every view the Group references, so several views can be shown or hidden together through this
   * single field.
   */
  @NonNull
  public final Group groupCorrection;

  @NonNull
  public final Group groupShare;

  @NonNull
  public final Group groupWorkSubmit;

  @NonNull
  public final Group groupWorkUnComplete;

  @NonNull
  public final Group groupWorkUnSubmit;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView ivIsExpire;

  /**
   * Typed as plain View, like viewReport, viewShare and viewWorkCorrection, so the layout may give
   * these ids any view class without a cast failure in bind.
   */
  @NonNull
  public final View line;

  /**
   * A SuperTextView from the coorchice library; tvHwType and tvSubject hold this type too despite
   * their tv prefix, while every other tv field is a plain TextView.
   */
  @NonNull
  public final SuperTextView stvReport;

  @NonNull
  public final SuperTextView tvHwType;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final SuperTextView tvSubject;

  @NonNull
  public final TextView tvWorkClassNames;

  @NonNull
  public final TextView tvWorkCorrection;

  @NonNull
  public final TextView tvWorkSentTeaName;

  @NonNull
  public final TextView tvWorkSubmitDisplay;

  @NonNull
  public final TextView tvWorkSubmitNumber;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final TextView tvWorkTitleTime;

  @NonNull
  public final TextView tvWorkUnCompleteDisplay;

  @NonNull
  public final TextView tvWorkUnCompleteNumber;

  @NonNull
  public final TextView tvWorkUnSubmitDisplay;

  @NonNull
  public final TextView tvWorkUnSubmitNumber;

  @NonNull
  public final View viewReport;

  @NonNull
  public final View viewShare;

  @NonNull
  public final View viewWorkCorrection;

  /**
   * Private and reached only from bind. It takes the root and 27 children by position; many
   * neighbouring parameters share the type TextView, so a swapped pair in the call would still
   * compile and bind the wrong views.
   */
  private ItemHomeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCorrection, @NonNull Group groupShare, @NonNull Group groupWorkSubmit,
      @NonNull Group groupWorkUnComplete, @NonNull Group groupWorkUnSubmit,
      @NonNull ImageView imgMore, @NonNull ImageView ivIsExpire, @NonNull View line,
      @NonNull SuperTextView stvReport, @NonNull SuperTextView tvHwType,
      @NonNull TextView tvSource, @NonNull SuperTextView tvSubject,
      @NonNull TextView tvWorkClassNames, @NonNull TextView tvWorkCorrection,
      @NonNull TextView tvWorkSentTeaName, @NonNull TextView tvWorkSubmitDisplay,
      @NonNull TextView tvWorkSubmitNumber, @NonNull TextView tvWorkTime,
      @NonNull TextView tvWorkTitle, @NonNull TextView tvWorkTitleTime,
      @NonNull TextView tvWorkUnCompleteDisplay, @NonNull TextView tvWorkUnCompleteNumber,
      @NonNull TextView tvWorkUnSubmitDisplay, @NonNull TextView tvWorkUnSubmitNumber,
      @NonNull View viewReport, @NonNull View viewShare, @NonNull View viewWorkCorrection) {
    // Only assigns; no view is checked or changed, so every field keeps exactly what bind found.
    this.rootView = rootView;
    this.groupCorrection = groupCorrection;
    this.groupShare = groupShare;
    this.groupWorkSubmit = groupWorkSubmit;
    this.groupWorkUnComplete = groupWorkUnComplete;
    this.groupWorkUnSubmit = groupWorkUnSubmit;
    this.imgMore = imgMore;
    this.ivIsExpire = ivIsExpire;
    this.line = line;
    this.stvReport = stvReport;
    this.tvHwType = tvHwType;
    this.tvSource = tvSource;
    this.tvSubject = tvSubject;
    this.tvWorkClassNames = tvWorkClassNames;
    this.tvWorkCorrection = tvWorkCorrection;
    this.tvWorkSentTeaName = tvWorkSentTeaName;
    this.tvWorkSubmitDisplay = tvWorkSubmitDisplay;
    this.tvWorkSubmitNumber = tvWorkSubmitNumber;
    this.tvWorkTime = tvWorkTime;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkTitleTime = tvWorkTitleTime;
    this.tvWorkUnCompleteDisplay = tvWorkUnCompleteDisplay;
    this.tvWorkUnCompleteNumber = tvWorkUnCompleteNumber;
    this.tvWorkUnSubmitDisplay = tvWorkUnSubmitDisplay;
    this.tvWorkUnSubmitNumber = tvWorkUnSubmitNumber;
    this.viewReport = viewReport;
    this.viewShare = viewShare;
    this.viewWorkCorrection = viewWorkCorrection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout that bind received and cast, never a child view.
    return rootView;
  }

  @NonNull
  public static ItemHomeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's own
    // layout_ attributes are not applied, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching is done separately
    // below.
    View root = inflater.inflate(LayoutIds.item_home_history, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, but the root must be a ConstraintLayout for the final cast
   * and must contain every id below.
   */
  @NonNull
  public static ItemHomeHistoryBinding bind(@NonNull View rootView) {
    // On the first missing child view, the label is left with the id that was not found.
    int id;
    // Lookups run in alphabetical order of resource name, from group_correction to
    // view_work_correction, so when several views are missing, the one reported is the first of
    // them alphabetically.
    missingId: {
      id = ViewIds.group_correction;
      // findChildViewById is generic, so the declared type here casts the found view; a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      Group groupCorrection = ViewBindings.findChildViewById(rootView, id);
      if (groupCorrection == null) {
        break missingId;
      }

      id = ViewIds.group_share;
      Group groupShare = ViewBindings.findChildViewById(rootView, id);
      if (groupShare == null) {
        break missingId;
      }

      id = ViewIds.group_work_submit;
      Group groupWorkSubmit = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkSubmit == null) {
        break missingId;
      }

      id = ViewIds.group_work_un_complete;
      Group groupWorkUnComplete = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkUnComplete == null) {
        break missingId;
      }

      id = ViewIds.group_work_un_submit;
      Group groupWorkUnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkUnSubmit == null) {
        break missingId;
      }

      id = ViewIds.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = ViewIds.iv_isExpire;
      ImageView ivIsExpire = ViewBindings.findChildViewById(rootView, id);
      if (ivIsExpire == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.stv_report;
      SuperTextView stvReport = ViewBindings.findChildViewById(rootView, id);
      if (stvReport == null) {
        break missingId;
      }

      id = ViewIds.tv_hw_type;
      SuperTextView tvHwType = ViewBindings.findChildViewById(rootView, id);
      if (tvHwType == null) {
        break missingId;
      }

      id = ViewIds.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ViewIds.tv_subject;
      SuperTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = ViewIds.tv_work_class_names;
      TextView tvWorkClassNames = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkClassNames == null) {
        break missingId;
      }

      id = ViewIds.tv_work_correction;
      TextView tvWorkCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCorrection == null) {
        break missingId;
      }

      id = ViewIds.tv_work_sent_tea_name;
      TextView tvWorkSentTeaName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkSentTeaName == null) {
        break missingId;
      }

      id = ViewIds.tv_work_submit_display;
      TextView tvWorkSubmitDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkSubmitDisplay == null) {
        break missingId;
      }

      id = ViewIds.tv_work_submit_number;
      TextView tvWorkSubmitNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkSubmitNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_work_title_time;
      TextView tvWorkTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitleTime == null) {
        break missingId;
      }

      id = ViewIds.tv_work_un_complete_display;
      TextView tvWorkUnCompleteDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkUnCompleteDisplay == null) {
        break missingId;
      }

      id = ViewIds.tv_work_un_complete_number;
      TextView tvWorkUnCompleteNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkUnCompleteNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_work_un_submit_display;
      TextView tvWorkUnSubmitDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkUnSubmitDisplay == null) {
        break missingId;
      }

      id = ViewIds.tv_work_un_submit_number;
      TextView tvWorkUnSubmitNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkUnSubmitNumber == null) {
        break missingId;
      }

      id = ViewIds.view_report;
      View viewReport = ViewBindings.findChildViewById(rootView, id);
      if (viewReport == null) {
        break missingId;
      }

      id = ViewIds.view_share;
      View viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = ViewIds.view_work_correction;
      View viewWorkCorrection = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkCorrection == null) {
        break missingId;
      }

      // Reached only after all 27 lookups returned non-null views; the cast of rootView is where a
      // root of another class fails.
      return new ItemHomeHistoryBinding((ConstraintLayout) rootView, groupCorrection, groupShare,
          groupWorkSubmit, groupWorkUnComplete, groupWorkUnSubmit, imgMore, ivIsExpire, line,
          stvReport, tvHwType, tvSource, tvSubject, tvWorkClassNames, tvWorkCorrection,
          tvWorkSentTeaName, tvWorkSubmitDisplay, tvWorkSubmitNumber, tvWorkTime, tvWorkTitle,
          tvWorkTitleTime, tvWorkUnCompleteDisplay, tvWorkUnCompleteNumber, tvWorkUnSubmitDisplay,
          tvWorkUnSubmitNumber, viewReport, viewShare, viewWorkCorrection);
    }
    // For example, with only tv_work_time missing, the first 17 checks pass and the 18th breaks
    // out. id still holds tv_work_time, and the message ends with its full name in
    // package:id/tv_work_time form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced; the missing
    // id travels only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
