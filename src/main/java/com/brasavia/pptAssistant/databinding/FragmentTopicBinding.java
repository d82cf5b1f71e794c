/*
 * Connects the fragment_topic layout to typed references for three ConstraintLayouts, a
 * RefreshRecyclerView and two TextViews under a ConstraintLayout root. Inflation yields a root,
 * detached or attached to a parent, that goes to bind. There each child is found by id in a fixed
 * order. The six results and the root are stored in an immutable instance, and a missing child
 * ends the search with an exception naming its id.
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

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGrade;

  @NonNull
  public final ConstraintLayout clSubject;

  @NonNull
  public final ConstraintLayout clTopic;

  /**
   * Unlike the other fields here, its name matches its id exactly instead of being a camel-cased
   * form of an underscored id.
   */
  @NonNull
  public final RefreshRecyclerView mTopicRecyclerView;

  @NonNull
  public final TextView stvGrade;

  @NonNull
  public final TextView stvSubject;

  private FragmentTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGrade, @NonNull ConstraintLayout clSubject,
      @NonNull ConstraintLayout clTopic, @NonNull RefreshRecyclerView mTopicRecyclerView,
      @NonNull TextView stvGrade, @NonNull TextView stvSubject) {
    this.rootView = rootView;
    this.clGrade = clGrade;
    this.clSubject = clSubject;
    this.clTopic = clTopic;
    this.mTopicRecyclerView = mTopicRecyclerView;
    this.stvGrade = stvGrade;
    this.stvSubject = stvSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root. The
    // parent, if given, only supplies layout params and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The three ConstraintLayouts are checked before the list and the TextViews. If cl_grade and
    // stv_subject are both missing, the message names cl_grade because the search stops at the
    // first miss.
    missingId: {
      id = ViewIds.cl_grade;
      ConstraintLayout clGrade = ViewBindings.findChildViewById(rootView, id);
      if (clGrade == null) {
        break missingId;
      }

      id = ViewIds.cl_subject;
      ConstraintLayout clSubject = ViewBindings.findChildViewById(rootView, id);
      if (clSubject == null) {
        break missingId;
      }

      id = ViewIds.cl_topic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      // The list's field name differs from its id. A failure message shows the resource name with
      // mTopicRecyclerView, not mTopicRecyclerView.
      id = ViewIds.mTopicRecyclerView;
      // The view under this id must be a RefreshRecyclerView or a subclass; any other class fails
      // this assignment with ClassCastException.
      RefreshRecyclerView mTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mTopicRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.stv_grade;
      TextView stvGrade = ViewBindings.findChildViewById(rootView, id);
      if (stvGrade == null) {
        break missingId;
      }

      id = ViewIds.stv_subject;
      TextView stvSubject = ViewBindings.findChildViewById(rootView, id);
      if (stvSubject == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new FragmentTopicBinding((ConstraintLayout) rootView, clGrade, clSubject, clTopic,
          mTopicRecyclerView, stvGrade, stvSubject);
    }
    // Only reached via a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
