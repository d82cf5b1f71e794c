/*
 * Binds the four child views of the activity_take_video_review layout, whose root is a
 * ConstraintLayout, to final fields. inflate and inflateWithParent inflate the layout, attach it
 * to a parent only on request, and pass the root to bind. bind looks up each id in turn and
 * constructs the binding only when all four are present; otherwise it throws and names the first
 * id it could not find.
 */
package com.brasavia.lib_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ActivityTakeVideoReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView playPauseIcon;

  /**
   * Here preview_view is bound as a VideoView, so the layout must declare a VideoView, or a
   * subclass, under that id.
   */
  @NonNull
  public final VideoView previewView;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView retakeText;

  /**
   * Reached only from bind after all four lookups succeed; the two TextView parameters must stay
   * in the same order as in that call.
   */
  private ActivityTakeVideoReviewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView playPauseIcon, @NonNull VideoView previewView,
      @NonNull TextView completeText, @NonNull TextView retakeText) {
    this.root = root;
    this.playPauseIcon = playPauseIcon;
    this.previewView = previewView;
    this.completeText = completeText;
    this.retakeText = retakeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params and the returned view is
    // this layout's root. A null parent with attachToParent true throws NullPointerException
    // below.
    View root = inflater.inflate(LayoutRes2.activity_take_video_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The field playPauseIcon takes its view from the iv_resume_or_pause id; the names differ,
      // so one can be renamed without the other.
      id = ViewIds.iv_resume_or_pause;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = ViewIds.preview_view;
      VideoView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ViewIds.tv_complete;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = ViewIds.tv_re_take;
      TextView retakeText = ViewBindings.findChildViewById(rootView, id);
      if (retakeText == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ActivityTakeVideoReviewBinding((ConstraintLayout) rootView, playPauseIcon,
          previewView, completeText, retakeText);
    }
    // If, for example, only tv_re_take is missing, id still holds ViewIds.tv_re_take, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
