/*
 * Inflates or binds the layout LayoutIds.fragment_home_work_custom_create_main and holds eight
 * required child views of it in final fields, four of them custom view types from the homework
 * creation package. Every path goes through bind, which looks up the ids in sequence and stops at
 * the first one not found, throwing a NullPointerException with that id's resource name. The root
 * must be a ConstraintLayout; it is cast only once all lookups have succeeded. Callers then use
 * the fields directly and get the root from getRoot.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.create.custom.view.AddQuestionView;
import com.brasavia.pptAssistant.homework.create.custom.view.AnswerListView;
import com.brasavia.pptAssistant.homework.create.custom.view.AnswerTypeView;
import com.brasavia.pptAssistant.homework.create.custom.view.QuestionListView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

/**
 * Objects of this class are immutable holders; the constructor is private and is called only from
 * bind.
 */
public final class FragmentHomeWorkCustomCreateMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AddQuestionView mAddQuestionView;

  @NonNull
  public final AnswerListView mAnswerListView;

  @NonNull
  public final AnswerTypeView mAnswerTypeView;

  @NonNull
  public final QuestionListView mQuestionListView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final TextView tvSaveToDraft;

  @NonNull
  public final TextView tvSendToStudent;

  /**
   * Assigns each argument to the field of the same name; bind supplies them in this parameter
   * order.
   */
  private FragmentHomeWorkCustomCreateMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AddQuestionView mAddQuestionView,
      @NonNull AnswerListView mAnswerListView, @NonNull AnswerTypeView mAnswerTypeView,
      @NonNull QuestionListView mQuestionListView, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvSaveToDraft, @NonNull TextView tvSendToStudent) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.mAddQuestionView = mAddQuestionView;
    this.mAnswerListView = mAnswerListView;
    this.mAnswerTypeView = mAnswerTypeView;
    this.mQuestionListView = mQuestionListView;
    this.rlTitle = rlTitle;
    this.tvSaveToDraft = tvSaveToDraft;
    this.tvSendToStudent = tvSendToStudent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received; it contains every other view held here.
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller is
    // responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when a parent is given it only supplies layout
    // parameters, and addView below does the attaching.
    View root = inflater.inflate(LayoutIds.fragment_home_work_custom_create_main, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with cl_bottom, mAddQuestionView and mAnswerListView present and mAnswerTypeView
    // absent, id is ViewIds.mAnswerTypeView at the break, so the exception names it and
    // mQuestionListView is never looked up.
    missingId: {
      id = ViewIds.cl_bottom;
      // findChildViewById returns null rather than throwing when the id is not in the subtree,
      // which is what lets each check below break out of the block.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.mAddQuestionView;
      AddQuestionView mAddQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (mAddQuestionView == null) {
        break missingId;
      }

      id = ViewIds.mAnswerListView;
      AnswerListView mAnswerListView = ViewBindings.findChildViewById(rootView, id);
      if (mAnswerListView == null) {
        break missingId;
      }

      id = ViewIds.mAnswerTypeView;
      AnswerTypeView mAnswerTypeView = ViewBindings.findChildViewById(rootView, id);
      if (mAnswerTypeView == null) {
        break missingId;
      }

      id = ViewIds.mQuestionListView;
      QuestionListView mQuestionListView = ViewBindings.findChildViewById(rootView, id);
      if (mQuestionListView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_save_to_draft;
      TextView tvSaveToDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToDraft == null) {
        break missingId;
      }

      id = ViewIds.tv_send_to_student;
      TextView tvSendToStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToStudent == null) {
        break missingId;
      }

      // Runs only after all eight lookups have succeeded; the cast to ConstraintLayout relies on
      // the layout's root element.
      return new FragmentHomeWorkCustomCreateMainBinding((ConstraintLayout) rootView, clBottom,
          mAddQuestionView, mAnswerListView, mAnswerTypeView, mQuestionListView, rlTitle,
          tvSaveToDraft, tvSendToStudent);
    }
    // Turns the numeric id into a readable resource name; the exception is thrown in place of
    // returning a binding with missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
