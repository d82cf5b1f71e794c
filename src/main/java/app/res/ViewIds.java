/*
 * Re-exposes view ids of the app's layouts as constants of this package, each equal to the R.id
 * field of the same name, so code here can look views up without the app's R class.
 */
package app.res;

import com.brasavia.pptAssistant.R;

/**
 * An id is only a number: findViewById returns null when the inflated layout has no view with that
 * id, so each constant is valid only against a layout that declares it.
 */
public final class ViewIds {
    public static final int album_btn = R.id.album_btn;
    public static final int btn_record = R.id.btn_record;
    public static final int cameraView = R.id.cameraView;
    public static final int camera_btn = R.id.camera_btn;
    public static final int camera_cancel = R.id.camera_cancel;
    public static final int camera_close = R.id.camera_close;
    public static final int camera_container = R.id.camera_container;
    public static final int camera_guidance = R.id.camera_guidance;
    public static final int camera_light = R.id.camera_light;
    public static final int cl_black_tip = R.id.cl_black_tip;
    public static final int fl_take_photo = R.id.fl_take_photo;
    public static final int focusImageView = R.id.focusImageView;
    public static final int iv_album = R.id.iv_album;
    public static final int iv_clear = R.id.iv_clear;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_content = R.id.iv_content;
    public static final int iv_flash = R.id.iv_flash;
    public static final int iv_item_delete = R.id.iv_item_delete;
    public static final int iv_pic = R.id.iv_pic;
    public static final int iv_resume_or_pause = R.id.iv_resume_or_pause;
    public static final int iv_start_or_stop = R.id.iv_start_or_stop;
    public static final int iv_toggle = R.id.iv_toggle;
    public static final int iv_toggle_camera = R.id.iv_toggle_camera;
    public static final int ll_clear = R.id.ll_clear;
    public static final int preview_view = R.id.preview_view;
    public static final int recycler = R.id.recycler;
    public static final int rl_bottom = R.id.rl_bottom;
    public static final int rl_list = R.id.rl_list;
    /**
     * The stv_ ids are plain view ids like the rest; nothing here fixes which view class they
     * belong to, so a cast after lookup must match the layout.
     */
    public static final int stv_number = R.id.stv_number;
    public static final int stv_submit = R.id.stv_submit;
    public static final int stv_video_time = R.id.stv_video_time;
    public static final int tips_txt = R.id.tips_txt;
    public static final int toolLayout = R.id.toolLayout;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_complete = R.id.tv_complete;
    public static final int tv_explain = R.id.tv_explain;
    public static final int tv_re_take = R.id.tv_re_take;
    public static final int tv_scale = R.id.tv_scale;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_time_down = R.id.tv_time_down;
    public static final int tv_tip = R.id.tv_tip;
    public static final int tv_video_tip = R.id.tv_video_tip;
}
