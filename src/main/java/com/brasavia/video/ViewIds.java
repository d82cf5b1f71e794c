/*
 * Copies view ids from the app's R class into constants of the video package, so code there can
 * name the player layout's views without its own R class.
 */
package com.brasavia.video;

import com.brasavia.pptAssistant.R;

/**
 * Only static fields, each set when the class is loaded. Every value equals the matching R.id
 * value, so a lookup with either id finds the same view.
 */
public final class ViewIds {
    public static final int back = R.id.back;
    public static final int back_tiny = R.id.back_tiny;
    public static final int battery_level = R.id.battery_level;
    public static final int battery_time_layout = R.id.battery_time_layout;
    public static final int bottom_progress = R.id.bottom_progress;
    public static final int bottom_seek_progress = R.id.bottom_seek_progress;
    public static final int clarity = R.id.clarity;
    public static final int current = R.id.current;
    public static final int fl_speed = R.id.fl_speed;
    public static final int fl_top_view = R.id.fl_top_view;
    public static final int fullscreen = R.id.fullscreen;
    public static final int layout_bottom = R.id.layout_bottom;
    public static final int layout_top = R.id.layout_top;
    public static final int loading = R.id.loading;
    public static final int poster = R.id.poster;
    public static final int replay_text = R.id.replay_text;
    public static final int retry_btn = R.id.retry_btn;
    public static final int retry_layout = R.id.retry_layout;
    public static final int rv_speed_list = R.id.rv_speed_list;
    public static final int start = R.id.start;
    public static final int start_layout = R.id.start_layout;
    public static final int surface_container = R.id.surface_container;
    public static final int title = R.id.title;
    public static final int total = R.id.total;
    public static final int tv_speed = R.id.tv_speed;
    public static final int video_current_time = R.id.video_current_time;
    public static final int videoplayer = R.id.videoplayer;
}
