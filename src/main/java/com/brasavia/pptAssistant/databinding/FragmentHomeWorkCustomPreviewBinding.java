/*
 * Holds typed references to the views of the fragment_home_work_custom_preview layout, so callers
 * can reach them without doing their own id lookups. A binding is made in one of two ways: inflate
 * builds the layout and passes its root to bind, or bind is called alone on a view tree that
 * already exists. bind looks up sixteen child views in a fixed order. It either returns one
 * instance holding all of them or throws, naming the first id it could not find. So no instance
 * ever holds a null view, and every field is final and set once in the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;
import com.brasavia.pptAssistant.homework.create.custom.view.AnswerListView;
import com.brasavia.pptAssistant.homework.create.custom.view.AnswerTypeView;
import com.brasavia.pptAssistant.homework.create.custom.view.QuestionListView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetAnswerSheetHeaderView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetAnswerSheetView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetQuestionFootView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentHomeWorkCustomPreviewBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It stays private and is exposed through getRoot, and it is typed
   * as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clEditTip;

  @NonNull
  public final AnswerListView mAnswerListView;

  @NonNull
  public final AnswerTypeView mAnswerTypeView;

  @NonNull
  public final QuestionListView mQuestionListView;

  @NonNull
  public final SetAnswerSheetHeaderView mSetAnswerSheetHeaderView;

  @NonNull
  public final SetAnswerSheetView mSetAnswerSheetView;

  @NonNull
  public final SetQuestionFootView mSetQuestionFootView;

  @NonNull
  public final CommonHeaderView rlTitle;

  @NonNull
  public final RecyclerView rvAnswerSheet;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSaveToDraft;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSure;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null before calling here.
   */
  private FragmentHomeWorkCustomPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clEditTip,
      @NonNull AnswerListView mAnswerListView, @NonNull AnswerTypeView mAnswerTypeView,
      @NonNull QuestionListView mQuestionListView,
      @NonNull SetAnswerSheetHeaderView mSetAnswerSheetHeaderView,
      @NonNull SetAnswerSheetView mSetAnswerSheetView,
      @NonNull SetQuestionFootView mSetQuestionFootView, @NonNull CommonHeaderView rlTitle,
      @NonNull RecyclerView rvAnswerSheet, @NonNull TextView tvEditTip, @NonNull TextView tvNext,
      @NonNull TextView tvResend, @NonNull TextView tvSaveToDraft, @NonNull TextView tvSort, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clEditTip = clEditTip;
    this.mAnswerListView = mAnswerListView;
    this.mAnswerTypeView = mAnswerTypeView;
    this.mQuestionListView = mQuestionListView;
    this.mSetAnswerSheetHeaderView = mSetAnswerSheetHeaderView;
    this.mSetAnswerSheetView = mSetAnswerSheetView;
    this.mSetQuestionFootView = mSetQuestionFootView;
    this.rlTitle = rlTitle;
    this.rvAnswerSheet = rvAnswerSheet;
    this.tvEditTip = tvEditTip;
    this.tvNext = tvNext;
    this.tvResend = tvResend;
    this.tvSaveToDraft = tvSaveToDraft;
    this.tvSort = tvSort;
    this.tvSure = tvSure;
  }

  /**
   * Returns the same root that was given to bind, whether inflate built it or the caller supplied
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentHomeWorkCustomPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCustomPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater uses parent only for layout params and returns the layout
    // root itself. Passing true would make it return parent, and bind would then search the wrong
    // tree and cast the wrong view.
    View root = inflater.inflate(LayoutIds.fragment_home_work_custom_preview, parent, false);
    // When attachToParent is true, parent must be non-null, or addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCustomPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom. If, say, the first three views are found but mAnswerTypeView is
    // absent, id holds ViewIds.mAnswerTypeView when the break runs, and the remaining twelve
    // lookups are skipped.
    missingId: {
      id = ViewIds.cl_bottom;
      // findChildViewById searches below rootView for a view with this id and yields null when
      // none matches. The assignment to a typed local depends on the match being of that class; a
      // view of another class with the same id throws ClassCastException here.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_edit_tip;
      ConstraintLayout clEditTip = ViewBindings.findChildViewById(rootView, id);
      if (clEditTip == null) {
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

      id = ViewIds.mSetAnswerSheetHeaderView;
      SetAnswerSheetHeaderView mSetAnswerSheetHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mSetAnswerSheetHeaderView == null) {
        break missingId;
      }

      id = ViewIds.mSetAnswerSheetView;
      SetAnswerSheetView mSetAnswerSheetView = ViewBindings.findChildViewById(rootView, id);
      if (mSetAnswerSheetView == null) {
        break missingId;
      }

      id = ViewIds.mSetQuestionFootView;
      SetQuestionFootView mSetQuestionFootView = ViewBindings.findChildViewById(rootView, id);
      if (mSetQuestionFootView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_answer_sheet;
      RecyclerView rvAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerSheet == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_tip;
      TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = com.brasavia.pptAssistant.R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = ViewIds.tv_save_to_draft;
      TextView tvSaveToDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToDraft == null) {
        break missingId;
      }

      id = ViewIds.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException, even after all sixteen lookups succeed.
      return new FragmentHomeWorkCustomPreviewBinding((ConstraintLayout) rootView, clBottom,
          clEditTip, mAnswerListView, mAnswerTypeView, mQuestionListView,
          mSetAnswerSheetHeaderView, mSetAnswerSheetView, mSetQuestionFootView, rlTitle,
          rvAnswerSheet, tvEditTip, tvNext, tvResend, tvSaveToDraft, tvSort, tvSure);
    }
    // Reached only through a break, so id is the first missing one. getResourceName turns it into
    // a package:type/entry name, so a missing cl_bottom gives a message ending in id/cl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract, so callers never receive a binding with some
    // views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
