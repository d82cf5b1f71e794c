/*
 * Binds the item_interactive_left_audio layout: a ConstraintLayout root holding an ImageView, a
 * SuperTextView and a TextView. The inflate overloads build the view and pass it to bind, which
 * may also be called alone, for example on a view already inflated elsewhere. bind finds each
 * child by id in order, records the id before each search, and throws at the first absent one, so
 * the holder is created only with every field set.
 */
package com.brasavia.lib_schoolmessage.databinding;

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

import com.coorchice.library.SuperTextView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ItemInteractiveLeftAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SuperTextView audioText;

  @NonNull
  public final TextView timeText;

  private ItemInteractiveLeftAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull SuperTextView audioText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.audioText = audioText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_interactive_left_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the missing view's id.
    missingId: {
      id = ViewIds.img_tea_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.tv_audio;
      SuperTextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemInteractiveLeftAudioBinding((ConstraintLayout) rootView, avatarImage,
          audioText, timeText);
    }
    // The resource name of the last assigned id is appended to the fixed text; if tv_audio is
    // absent, the message names tv_audio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
