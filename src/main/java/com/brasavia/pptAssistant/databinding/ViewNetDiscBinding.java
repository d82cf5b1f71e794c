/*
 * Adds the view_net_disc layout's views to a required parent and binds a RecyclerView, a
 * RelativeLayout, two SuperTextViews and two plain Views from it. inflate attaches the layout to
 * the parent and binds the parent, so the parent is the root that getRoot returns. bind looks up
 * six ids in turn, leaves the block at the first miss, and builds the binding only when every
 * lookup returns a view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewNetDiscBinding implements ViewBinding {
  /**
   * Kept as a plain View because, after inflate, the root is the caller's parent, and this class
   * does not fix its concrete type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopic;

  @NonNull
  public final SuperTextView titleText;

  @NonNull
  public final SuperTextView studyTopicButton;

  @NonNull
  public final View viewLeftLine;

  @NonNull
  public final View viewTopicLeftLine;

  private ViewNetDiscBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTopic, @NonNull SuperTextView titleText,
      @NonNull SuperTextView studyTopicButton, @NonNull View viewLeftLine,
      @NonNull View viewTopicLeftLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlTopic = rlTopic;
    this.titleText = titleText;
    this.studyTopicButton = studyTopicButton;
    this.viewLeftLine = viewLeftLine;
    this.viewTopicLeftLine = viewTopicLeftLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetDiscBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent when it is non-null, which the check above
    // ensures.
    inflater.inflate(LayoutIds.view_net_disc, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNetDiscBinding bind(@NonNull View rootView) {
    int id;
    // The order is mRecyclerView, rl_topic, stv_net_disc_title, stv_study_topic, view_left_line,
    // view_topic_left_line. Only the first missing id in that sequence is reported, even if later
    // ones are also absent.
    missingId: {
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_topic;
      RelativeLayout rlTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlTopic == null) {
        break missingId;
      }

      id = ViewIds.stv_net_disc_title;
      SuperTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.stv_study_topic;
      SuperTextView studyTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (studyTopicButton == null) {
        break missingId;
      }

      id = ViewIds.view_left_line;
      View viewLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftLine == null) {
        break missingId;
      }

      id = ViewIds.view_topic_left_line;
      View viewTopicLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicLeftLine == null) {
        break missingId;
      }

      return new ViewNetDiscBinding(rootView, recyclerView, rlTopic, titleText, studyTopicButton,
          viewLeftLine, viewTopicLeftLine);
    }
    // The message gives the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
