/*
 * Gives typed access to the views of the fragment_add_school_textbook layout. inflateAttached
 * inflates the layout, optionally adds it to a parent, and passes the root to bind. bind resolves
 * eleven required children by id in a fixed order and only then calls the private constructor. A
 * missing child stops the lookups at that point and raises a NullPointerException naming its id,
 * so no instance ever holds a null field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentAddSchoolTextbookBinding implements ViewBinding {
  /**
   * The view given to bind; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id mSwipeRefreshLayout, so the field name and the id differ; search for the
   * id, not the field name, when editing the layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as CommonHeaderView and bound from rl_title, so the view under that id must be a
   * CommonHeaderView or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CommonHeaderView rlTitle;

  /**
   * The four RecyclerView fields are bound independently, and each needs its own id (rv_book,
   * rv_grade, rv_publish, rv_subject) somewhere under the root.
   */
  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final RecyclerView rvPublish;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final TextView tvBookTag;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGradeTag;

  @NonNull
  public final TextView tvPublishTag;

  @NonNull
  public final TextView tvSubjectTag;

  /**
   * Private, and it takes the children in the same order bind looks them up.
   */
  private FragmentAddSchoolTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CommonHeaderView rlTitle,
      @NonNull RecyclerView rvBook, @NonNull RecyclerView rvGrade, @NonNull RecyclerView rvPublish,
      @NonNull RecyclerView rvSubject, @NonNull TextView tvBookTag, @NonNull TextView tvFeedback,
      @NonNull TextView tvGradeTag, @NonNull TextView tvPublishTag, @NonNull TextView tvSubjectTag) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.rvBook = rvBook;
    this.rvGrade = rvGrade;
    this.rvPublish = rvPublish;
    this.rvSubject = rvSubject;
    this.tvBookTag = tvBookTag;
    this.tvFeedback = tvFeedback;
    this.tvGradeTag = tvGradeTag;
    this.tvPublishTag = tvPublishTag;
    this.tvSubjectTag = tvSubjectTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only provides layout params during inflation; the root is added to it afterwards,
   * and only when attachParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentAddSchoolTextbookBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(LayoutIds.fragment_add_school_textbook, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a layout without rv_publish passes the first four lookups and breaks at the fifth
   * with id equal to ViewIds.rv_publish, and the remaining six views (rv_subject and the five text
   * views) are never searched. The root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentAddSchoolTextbookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_book;
      RecyclerView rvBook = ViewBindings.findChildViewById(rootView, id);
      if (rvBook == null) {
        break missingId;
      }

      id = ViewIds.rv_grade;
      RecyclerView rvGrade = ViewBindings.findChildViewById(rootView, id);
      if (rvGrade == null) {
        break missingId;
      }

      id = ViewIds.rv_publish;
      RecyclerView rvPublish = ViewBindings.findChildViewById(rootView, id);
      if (rvPublish == null) {
        break missingId;
      }

      id = ViewIds.rv_subject;
      RecyclerView rvSubject = ViewBindings.findChildViewById(rootView, id);
      if (rvSubject == null) {
        break missingId;
      }

      id = ViewIds.tv_book_tag;
      TextView tvBookTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTag == null) {
        break missingId;
      }

      id = ViewIds.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = ViewIds.tv_grade_tag;
      TextView tvGradeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTag == null) {
        break missingId;
      }

      id = ViewIds.tv_publish_tag;
      TextView tvPublishTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTag == null) {
        break missingId;
      }

      id = ViewIds.tv_subject_tag;
      TextView tvSubjectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectTag == null) {
        break missingId;
      }

      return new FragmentAddSchoolTextbookBinding((ConstraintLayout) rootView, swipeRefreshLayout,
          rlTitle, rvBook, rvGrade, rvPublish, rvSubject, tvBookTag, tvFeedback, tvGradeTag,
          tvPublishTag, tvSubjectTag);
    }
    // Only a break reaches here, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent or attachment; the caller must add getRoot to a container.
   */
  @NonNull
  public static FragmentAddSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }
}
