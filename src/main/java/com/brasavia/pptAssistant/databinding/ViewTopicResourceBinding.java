/*
 * Binds the nine named views of the view_topic_resource layout to final fields. These views
 * include a plain RecyclerView for the topic catalogue, a refreshable list for resources and a
 * search view. inflate places the layout's views inside a caller's parent and then binds that
 * parent. bind works on any view whose subtree holds the IDs. Lookups go in a fixed order and stop
 * at the first missing ID, which is turned into its resource name and thrown, so no binding is
 * built with a view left out.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ViewTopicResourceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clResource;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivResourceTopic;

  @NonNull
  public final LinearLayout llTopicChapter;

  /**
   * A RefreshRecyclerView, unlike rvTopicCatalogue, which is held as a plain RecyclerView. The
   * view at each ID must be of the declared class, or bind fails with ClassCastException when it
   * assigns the lookup result.
   */
  @NonNull
  public final RefreshRecyclerView mResourceRecyclerView;

  /**
   * Read from the ID mResourceSearchView, so the field name and the layout ID differ.
   */
  @NonNull
  public final ResourceSearchView resourceSearchView;

  @NonNull
  public final RecyclerView rvTopicCatalogue;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTopicName;

  private ViewTopicResourceBinding(@NonNull View rootView, @NonNull ConstraintLayout clResource,
      @NonNull ImageView ivExpand, @NonNull ImageView ivResourceTopic,
      @NonNull LinearLayout llTopicChapter, @NonNull RefreshRecyclerView mResourceRecyclerView,
      @NonNull ResourceSearchView resourceSearchView, @NonNull RecyclerView rvTopicCatalogue,
      @NonNull TextView tvTopic, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.clResource = clResource;
    this.ivExpand = ivExpand;
    this.ivResourceTopic = ivResourceTopic;
    this.llTopicChapter = llTopicChapter;
    this.mResourceRecyclerView = mResourceRecyclerView;
    this.resourceSearchView = resourceSearchView;
    this.rvTopicCatalogue = rvTopicCatalogue;
    this.tvTopic = tvTopic;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id changes before each lookup so that a break reports the view just searched for. For
      // example, if cl_resource, iv_expand and iv_resource_topic exist but ll_topic_chapter does
      // not, the message names ll_topic_chapter and the three views already found are dropped.
      id = ViewIds.cl_resource;
      ConstraintLayout clResource = ViewBindings.findChildViewById(rootView, id);
      if (clResource == null) {
        break missingId;
      }

      id = ViewIds.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.iv_resource_topic;
      ImageView ivResourceTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceTopic == null) {
        break missingId;
      }

      id = ViewIds.ll_topic_chapter;
      LinearLayout llTopicChapter = ViewBindings.findChildViewById(rootView, id);
      if (llTopicChapter == null) {
        break missingId;
      }

      id = ViewIds.mResourceRecyclerView;
      RefreshRecyclerView mResourceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mResourceRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.mResourceSearchView;
      ResourceSearchView resourceSearchView = ViewBindings.findChildViewById(rootView, id);
      if (resourceSearchView == null) {
        break missingId;
      }

      id = ViewIds.rv_topic_catalogue;
      RecyclerView rvTopicCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicCatalogue == null) {
        break missingId;
      }

      id = ViewIds.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned a view. The arguments must match the
      // constructor's parameter order, as the two TextViews and the two ImageViews could be
      // swapped without a compile error.
      return new ViewTopicResourceBinding(rootView, clResource, ivExpand, ivResourceTopic,
          llTopicChapter, mResourceRecyclerView, resourceSearchView, rvTopicCatalogue, tvTopic,
          tvTopicName);
    }
    // Only reached by a break. Only the first missing view in lookup order is named, even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTopicResourceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the @NonNull annotation alone does not stop
    // one at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the layout's views to parent.
    // bind(parent) then finds them there, so parent becomes this binding's root.
    inflater.inflate(LayoutIds.view_topic_resource, parent);
    return bind(parent);
  }
}
