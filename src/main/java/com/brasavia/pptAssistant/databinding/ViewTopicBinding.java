/*
 * Binds the six named views of the view_topic layout to final fields, two of which are the
 * searching and resource views used by the topic screen. inflate adds the layout into a caller's
 * parent and binds that parent. bind can also be called on an existing view. Lookups run in a
 * fixed order and end at the first missing ID, which is reported in a NullPointerException, so a
 * finished binding always holds all six views.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;
import com.brasavia.pptAssistant.courseware.view.TopicResourceView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewTopicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final RefreshRecyclerView mTopicRecyclerView;

  /**
   * Bound from the ID mTopicResourceView, so renaming this field does not change the layout ID it
   * reads.
   */
  @NonNull
  public final TopicResourceView topicResourceView;

  /**
   * Bound from the ID mTopicSearchView. The field name and the ID differ, so keep both in mind
   * when editing the layout.
   */
  @NonNull
  public final ResourceSearchView topicSearchView;

  @NonNull
  public final SuperTextView stvGrade;

  @NonNull
  public final SuperTextView stvSubject;

  private ViewTopicBinding(@NonNull View rootView, @NonNull ConstraintLayout clTopic,
      @NonNull RefreshRecyclerView mTopicRecyclerView, @NonNull TopicResourceView topicResourceView,
      @NonNull ResourceSearchView topicSearchView, @NonNull SuperTextView stvGrade,
      @NonNull SuperTextView stvSubject) {
    this.rootView = rootView;
    this.clTopic = clTopic;
    this.mTopicRecyclerView = mTopicRecyclerView;
    this.topicResourceView = topicResourceView;
    this.topicSearchView = topicSearchView;
    this.stvGrade = stvGrade;
    this.stvSubject = stvSubject;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it on the view that failed. For
      // example, if cl_topic is found but mTopicRecyclerView is not, id ends at
      // mTopicRecyclerView.
      id = ViewIds.cl_topic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      id = ViewIds.mTopicRecyclerView;
      RefreshRecyclerView mTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mTopicRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.mTopicResourceView;
      TopicResourceView topicResourceView = ViewBindings.findChildViewById(rootView, id);
      if (topicResourceView == null) {
        break missingId;
      }

      id = ViewIds.mTopicSearchView;
      ResourceSearchView topicSearchView = ViewBindings.findChildViewById(rootView, id);
      if (topicSearchView == null) {
        break missingId;
      }

      id = ViewIds.stv_grade;
      SuperTextView stvGrade = ViewBindings.findChildViewById(rootView, id);
      if (stvGrade == null) {
        break missingId;
      }

      id = ViewIds.stv_subject;
      SuperTextView stvSubject = ViewBindings.findChildViewById(rootView, id);
      if (stvSubject == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The arguments follow the constructor's
      // parameter order, and the two SuperTextViews must not be swapped.
      return new ViewTopicBinding(rootView, clTopic, mTopicRecyclerView, topicResourceView,
          topicSearchView, stvGrade, stvSubject);
    }
    // Only a break reaches this line. The int ID becomes its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this explicit check fails before the
    // layout is inflated into nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so bind searches parent and parent becomes the root
    // that getRoot returns.
    inflater.inflate(LayoutIds.view_topic, parent);
    return bind(parent);
  }
}
