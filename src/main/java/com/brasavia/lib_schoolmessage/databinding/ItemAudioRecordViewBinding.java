/*
 * Binds the item_audio_record_view layout, a ConstraintLayout root holding thirteen child
 * references: a HorAudioPlayView, two AudioLevelViews, two ConstraintLayout Groups, an ImageView,
 * a RelativeLayout, three TextViews and two plain Views. The inflate overloads create the view
 * tree and hand it to bind, which may also be used alone on an inflated view. bind looks up every
 * child in a fixed order, stores each id before searching, and throws at the first one it cannot
 * find. Only when all thirteen lookups succeed does the private constructor run, so no public
 * field is ever null on a built instance.
 */
package com.brasavia.lib_schoolmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.audio.play.HorAudioPlayView;
import com.brasavia.common.audio.record.AudioLevelView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ItemAudioRecordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorAudioPlayView audioPlayView;

  @NonNull
  public final AudioLevelView audioLevelLeft;

  @NonNull
  public final AudioLevelView audioLevelRight;

  @NonNull
  public final Group groupAudioLevel;

  @NonNull
  public final Group groupBottomBar;

  @NonNull
  public final ImageView imgAudioStart;

  @NonNull
  public final RelativeLayout imgAudioStop;

  @NonNull
  public final TextView tvAudioCancel;

  @NonNull
  public final TextView tvAudioSend;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final View viewH;

  @NonNull
  public final View viewV;

  private ItemAudioRecordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorAudioPlayView audioPlayView, @NonNull AudioLevelView audioLevelLeft,
      @NonNull AudioLevelView audioLevelRight, @NonNull Group groupAudioLevel,
      @NonNull Group groupBottomBar, @NonNull ImageView imgAudioStart,
      @NonNull RelativeLayout imgAudioStop, @NonNull TextView tvAudioCancel,
      @NonNull TextView tvAudioSend, @NonNull TextView tvAudioTime, @NonNull View viewH,
      @NonNull View viewV) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
    this.audioLevelLeft = audioLevelLeft;
    this.audioLevelRight = audioLevelRight;
    this.groupAudioLevel = groupAudioLevel;
    this.groupBottomBar = groupBottomBar;
    this.imgAudioStart = imgAudioStart;
    this.imgAudioStop = imgAudioStop;
    this.tvAudioCancel = tvAudioCancel;
    this.tvAudioSend = tvAudioSend;
    this.tvAudioTime = tvAudioTime;
    this.viewH = viewH;
    this.viewV = viewV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false; the optional attach happens below and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_audio_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioRecordViewBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups share one exit; with several views absent, only the first in this order is
    // named, for example ap_play_view before view_v.
    missingId: {
      id = ViewIds.ap_play_view;
      HorAudioPlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = ViewIds.audio_level_left;
      AudioLevelView audioLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelLeft == null) {
        break missingId;
      }

      id = ViewIds.audio_level_right;
      AudioLevelView audioLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelRight == null) {
        break missingId;
      }

      id = ViewIds.group_audio_level;
      // findChildViewById returns the Group typed by the assignment; a different view type at this
      // id causes a cast error rather than the null path.
      Group groupAudioLevel = ViewBindings.findChildViewById(rootView, id);
      if (groupAudioLevel == null) {
        break missingId;
      }

      id = ViewIds.group_bottom_bar;
      Group groupBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomBar == null) {
        break missingId;
      }

      id = ViewIds.img_audio_start;
      ImageView imgAudioStart = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioStart == null) {
        break missingId;
      }

      id = ViewIds.img_audio_stop;
      // The stop control is fetched as a RelativeLayout even though its id reads like an image;
      // keep the field type in step with the layout element.
      RelativeLayout imgAudioStop = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioStop == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_cancel;
      TextView tvAudioCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_send;
      TextView tvAudioSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSend == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_time;
      TextView tvAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = ViewIds.view_h;
      View viewH = ViewBindings.findChildViewById(rootView, id);
      if (viewH == null) {
        break missingId;
      }

      id = ViewIds.view_v;
      View viewV = ViewBindings.findChildViewById(rootView, id);
      if (viewV == null) {
        break missingId;
      }

      // Reached only after all thirteen views are found, so each argument is non-null.
      return new ItemAudioRecordViewBinding((ConstraintLayout) rootView, audioPlayView,
          audioLevelLeft, audioLevelRight, groupAudioLevel, groupBottomBar, imgAudioStart,
          imgAudioStop, tvAudioCancel, tvAudioSend, tvAudioTime, viewH, viewV);
    }
    // id holds the failed lookup, so the message names it; if only view_v is absent, its resource
    // name ends the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
