/*
 * Binds the audio recording panel: a play view, left and right AudioLevelView meters, two
 * ConstraintLayout Groups, start and stop controls, delete and send texts, a time text and two
 * divider views. inflate merges the layout's children into the given parent and binds that parent,
 * so the binding's root is the caller's container. bind resolves all twelve child ids in a fixed
 * order and returns a binding only when every one is present; otherwise it throws, naming the
 * first absent id. The fields are final and set once in the constructor, so the references cannot
 * change after construction.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.audio.play.CircleNoDurationAudioPlayView;
import com.brasavia.common.audio.record.AudioLevelView;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LayoutCommonAudioRecordViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CircleNoDurationAudioPlayView playView;

  @NonNull
  public final AudioLevelView audioLevelLeft;

  @NonNull
  public final AudioLevelView audioLevelRight;

  @NonNull
  public final Group audioLevelGroup;

  @NonNull
  public final Group bottomBarGroup;

  @NonNull
  public final ImageView imgAudioStart;

  /**
   * Declared as a RelativeLayout, so the view under img_audio_stop in this layout must be one,
   * even though another binding in this package looks up the same id as an ImageView.
   */
  @NonNull
  public final RelativeLayout imgAudioStop;

  @NonNull
  public final TextView tvAudioDelete;

  @NonNull
  public final TextView tvAudioSend;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private LayoutCommonAudioRecordViewBinding(@NonNull View root,
      @NonNull CircleNoDurationAudioPlayView playView, @NonNull AudioLevelView audioLevelLeft,
      @NonNull AudioLevelView audioLevelRight, @NonNull Group audioLevelGroup,
      @NonNull Group bottomBarGroup, @NonNull ImageView imgAudioStart,
      @NonNull RelativeLayout imgAudioStop, @NonNull TextView tvAudioDelete,
      @NonNull TextView tvAudioSend, @NonNull TextView timeText, @NonNull View dividerHorizontal,
      @NonNull View dividerVertical) {
    this.root = root;
    this.playView = playView;
    this.audioLevelLeft = audioLevelLeft;
    this.audioLevelRight = audioLevelRight;
    this.audioLevelGroup = audioLevelGroup;
    this.bottomBarGroup = bottomBarGroup;
    this.imgAudioStart = imgAudioStart;
    this.imgAudioStop = imgAudioStop;
    this.tvAudioDelete = tvAudioDelete;
    this.tvAudioSend = tvAudioSend;
    this.timeText = timeText;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCommonAudioRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before any inflation happens, with an exception naming the argument, because
    // the annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_common_audio_record_view, parent);
    // The parent, now holding the inflated children, is what gets bound and becomes the root.
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonAudioRecordViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Worked case: if every view up to img_audio_start is present but img_audio_stop is absent,
    // the block is left with id set to img_audio_stop. Its resource name goes into the message,
    // and the five later lookups are skipped.
    missingId: {
      id = ResourceIds.ap_play_view;
      CircleNoDurationAudioPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = ResourceIds.audio_level_left;
      AudioLevelView audioLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelLeft == null) {
        break missingId;
      }

      id = ResourceIds.audio_level_right;
      AudioLevelView audioLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelRight == null) {
        break missingId;
      }

      id = ResourceIds.group_audio_level;
      Group audioLevelGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelGroup == null) {
        break missingId;
      }

      id = ResourceIds.group_bottom_bar;
      Group bottomBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGroup == null) {
        break missingId;
      }

      id = ResourceIds.img_audio_start;
      ImageView imgAudioStart = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioStart == null) {
        break missingId;
      }

      id = ResourceIds.img_audio_stop;
      // The generic lookup casts to RelativeLayout here; a different view class under this id
      // throws ClassCastException rather than the missing-view exception.
      RelativeLayout imgAudioStop = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioStop == null) {
        break missingId;
      }

      id = ResourceIds.tv_audio_delete;
      TextView tvAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDelete == null) {
        break missingId;
      }

      id = ResourceIds.tv_audio_send;
      TextView tvAudioSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSend == null) {
        break missingId;
      }

      id = ResourceIds.tv_audio_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.view_h;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.view_v;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so no field of the new binding is null.
      return new LayoutCommonAudioRecordViewBinding(rootView, playView, audioLevelLeft,
          audioLevelRight, audioLevelGroup, bottomBarGroup, imgAudioStart, imgAudioStop, tvAudioDelete,
          tvAudioSend, timeText, dividerHorizontal, dividerVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
