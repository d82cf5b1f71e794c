/*
 * Binds the topic fragment layout's two container layouts, header, refreshable list, topic-name
 * text and search view to typed fields. inflate loads LayoutIds.fragment_res_topic and passes the
 * root to bind. bind resolves the six required children in order and throws with the first missing
 * id's name. Several field names differ from their layout ids, so a change to an id must be
 * matched in bind.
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
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.resource.utils.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentResTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopicHeader;

  @NonNull
  public final ConstraintLayout clTopicName;

  /**
   * Looked up by the id mChv_topic, not by a name matching the field.
   */
  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final RefreshRecyclerView rvTopic;

  /**
   * Looked up by the id stv_topic_name.
   */
  @NonNull
  public final TextView topicNameText;

  /**
   * Looked up by the id sv_topic. Its type comes from the resource.utils package.
   */
  @NonNull
  public final ResourceSearchView searchView;

  private FragmentResTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopicHeader, @NonNull ConstraintLayout clTopicName,
      @NonNull CommonHeaderView headerView, @NonNull RefreshRecyclerView rvTopic,
      @NonNull TextView topicNameText, @NonNull ResourceSearchView searchView) {
    this.rootView = rootView;
    this.clTopicHeader = clTopicHeader;
    this.clTopicName = clTopicName;
    this.headerView = headerView;
    this.rvTopic = rvTopic;
    this.topicNameText = topicNameText;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_res_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the failing view. For
    // example, if sv_topic is absent, the first five lookups succeed and the error reports
    // sv_topic.
    missingId: {
      id = ViewIds.cl_topic_header;
      ConstraintLayout clTopicHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopicHeader == null) {
        break missingId;
      }

      id = ViewIds.cl_topic_name;
      ConstraintLayout clTopicName = ViewBindings.findChildViewById(rootView, id);
      if (clTopicName == null) {
        break missingId;
      }

      id = ViewIds.mChv_topic;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.rv_topic;
      RefreshRecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = ViewIds.stv_topic_name;
      TextView topicNameText = ViewBindings.findChildViewById(rootView, id);
      if (topicNameText == null) {
        break missingId;
      }

      id = ViewIds.sv_topic;
      ResourceSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter order. Because the parameters share
      // types, for instance two ConstraintLayouts, swapping them would compile without error.
      return new FragmentResTopicBinding((ConstraintLayout) rootView, clTopicHeader, clTopicName,
          headerView, rvTopic, topicNameText, searchView);
    }
    // The numeric id of the missing view is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
