/*
 * Turns an inflated layout_speed_player_view tree into one object holding typed references to its
 * RelativeLayout root and 26 required child views, so callers reach views such as the SeekBar, the
 * RecyclerView or the surface container through fields. inflate builds the view tree and hands its
 * root to bind. bind resolves every child in a fixed sequence and constructs the binding only
 * after all 26 are found; otherwise it throws, naming the first absent id. The fields never change
 * after construction, so a view later replaced in the hierarchy is not reflected here.
 */
package com.brasavia.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.video.LayoutIds;
import com.brasavia.video.ViewIds;

public final class LayoutSpeedPlayerViewBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout; it is the view bind received, cast, not a child found by
   * id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final FrameLayout flSpeed;

  @NonNull
  public final FrameLayout flTopView;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * layoutTop is typed RelativeLayout like the root, but it is a separate child resolved from
   * ViewIds.layout_top, since the lookup only searches below the root.
   */
  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final RecyclerView rvSpeedList;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * This field has the same name as ItemSpeedBinding.tvSpeed but refers to a TextView inside this
   * layout, found by searching only below this binding's root.
   */
  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * The parameters arrive in the same order in which bind finds the views. A type mismatch fails
   * to compile, but swapping two neighbouring views of one type in the call, such as clarity and
   * current or title and total, compiles and binds the wrong views.
   */
  private LayoutSpeedPlayerViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView clarity, @NonNull TextView current,
      @NonNull FrameLayout flSpeed, @NonNull FrameLayout flTopView, @NonNull ImageView fullscreen,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull ProgressBar loading, @NonNull ImageView poster, @NonNull TextView replayText,
      @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout,
      @NonNull RecyclerView rvSpeedList, @NonNull ImageView start,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView title, @NonNull TextView total, @NonNull TextView tvSpeed,
      @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.flSpeed = flSpeed;
    this.flTopView = flTopView;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rvSpeedList = rvSpeedList;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.tvSpeed = tvSpeed;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's RelativeLayout root rather than parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.layout_speed_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedPlayerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one has its resource name reported.
    int id;
    // id is reassigned before every lookup, so when a check breaks out of the labelled block, id
    // holds the view that was absent. Lookups run in field order, so only the first absent view is
    // reported: if both poster and title are missing, the message names poster's id.
    missingId: {
      id = ViewIds.back;
      // findChildViewById is generic, so its result is cast to the variable's type; a view with id
      // back that is not an ImageView throws ClassCastException here instead of reaching the null
      // check.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = ViewIds.battery_level;
      ImageView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = ViewIds.battery_time_layout;
      LinearLayout batteryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = ViewIds.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = ViewIds.clarity;
      TextView clarity = ViewBindings.findChildViewById(rootView, id);
      if (clarity == null) {
        break missingId;
      }

      id = ViewIds.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = ViewIds.fl_speed;
      FrameLayout flSpeed = ViewBindings.findChildViewById(rootView, id);
      if (flSpeed == null) {
        break missingId;
      }

      id = ViewIds.fl_top_view;
      FrameLayout flTopView = ViewBindings.findChildViewById(rootView, id);
      if (flTopView == null) {
        break missingId;
      }

      id = ViewIds.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = ViewIds.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = ViewIds.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = ViewIds.replay_text;
      TextView replayText = ViewBindings.findChildViewById(rootView, id);
      if (replayText == null) {
        break missingId;
      }

      id = ViewIds.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = ViewIds.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_speed_list;
      RecyclerView rvSpeedList = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeedList == null) {
        break missingId;
      }

      id = ViewIds.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = ViewIds.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = ViewIds.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The same id is also required by ItemSpeedBinding; here it must resolve to a TextView
      // inside this layout's tree.
      id = ViewIds.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = ViewIds.video_current_time;
      TextView videoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout; it runs
      // only after all 26 children have been found.
      return new LayoutSpeedPlayerViewBinding((RelativeLayout) rootView, back, backTiny,
          batteryLevel, batteryTimeLayout, bottomProgress, bottomSeekProgress, clarity, current,
          flSpeed, flTopView, fullscreen, layoutBottom, layoutTop, loading, poster, replayText,
          retryBtn, retryLayout, rvSpeedList, start, startLayout, surfaceContainer, title, total,
          tvSpeed, videoCurrentTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
