/*
 * Binds a topic item layout with a LinearLayout root and thirteen required children: four image
 * views, five text views and four plain views. Both inflate overloads lead to bind, which looks
 * each child up by id in field order and throws NullPointerException with the resource name of the
 * first one missing, so a layout edit that drops or renames any of these ids fails at bind time
 * rather than later.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivResource;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvPreviews;

  @NonNull
  public final TextView tvResourceCount;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTitle;

  /**
   * view1, view2, view3 and viewTop are typed only as View, so callers can change visibility or
   * background but get no widget methods without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewTop;

  /**
   * Every argument is stored as given; the parameter order matches the order in which bind
   * resolves the children.
   */
  private ItemTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivResource, @NonNull ImageView ivSee, @NonNull ImageView ivTopic,
      @NonNull TextView tvGradeName, @NonNull TextView tvPreviews,
      @NonNull TextView tvResourceCount, @NonNull TextView tvSubjectName,
      @NonNull TextView tvTitle, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivResource = ivResource;
    this.ivSee = ivSee;
    this.ivTopic = ivTopic;
    this.tvGradeName = tvGradeName;
    this.tvPreviews = tvPreviews;
    this.tvResourceCount = tvResourceCount;
    this.tvSubjectName = tvSubjectName;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets matching layout params; addView
   * attaches it when asked, which requires parent to be non-null.
   */
  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // With thirteen checks, order matters for diagnosis: if iv_see and view3 are both absent,
    // iv_see is named, and the view3 problem appears only after iv_see is restored.
    missingId: {
      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.iv_resource;
      ImageView ivResource = ViewBindings.findChildViewById(rootView, id);
      if (ivResource == null) {
        break missingId;
      }

      id = ViewIds.iv_see;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = ViewIds.iv_topic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_grade_name;
      TextView tvGradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = ViewIds.tv_previews;
      TextView tvPreviews = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviews == null) {
        break missingId;
      }

      id = ViewIds.tv_resource_count;
      TextView tvResourceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceCount == null) {
        break missingId;
      }

      id = ViewIds.tv_subject_name;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Plain View lookups still go through the generic findChildViewById, so any view type with
      // this id satisfies the check.
      id = ViewIds.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = ViewIds.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here even when every child was found.
      return new ItemTopicBinding((LinearLayout) rootView, ivMore, ivResource, ivSee, ivTopic,
          tvGradeName, tvPreviews, tvResourceCount, tvSubjectName, tvTitle, view1, view2, view3,
          viewTop);
    }
    // id is never unset here: the block can only be left by a break, and each break is preceded by
    // an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
