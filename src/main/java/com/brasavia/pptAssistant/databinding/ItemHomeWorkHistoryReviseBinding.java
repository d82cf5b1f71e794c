/*
 * Binds the revise-history item layout, giving typed access to an audio player view, an ImageView
 * and a SuperTextView. inflate creates the tree and defers to bind. bind finds the three children
 * by ID and throws, naming the first absent one. All fields are final and non-null once the
 * binding is built.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.audio.play.HorAudioPlayView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkHistoryReviseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Looked up by the hwap_play_view ID, whose name differs from the field's.
   */
  @NonNull
  public final HorAudioPlayView audioPlayView;

  @NonNull
  public final ImageView imgStuAnswer;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  private ItemHomeWorkHistoryReviseBinding(@NonNull ConstraintLayout root,
      @NonNull HorAudioPlayView audioPlayView, @NonNull ImageView imgStuAnswer,
      @NonNull SuperTextView tvStudentNameCount) {
    this.root = root;
    this.audioPlayView = audioPlayView;
    this.imgStuAnswer = imgStuAnswer;
    this.tvStudentNameCount = tvStudentNameCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself; a true
    // attachToParent then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(LayoutIds.item_home_work_history_revise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseBinding bind(@NonNull View rootView) {
    // Look up each child in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves the block with id set to the failed lookup, skipping construction and
    // reaching the throw.
    missingId: {
      id = ViewIds.hwap_play_view;
      HorAudioPlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = ViewIds.img_stu_answer;
      ImageView imgStuAnswer = ViewBindings.findChildViewById(rootView, id);
      if (imgStuAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name_count;
      SuperTextView tvStudentNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNameCount == null) {
        break missingId;
      }

      // The root is cast only after all three children were found.
      return new ItemHomeWorkHistoryReviseBinding((ConstraintLayout) rootView, audioPlayView,
          imgStuAnswer, tvStudentNameCount);
    }
    // The resource name is in package:type/entry form, so the exception message identifies the
    // exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
