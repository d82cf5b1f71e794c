/*
 * Binds the item_home_work_history_revise_land layout to typed fields: an audio player view, a
 * PhotoView and a SuperTextView. inflate builds the tree and passes it to bind. bind resolves the
 * children by ID in order and throws with the name of the first one it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.audio.play.HorAudioPlayView;
import com.github.chrisbanes.photoview.PhotoView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class ItemHomeWorkHistoryReviseLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Uses the same hwap_play_view ID as ItemHomeWorkHistoryReviseBinding; the fields of the two
   * bindings differ only in the image child, which is a PhotoView here.
   */
  @NonNull
  public final HorAudioPlayView audioPlayView;

  /**
   * PhotoView is an ImageView subclass from the PhotoView library that adds pinch zoom; the
   * binding only holds the reference.
   */
  @NonNull
  public final PhotoView pvResImage;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  private ItemHomeWorkHistoryReviseLandBinding(@NonNull ConstraintLayout root,
      @NonNull HorAudioPlayView audioPlayView, @NonNull PhotoView pvResImage,
      @NonNull SuperTextView tvStudentNameCount) {
    this.root = root;
    this.audioPlayView = audioPlayView;
    this.pvResImage = pvResImage;
    this.tvStudentNameCount = tvStudentNameCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument, so inflate returns the layout root;
    // attaching, when asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_home_work_history_revise_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseLandBinding bind(@NonNull View rootView) {
    // Look up each child in turn; the first missing one is reported by its resource name.
    int id;
    // The block is left early on the first null lookup, carrying that ID to the throw.
    missingId: {
      id = ViewIds.hwap_play_view;
      HorAudioPlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = ViewIds.pv_res_image;
      PhotoView pvResImage = ViewBindings.findChildViewById(rootView, id);
      if (pvResImage == null) {
        break missingId;
      }

      id = ViewIds.tv_student_name_count;
      SuperTextView tvStudentNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNameCount == null) {
        break missingId;
      }

      // A ClassCastException here would mean the layout root is not a ConstraintLayout; that cast
      // comes only after all lookups have passed.
      return new ItemHomeWorkHistoryReviseLandBinding((ConstraintLayout) rootView, audioPlayView,
          pvResImage, tvStudentNameCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
