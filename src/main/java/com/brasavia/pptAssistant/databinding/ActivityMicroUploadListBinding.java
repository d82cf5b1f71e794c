/*
 * Gives typed access to the micro-upload list screen: a `ConstraintLayout` with a list, a header
 * and two text views for counts. `inflate` creates the tree from `activity_micro_upload_list` and
 * passes it to `bind`. `bind` finds the four children in a fixed order and builds the holder only
 * once every one is present. The private constructor means fields are never null in a returned
 * binding. A missing child throws a `NullPointerException` carrying its resource name.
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

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ActivityMicroUploadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonHeaderView rlTitle;

  /**
   * `tvFailCount` and `tvUploadCount` are plain `TextView`s; whatever text they show is set by
   * callers through these fields.
   */
  @NonNull
  public final TextView tvFailCount;

  @NonNull
  public final TextView tvUploadCount;

  private ActivityMicroUploadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonHeaderView rlTitle,
      @NonNull TextView tvFailCount, @NonNull TextView tvUploadCount) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvFailCount = tvFailCount;
    this.tvUploadCount = tvUploadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; `addView` below does the attaching when
    // requested, so `bind` gets the inflated root itself in both cases.
    View root = inflater.inflate(LayoutIds.activity_micro_upload_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroUploadListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    // The order is list, header, fail count, upload count; for example, if only `tv_upload_count`
    // is absent, three lookups pass, the fourth breaks, and the message names `tv_upload_count`.
    missingId: {
      id = ViewIds.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rl_title;
      CommonHeaderView rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_fail_count;
      TextView tvFailCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFailCount == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_count;
      TextView tvUploadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCount == null) {
        break missingId;
      }

      return new ActivityMicroUploadListBinding((ConstraintLayout) rootView, recyclerView, rlTitle,
          tvFailCount, tvUploadCount);
    }
    // This runs only after a break, so `id` always holds the ID that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
