/*
 * Holds named int constants in one final class that cannot be instantiated, and every value here
 * starts with 0x7f0b. Most fields carry their value in the declaration and are compile-time
 * constants, copied into each reading class when that class is compiled. Ten fields are blank
 * finals that the static initializer assigns, so readers fetch them from this class at run time:
 * the seven activity_take_ fields plus camera_container_layout, item_pic and item_pic_por. Fields
 * run in name order, and their values rise along it.
 */
package app.res;

/**
 * 布局相关文件
 */
public final class LayoutRes2 {
    /**
     * With the constructor private and the class final, no instance or subclass can exist, and
     * callers reach the fields through the class name.
     */
    private LayoutRes2() {}

    /**
     * The first seventeen fields, whose names start with an underscore, take consecutive values
     * from 0x7f0b0000 to 0x7f0b0010, one step per field.
     */
    public static final int _xpopup_adapter_text=0x7f0b0000;

    public static final int _xpopup_adapter_text_match=0x7f0b0001;

    public static final int _xpopup_attach_impl_list=0x7f0b0002;

    public static final int _xpopup_attach_popup_view=0x7f0b0003;

    public static final int _xpopup_bottom_impl_list=0x7f0b0004;

    public static final int _xpopup_bottom_popup_view=0x7f0b0005;

    public static final int _xpopup_bubble_attach_popup_view=0x7f0b0006;

    public static final int _xpopup_center_impl_confirm=0x7f0b0007;

    public static final int _xpopup_center_impl_list=0x7f0b0008;

    public static final int _xpopup_center_impl_loading=0x7f0b0009;

    public static final int _xpopup_center_popup_view=0x7f0b000a;

    public static final int _xpopup_divider=0x7f0b000b;

    public static final int _xpopup_drawer_popup_view=0x7f0b000c;

    public static final int _xpopup_fullscreen_popup_view=0x7f0b000d;

    public static final int _xpopup_image_viewer_popup_view=0x7f0b000e;

    public static final int _xpopup_partshadow_popup_view=0x7f0b000f;

    public static final int _xpopup_position_popup_view=0x7f0b0010;

    /**
     * The twenty-eight abc_ fields continue the run without a gap, from 0x7f0b0011 through
     * 0x7f0b002c; for example, abc_tooltip is 0x7f0b0011 plus 27.
     */
    public static final int abc_action_bar_title_item=0x7f0b0011;

    public static final int abc_action_bar_up_container=0x7f0b0012;

    public static final int abc_action_menu_item_layout=0x7f0b0013;

    public static final int abc_action_menu_layout=0x7f0b0014;

    public static final int abc_action_mode_bar=0x7f0b0015;

    public static final int abc_action_mode_close_item_material=0x7f0b0016;

    public static final int abc_activity_chooser_view=0x7f0b0017;

    public static final int abc_activity_chooser_view_list_item=0x7f0b0018;

    public static final int abc_alert_dialog_button_bar_material=0x7f0b0019;

    public static final int abc_alert_dialog_material=0x7f0b001a;

    public static final int abc_alert_dialog_title_material=0x7f0b001b;

    public static final int abc_cascading_menu_item_layout=0x7f0b001c;

    public static final int abc_dialog_title_material=0x7f0b001d;

    public static final int abc_expanded_menu_layout=0x7f0b001e;

    public static final int abc_list_menu_item_checkbox=0x7f0b001f;

    public static final int abc_list_menu_item_icon=0x7f0b0020;

    public static final int abc_list_menu_item_layout=0x7f0b0021;

    public static final int abc_list_menu_item_radio=0x7f0b0022;

    public static final int abc_popup_menu_header_item_layout=0x7f0b0023;

    public static final int abc_popup_menu_item_layout=0x7f0b0024;

    public static final int abc_screen_content_include=0x7f0b0025;

    public static final int abc_screen_simple=0x7f0b0026;

    public static final int abc_screen_simple_overlay_action_mode=0x7f0b0027;

    public static final int abc_screen_toolbar=0x7f0b0028;

    public static final int abc_search_dropdown_item_icons_2line=0x7f0b0029;

    public static final int abc_search_view=0x7f0b002a;

    public static final int abc_select_dialog_material=0x7f0b002b;

    public static final int abc_tooltip=0x7f0b002c;

    /**
     * 相机布局
     */
    public static final int activity_camera_cropper=0x7f0b002f;

    /**
     * From here the steps between neighbouring values are uneven, such as 0x7f0b0036 to
     * 0x7f0b0041, so a value cannot be worked out from a field's position in the list.
     */
    public static final int activity_environment_config=0x7f0b0036;

    public static final int activity_image_browse_new=0x7f0b0041;

    public static final int activity_image_select=0x7f0b0042;

    public static final int activity_preview=0x7f0b004d;

    public static final int activity_scan=0x7f0b0050;

    /**
     * This field and the six activity_take_ fields below have no initializer. Their values,
     * 0x7f0b005b to 0x7f0b0061, come from the static block, which places them between
     * activity_scan at 0x7f0b0050 and adapter_folder at 0x7f0b006a in the rising order.
     */
    public static final int activity_take_photo;

    public static final int activity_take_photo_new;

    public static final int activity_take_photo_with_crop;

    public static final int activity_take_photo_x;

    /**
     * Because these blank finals are not constant expressions, they cannot be switch case labels
     * or annotation element values, while initialized fields such as activity_scan can.
     */
    public static final int activity_take_video;

    public static final int activity_take_video_review;

    /**
     * Reading this field from another class is an ordinary static field access, so the JVM
     * initializes this class first if it has not been initialized yet.
     */
    public static final int activity_take_video_x;

    /**图片目录*/
    public static final int adapter_folder=0x7f0b006a;

    /**图片详情*/
    public static final int adapter_images_item=0x7f0b006b;

    /**
     * brvah_quick_view_load_more, at 0x7f0b006f, is the last initialized value below 0x7f0b0070,
     * which the static block gives to camera_container_layout.
     */
    public static final int brvah_quick_view_load_more=0x7f0b006f;

    /**相机容器*/
    public static final int camera_container_layout;

    public static final int common_progress_dialog_layout=0x7f0b0071;

    public static final int crop_image_view=0x7f0b0073;

    public static final int custom_dialog=0x7f0b0074;

    /**
     * The fifteen design_ fields are consecutive, from 0x7f0b0075 through 0x7f0b0083.
     */
    public static final int design_bottom_navigation_item=0x7f0b0075;

    public static final int design_bottom_sheet_dialog=0x7f0b0076;

    public static final int design_layout_snackbar=0x7f0b0077;

    public static final int design_layout_snackbar_include=0x7f0b0078;

    public static final int design_layout_tab_icon=0x7f0b0079;

    public static final int design_layout_tab_text=0x7f0b007a;

    public static final int design_menu_item_action_area=0x7f0b007b;

    public static final int design_navigation_item=0x7f0b007c;

    public static final int design_navigation_item_header=0x7f0b007d;

    public static final int design_navigation_item_separator=0x7f0b007e;

    public static final int design_navigation_item_subheader=0x7f0b007f;

    public static final int design_navigation_menu=0x7f0b0080;

    public static final int design_navigation_menu_item=0x7f0b0081;

    public static final int design_text_input_end_icon=0x7f0b0082;

    public static final int design_text_input_start_icon=0x7f0b0083;

    public static final int dialog_audio_cover=0x7f0b0085;

    public static final int dialog_audio_record_view=0x7f0b0086;

    /**
     * dialog_image_select at 0x7f0b0094 is followed by dialog_modify_pwd at 0x7f0b0099 and
     * dialog_version_update at 0x7f0b00a9, so fields sharing a name prefix need not have adjacent
     * values.
     */
    public static final int dialog_image_select=0x7f0b0094;

    /**修改密码*/
    public static final int dialog_modify_pwd=0x7f0b0099;

    /**更新dialog*/
    public static final int dialog_version_update=0x7f0b00a9;

    /**
     * Values jump here from 0x7f0b00a9 to 0x7f0b015d. The ordering by name holds across the jump,
     * but nothing in the code checks it.
     */
    public static final int fragment_preview=0x7f0b015d;

    public static final int fragment_selector=0x7f0b017a;

    public static final int item_bottom_dialog=0x7f0b01ae;

    public static final int item_common_search_view=0x7f0b01b9;

    public static final int item_custom_keyboard_key=0x7f0b01c0;

    public static final int item_custom_keyboard_view=0x7f0b01c1;

    public static final int item_down_select_popup=0x7f0b01c2;

    public static final int item_label=0x7f0b0270;

    /**相册*/
    public static final int item_pic;

    /**
     * Like item_pic above, item_pic_por is a blank final. The static block gives the two fields
     * 0x7f0b0290 and 0x7f0b0291, between item_label at 0x7f0b0270 and item_popup at 0x7f0b0293.
     */
    public static final int item_pic_por;

    public static final int item_popup=0x7f0b0293;

    public static final int item_popup_icon=0x7f0b0294;

    public static final int item_preview=0x7f0b029d;

    public static final int item_refresh_recyclerview=0x7f0b02a0;

    public static final int layout_circle_audio_play_view_with_duration=0x7f0b02ea;

    public static final int layout_circle_audio_play_view_with_out_duraticon=0x7f0b02eb;

    public static final int layout_common_audio_record_view=0x7f0b02ec;

    /**
     * If the value of a field with an initializer changes here, other classes see the new value
     * only after they are recompiled, since the old number was copied into them.
     */
    public static final int layout_common_dialog=0x7f0b02ed;

    public static final int layout_common_header_view=0x7f0b02ee;

    public static final int layout_common_load_view=0x7f0b02ef;

    public static final int layout_common_progress_view=0x7f0b02f0;

    public static final int layout_context_popup=0x7f0b02f1;

    public static final int layout_down_select_popup=0x7f0b02f2;

    public static final int layout_empty_view_new=0x7f0b02f4;

    public static final int layout_empty_view_student=0x7f0b02f5;

    public static final int layout_empty_view_teacher=0x7f0b02f6;

    public static final int layout_hor_audio_play_view=0x7f0b030f;

    public static final int layout_no_data_tip=0x7f0b0315;

    public static final int layout_pop_right_text=0x7f0b031a;

    public static final int layout_popup_menu=0x7f0b031b;

    public static final int layout_popup_middle=0x7f0b031c;

    public static final int layout_popup_middle_multi=0x7f0b031d;

    public static final int layout_popup_right=0x7f0b031f;

    public static final int layout_score_custom_text_view=0x7f0b0332;

    public static final int layout_toast=0x7f0b0336;

    /**
     * The fourteen material_ fields run from 0x7f0b0339 through 0x7f0b0346, one apart.
     */
    public static final int material_chip_input_combo=0x7f0b0339;

    public static final int material_clock_display=0x7f0b033a;

    public static final int material_clock_display_divider=0x7f0b033b;

    public static final int material_clock_period_toggle=0x7f0b033c;

    public static final int material_clock_period_toggle_land=0x7f0b033d;

    public static final int material_clockface_textview=0x7f0b033e;

    public static final int material_clockface_view=0x7f0b033f;

    public static final int material_radial_view_group=0x7f0b0340;

    public static final int material_textinput_timepicker=0x7f0b0341;

    public static final int material_time_chip=0x7f0b0342;

    public static final int material_time_input=0x7f0b0343;

    public static final int material_timepicker=0x7f0b0344;

    public static final int material_timepicker_dialog=0x7f0b0345;

    public static final int material_timepicker_textinput_display=0x7f0b0346;

    /**
     * The twenty-eight mtrl_ fields run from 0x7f0b0360 through 0x7f0b037b without a gap; for
     * example, mtrl_picker_text_input_date_range is 0x7f0b0360 plus 27.
     */
    public static final int mtrl_alert_dialog=0x7f0b0360;

    public static final int mtrl_alert_dialog_actions=0x7f0b0361;

    public static final int mtrl_alert_dialog_title=0x7f0b0362;

    public static final int mtrl_alert_select_dialog_item=0x7f0b0363;

    public static final int mtrl_alert_select_dialog_multichoice=0x7f0b0364;

    public static final int mtrl_alert_select_dialog_singlechoice=0x7f0b0365;

    public static final int mtrl_calendar_day=0x7f0b0366;

    public static final int mtrl_calendar_day_of_week=0x7f0b0367;

    public static final int mtrl_calendar_days_of_week=0x7f0b0368;

    public static final int mtrl_calendar_horizontal=0x7f0b0369;

    public static final int mtrl_calendar_month=0x7f0b036a;

    public static final int mtrl_calendar_month_labeled=0x7f0b036b;

    public static final int mtrl_calendar_month_navigation=0x7f0b036c;

    public static final int mtrl_calendar_months=0x7f0b036d;

    public static final int mtrl_calendar_vertical=0x7f0b036e;

    public static final int mtrl_calendar_year=0x7f0b036f;

    public static final int mtrl_layout_snackbar=0x7f0b0370;

    public static final int mtrl_layout_snackbar_include=0x7f0b0371;

    public static final int mtrl_picker_actions=0x7f0b0372;

    public static final int mtrl_picker_dialog=0x7f0b0373;

    public static final int mtrl_picker_fullscreen=0x7f0b0374;

    public static final int mtrl_picker_header_dialog=0x7f0b0375;

    public static final int mtrl_picker_header_fullscreen=0x7f0b0376;

    public static final int mtrl_picker_header_selection_text=0x7f0b0377;

    public static final int mtrl_picker_header_title_text=0x7f0b0378;

    public static final int mtrl_picker_header_toggle=0x7f0b0379;

    public static final int mtrl_picker_text_input_date=0x7f0b037a;

    public static final int mtrl_picker_text_input_date_range=0x7f0b037b;

    /**
     * The fifteen notification_ fields continue straight on from 0x7f0b037c to 0x7f0b038a.
     */
    public static final int notification_action=0x7f0b037c;

    public static final int notification_action_tombstone=0x7f0b037d;

    public static final int notification_media_action=0x7f0b037e;

    public static final int notification_media_cancel_action=0x7f0b037f;

    public static final int notification_template_big_media=0x7f0b0380;

    public static final int notification_template_big_media_custom=0x7f0b0381;

    public static final int notification_template_big_media_narrow=0x7f0b0382;

    public static final int notification_template_big_media_narrow_custom=0x7f0b0383;

    public static final int notification_template_custom_big=0x7f0b0384;

    public static final int notification_template_icon_group=0x7f0b0385;

    public static final int notification_template_lines_media=0x7f0b0386;

    public static final int notification_template_media=0x7f0b0387;

    public static final int notification_template_media_custom=0x7f0b0388;

    public static final int notification_template_part_chronometer=0x7f0b0389;

    public static final int notification_template_part_time=0x7f0b038a;

    /**
     * pager_navigator_layout and pager_navigator_layout_no_scroll take 0x7f0b038b and 0x7f0b038c,
     * right after the last notification_ value.
     */
    public static final int pager_navigator_layout=0x7f0b038b;

    public static final int pager_navigator_layout_no_scroll=0x7f0b038c;

    /**
     * The seventeen picker_ fields take 0x7f0b0392 through 0x7f0b03a2 in order.
     */
    public static final int picker_activity_crop=0x7f0b0392;

    public static final int picker_activity_crop_cover=0x7f0b0393;

    public static final int picker_activity_fragment_wrapper=0x7f0b0394;

    public static final int picker_activity_multi_crop=0x7f0b0395;

    public static final int picker_activity_multipick=0x7f0b0396;

    public static final int picker_activity_preview=0x7f0b0397;

    public static final int picker_default_bottombar=0x7f0b0398;

    public static final int picker_default_titlebar=0x7f0b0399;

    public static final int picker_folder_item=0x7f0b039a;

    public static final int picker_image_grid_item=0x7f0b039b;

    public static final int picker_item=0x7f0b039c;

    public static final int picker_item_camera=0x7f0b039d;

    public static final int picker_item_image_set=0x7f0b039e;

    public static final int picker_item_root=0x7f0b039f;

    public static final int picker_redbook_titlebar=0x7f0b03a0;

    public static final int picker_wx_crop_titlebar=0x7f0b03a1;

    public static final int picker_wx_preview_bottombar=0x7f0b03a2;

    public static final int pop_page=0x7f0b03a3;

    /**
     * The eighteen fields from select_dialog_item_material to text_view_without_line_height take
     * 0x7f0b03b1 through 0x7f0b03c2 consecutively.
     */
    public static final int select_dialog_item_material=0x7f0b03b1;

    public static final int select_dialog_multichoice_material=0x7f0b03b2;

    public static final int select_dialog_singlechoice_material=0x7f0b03b3;

    public static final int support_simple_spinner_dropdown_item=0x7f0b03b4;

    public static final int test_action_chip=0x7f0b03b5;

    public static final int test_chip_zero_corner_radius=0x7f0b03b6;

    public static final int test_design_checkbox=0x7f0b03b7;

    public static final int test_design_radiobutton=0x7f0b03b8;

    public static final int test_reflow_chipgroup=0x7f0b03b9;

    public static final int test_toolbar=0x7f0b03ba;

    public static final int test_toolbar_custom_background=0x7f0b03bb;

    public static final int test_toolbar_elevation=0x7f0b03bc;

    public static final int test_toolbar_surface=0x7f0b03bd;

    public static final int text_view_with_line_height_from_appearance=0x7f0b03be;

    public static final int text_view_with_line_height_from_layout=0x7f0b03bf;

    public static final int text_view_with_line_height_from_style=0x7f0b03c0;

    public static final int text_view_with_theme_line_height=0x7f0b03c1;

    public static final int text_view_without_line_height=0x7f0b03c2;

    /**
     * view_header at 0x7f0b03d5 and vp_item_image at 0x7f0b03e5 follow the consecutive block that
     * ends at 0x7f0b03c2.
     */
    public static final int view_header=0x7f0b03d5;

    public static final int vp_item_image=0x7f0b03e5;

    /**
     * zxl_capture ends the list with the highest value, 0x7f0b03e7. The compiler would accept a
     * new field that repeats a value already used here.
     */
    public static final int zxl_capture=0x7f0b03e7;

    // 这些值在静态块中赋值，不作为编译期常量内联
    static {
        // The assignments run in the order the blank finals are declared. Each must happen exactly
        // once, since a static blank final that is left unassigned at the end of static
        // initialization, or assigned twice, is a compile error.
        activity_take_photo=0x7f0b005b;
        activity_take_photo_new=0x7f0b005c;
        activity_take_photo_with_crop=0x7f0b005d;
        activity_take_photo_x=0x7f0b005e;
        activity_take_video=0x7f0b005f;
        activity_take_video_review=0x7f0b0060;
        activity_take_video_x=0x7f0b0061;
        // Editing a value in this block reaches readers without recompiling them, because they
        // load it from this class when it is initialized.
        camera_container_layout=0x7f0b0070;
        item_pic=0x7f0b0290;
        // item_pic_por is the last blank final, so once this block finishes all ten fields hold
        // their values and any later read returns that same number.
        item_pic_por=0x7f0b0291;
    }
}
