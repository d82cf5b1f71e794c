/*
 * Keeps references to the recording-stage views, a finish-record progress circle, its image and a
 * record-time label, together with the ConstraintLayout root. inflate produces the view tree and
 * bind collects the three children by id, returning a binding only when all are found and
 * otherwise throwing a NullPointerException that names the missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.view.CircleProgressView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class LayoutHomeWorkCommentAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView cpvAudioFinishRecord;

  @NonNull
  public final ImageView ivAudioFinishRecord;

  @NonNull
  public final TextView tvAudioRecordTime;

  /**
   * Stores views bind has already checked; the fields are final, so binding another view means
   * calling bind again.
   */
  private LayoutHomeWorkCommentAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView cpvAudioFinishRecord, @NonNull ImageView ivAudioFinishRecord,
      @NonNull TextView tvAudioRecordTime) {
    this.rootView = rootView;
    this.cpvAudioFinishRecord = cpvAudioFinishRecord;
    this.ivAudioFinishRecord = ivAudioFinishRecord;
    this.tvAudioRecordTime = tvAudioRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but the inflater does not attach;
    // attachment, when requested, goes through addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_home_work_comment_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioRecordBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and lands on the throw below, with
    // id naming the lookup that returned null.
    missingId: {
      id = ViewIds.cpv_audio_finish_record;
      CircleProgressView cpvAudioFinishRecord = ViewBindings.findChildViewById(rootView, id);
      if (cpvAudioFinishRecord == null) {
        break missingId;
      }

      id = ViewIds.iv_audio_finish_record;
      ImageView ivAudioFinishRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioFinishRecord == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_record_time;
      TextView tvAudioRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecordTime == null) {
        break missingId;
      }

      // The cast succeeds only when the given root is a ConstraintLayout; any other view class
      // throws ClassCastException here, after all three children were found.
      return new LayoutHomeWorkCommentAudioRecordBinding((ConstraintLayout) rootView,
          cpvAudioFinishRecord, ivAudioFinishRecord, tvAudioRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
