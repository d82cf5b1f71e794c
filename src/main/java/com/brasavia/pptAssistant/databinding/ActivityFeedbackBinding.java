/*
 * Binds the activity_feedback layout: a LinearLayout root with an EditText, a header, a
 * RecyclerView and three TextViews. inflate builds the tree, attaches it if asked, and then calls
 * bind. bind resolves the six children one by one in declaration order, and the first missing
 * child aborts with a NullPointerException naming its resource. A binding therefore exists only
 * when every field is non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtOpinion;

  /**
   * Resolved from the ID mCommonHeaderView.
   */
  @NonNull
  public final CommonHeaderView headerView;

  /**
   * Resolved from the ID mRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvOpinionCount;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private: bind is the only place instances are made, and its argument order must match these
   * parameters.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText edtOpinion,
      @NonNull CommonHeaderView headerView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvImageCount, @NonNull TextView tvOpinionCount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edtOpinion = edtOpinion;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.tvImageCount = tvImageCount;
    this.tvOpinionCount = tvOpinionCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching, if asked for, happens next and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which ID failed. For example, if
    // only tv_submit is absent, the first five lookups pass and id ends as ViewIds.tv_submit.
    int id;
    missingId: {
      id = ViewIds.edt_opinion;
      EditText edtOpinion = ViewBindings.findChildViewById(rootView, id);
      if (edtOpinion == null) {
        break missingId;
      }

      id = ViewIds.mCommonHeaderView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = ViewIds.tv_opinion_count;
      TextView tvOpinionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionCount == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a LinearLayout root.
      return new ActivityFeedbackBinding((LinearLayout) rootView, edtOpinion, headerView,
          recyclerView, tvImageCount, tvOpinionCount, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A break out of the labeled block lands here, the single failure exit for all six checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
