/*
 * Holds a fixed table of named int identifiers for screen layouts, kept in a final class with a
 * private constructor and only static fields. The values run from 2131427328 to 2131428327, rise
 * strictly in declaration order and never repeat, and they do not overlap the image identifiers in
 * the sibling class. Most fields are compile-time constants that the compiler copies into every
 * caller. Ten blank finals are the exception; the static initializer at the end assigns them, so
 * they are read only after this class has been initialized.
 */
package com.drabelia.paperpen;

/**
 * Callers only read fields, so there is no state to manage and no call order to respect.
 */
public final class PaperPenLayouts {
    /**
     * The lowest value in this class; each following declaration, including those assigned in the
     * static block, has a larger value.
     */
    public static final int _xpopup_adapter_text = 2131427328;

    public static final int _xpopup_adapter_text_match = 2131427329;

    public static final int _xpopup_attach_impl_list = 2131427330;

    public static final int _xpopup_attach_popup_view = 2131427331;

    public static final int _xpopup_bottom_impl_list = 2131427332;

    public static final int _xpopup_bottom_popup_view = 2131427333;

    public static final int _xpopup_bubble_attach_popup_view = 2131427334;

    public static final int _xpopup_center_impl_confirm = 2131427335;

    public static final int _xpopup_center_impl_list = 2131427336;

    public static final int _xpopup_center_impl_loading = 2131427337;

    public static final int _xpopup_center_popup_view = 2131427338;

    public static final int _xpopup_divider = 2131427339;

    public static final int _xpopup_drawer_popup_view = 2131427340;

    public static final int _xpopup_fullscreen_popup_view = 2131427341;

    public static final int _xpopup_image_viewer_popup_view = 2131427342;

    public static final int _xpopup_partshadow_popup_view = 2131427343;

    public static final int _xpopup_position_popup_view = 2131427344;

    /**
     * The run starting here climbs by exactly one per field, from 2131427345 through 2131427372 at
     * abc_tooltip.
     */
    public static final int abc_action_bar_title_item = 2131427345;

    public static final int abc_action_bar_up_container = 2131427346;

    public static final int abc_action_menu_item_layout = 2131427347;

    public static final int abc_action_menu_layout = 2131427348;

    public static final int abc_action_mode_bar = 2131427349;

    public static final int abc_action_mode_close_item_material = 2131427350;

    public static final int abc_activity_chooser_view = 2131427351;

    public static final int abc_activity_chooser_view_list_item = 2131427352;

    public static final int abc_alert_dialog_button_bar_material = 2131427353;

    public static final int abc_alert_dialog_material = 2131427354;

    public static final int abc_alert_dialog_title_material = 2131427355;

    public static final int abc_cascading_menu_item_layout = 2131427356;

    public static final int abc_dialog_title_material = 2131427357;

    public static final int abc_expanded_menu_layout = 2131427358;

    public static final int abc_list_menu_item_checkbox = 2131427359;

    public static final int abc_list_menu_item_icon = 2131427360;

    public static final int abc_list_menu_item_layout = 2131427361;

    public static final int abc_list_menu_item_radio = 2131427362;

    public static final int abc_popup_menu_header_item_layout = 2131427363;

    public static final int abc_popup_menu_item_layout = 2131427364;

    public static final int abc_screen_content_include = 2131427365;

    public static final int abc_screen_simple = 2131427366;

    public static final int abc_screen_simple_overlay_action_mode = 2131427367;

    public static final int abc_screen_toolbar = 2131427368;

    public static final int abc_search_dropdown_item_icons_2line = 2131427369;

    public static final int abc_search_view = 2131427370;

    public static final int abc_select_dialog_material = 2131427371;

    public static final int abc_tooltip = 2131427372;

    /**
     * Values need not be consecutive: 2131427373 is skipped between abc_tooltip and this field,
     * yet the ascending order still holds.
     */
    public static final int activity_browser = 2131427374;

    public static final int activity_environment_config = 2131427382;

    public static final int activity_scan = 2131427408;

    public static final int agentweb_error_page = 2131427436;

    public static final int brvah_quick_view_load_more = 2131427439;

    public static final int common_progress_dialog_layout = 2131427441;

    public static final int custom_dialog = 2131427444;

    public static final int design_bottom_navigation_item = 2131427445;

    public static final int design_bottom_sheet_dialog = 2131427446;

    public static final int design_layout_snackbar = 2131427447;

    public static final int design_layout_snackbar_include = 2131427448;

    public static final int design_layout_tab_icon = 2131427449;

    public static final int design_layout_tab_text = 2131427450;

    public static final int design_menu_item_action_area = 2131427451;

    public static final int design_navigation_item = 2131427452;

    public static final int design_navigation_item_header = 2131427453;

    public static final int design_navigation_item_separator = 2131427454;

    public static final int design_navigation_item_subheader = 2131427455;

    public static final int design_navigation_menu = 2131427456;

    public static final int design_navigation_menu_item = 2131427457;

    public static final int design_text_input_end_icon = 2131427458;

    public static final int design_text_input_start_icon = 2131427459;

    public static final int dialog_audio_cover = 2131427461;

    public static final int dialog_audio_record_view = 2131427462;

    public static final int dialog_image_select = 2131427476;

    public static final int dialog_modify_pwd = 2131427481;

    public static final int dialog_version_update = 2131427497;

    /**
     * Jumps from 2131427497 on the previous field to 2131427646, showing how wide the gaps between
     * neighbours can be.
     */
    public static final int fragment_mkwebview = 2131427646;

    /**
     * First of six consecutive blank finals, whose values come from the static block. Each one
     * lies between its neighbours: 2131427663 through 2131427671, after fragment_mkwebview's
     * 2131427646 and before item_bottom_dialog's 2131427758. None of them is a constant
     * expression, so none can serve as a switch case label.
     */
    public static final int fragment_pen_correct;

    public static final int fragment_pen_image;

    public static final int fragment_pen_offlinedata_upload;

    public static final int fragment_pen_search;

    public static final int fragment_pen_setting;

    public static final int fragment_pen_track;

    /**
     * Declared right after the six static-assigned fields above; its value, 2131427758, is larger
     * than the last of them (2131427671), so ordering holds across both assignment styles.
     */
    public static final int item_bottom_dialog = 2131427758;

    public static final int item_common_search_view = 2131427769;

    public static final int item_custom_keyboard_key = 2131427776;

    public static final int item_custom_keyboard_view = 2131427777;

    public static final int item_down_select_popup = 2131427778;

    public static final int item_more_popup = 2131427965;

    /**
     * A blank final that gets 2131427979 in the static block, between item_more_popup at
     * 2131427965 and item_popup at 2131427987; item_pen_offlinedata below gets the next value,
     * 2131427980.
     */
    public static final int item_pen_device;

    public static final int item_pen_offlinedata;

    public static final int item_popup = 2131427987;

    public static final int item_popup_icon = 2131427988;

    /**
     * 2131428000 is followed by layout_circle_audio_play_view_with_duration at 2131428074, so the
     * ordering follows the field name rather than a shared prefix such as item_ or layout_.
     */
    public static final int item_refresh_recyclerview = 2131428000;

    public static final int layout_circle_audio_play_view_with_duration = 2131428074;

    /**
     * The spelling of this name is part of the API: any rename must change every caller too,
     * because lookups are by field name.
     */
    public static final int layout_circle_audio_play_view_with_out_duraticon = 2131428075;

    public static final int layout_common_audio_record_view = 2131428076;

    public static final int layout_common_dialog = 2131428077;

    public static final int layout_common_header_view = 2131428078;

    public static final int layout_common_load_view = 2131428079;

    public static final int layout_common_progress_view = 2131428080;

    public static final int layout_context_popup = 2131428081;

    public static final int layout_down_select_popup = 2131428082;

    public static final int layout_empty_view_new = 2131428084;

    public static final int layout_empty_view_student = 2131428085;

    public static final int layout_empty_view_teacher = 2131428086;

    public static final int layout_hor_audio_play_view = 2131428111;

    public static final int layout_mkwebview_more = 2131428115;

    public static final int layout_no_data_tip = 2131428117;

    /**
     * A blank final assigned 2131428121 in the static block, which places it after
     * layout_no_data_tip (2131428117) and one below layout_pop_right_text (2131428122).
     */
    public static final int layout_pen_shutdown_time_dialog;

    public static final int layout_pop_right_text = 2131428122;

    public static final int layout_popup_menu = 2131428123;

    public static final int layout_popup_middle = 2131428124;

    public static final int layout_popup_middle_multi = 2131428125;

    public static final int layout_popup_right = 2131428127;

    public static final int layout_score_custom_text_view = 2131428146;

    public static final int layout_toast = 2131428150;

    /**
     * A blank final assigned 2131428151 in the static block, one above layout_toast (2131428150)
     * and two below material_chip_input_combo (2131428153).
     */
    public static final int layout_un_bind_pen;

    /**
     * From here, the material_ and then the mtrl_ prefixed fields again rise by one per field, up
     * to mtrl_picker_text_input_date_range at 2131428219.
     */
    public static final int material_chip_input_combo = 2131428153;

    public static final int material_clock_display = 2131428154;

    public static final int material_clock_display_divider = 2131428155;

    public static final int material_clock_period_toggle = 2131428156;

    public static final int material_clock_period_toggle_land = 2131428157;

    public static final int material_clockface_textview = 2131428158;

    public static final int material_clockface_view = 2131428159;

    public static final int material_radial_view_group = 2131428160;

    public static final int material_textinput_timepicker = 2131428161;

    public static final int material_time_chip = 2131428162;

    public static final int material_time_input = 2131428163;

    public static final int material_timepicker = 2131428164;

    public static final int material_timepicker_dialog = 2131428165;

    public static final int material_timepicker_textinput_display = 2131428166;

    public static final int mtrl_alert_dialog = 2131428192;

    public static final int mtrl_alert_dialog_actions = 2131428193;

    public static final int mtrl_alert_dialog_title = 2131428194;

    public static final int mtrl_alert_select_dialog_item = 2131428195;

    public static final int mtrl_alert_select_dialog_multichoice = 2131428196;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131428197;

    public static final int mtrl_calendar_day = 2131428198;

    public static final int mtrl_calendar_day_of_week = 2131428199;

    public static final int mtrl_calendar_days_of_week = 2131428200;

    public static final int mtrl_calendar_horizontal = 2131428201;

    public static final int mtrl_calendar_month = 2131428202;

    public static final int mtrl_calendar_month_labeled = 2131428203;

    public static final int mtrl_calendar_month_navigation = 2131428204;

    public static final int mtrl_calendar_months = 2131428205;

    public static final int mtrl_calendar_vertical = 2131428206;

    public static final int mtrl_calendar_year = 2131428207;

    public static final int mtrl_layout_snackbar = 2131428208;

    public static final int mtrl_layout_snackbar_include = 2131428209;

    public static final int mtrl_picker_actions = 2131428210;

    public static final int mtrl_picker_dialog = 2131428211;

    public static final int mtrl_picker_fullscreen = 2131428212;

    public static final int mtrl_picker_header_dialog = 2131428213;

    public static final int mtrl_picker_header_fullscreen = 2131428214;

    public static final int mtrl_picker_header_selection_text = 2131428215;

    public static final int mtrl_picker_header_title_text = 2131428216;

    public static final int mtrl_picker_header_toggle = 2131428217;

    public static final int mtrl_picker_text_input_date = 2131428218;

    public static final int mtrl_picker_text_input_date_range = 2131428219;

    /**
     * Continues the same one-step run without a gap: notification_action is 2131428220, directly
     * after mtrl_picker_text_input_date_range.
     */
    public static final int notification_action = 2131428220;

    public static final int notification_action_tombstone = 2131428221;

    public static final int notification_media_action = 2131428222;

    public static final int notification_media_cancel_action = 2131428223;

    public static final int notification_template_big_media = 2131428224;

    public static final int notification_template_big_media_custom = 2131428225;

    public static final int notification_template_big_media_narrow = 2131428226;

    public static final int notification_template_big_media_narrow_custom = 2131428227;

    public static final int notification_template_custom_big = 2131428228;

    public static final int notification_template_icon_group = 2131428229;

    public static final int notification_template_lines_media = 2131428230;

    public static final int notification_template_media = 2131428231;

    public static final int notification_template_media_custom = 2131428232;

    public static final int notification_template_part_chronometer = 2131428233;

    public static final int notification_template_part_time = 2131428234;

    public static final int pager_navigator_layout = 2131428235;

    public static final int pager_navigator_layout_no_scroll = 2131428236;

    public static final int select_dialog_item_material = 2131428273;

    public static final int select_dialog_multichoice_material = 2131428274;

    public static final int select_dialog_singlechoice_material = 2131428275;

    public static final int support_simple_spinner_dropdown_item = 2131428276;

    /**
     * These test_ names are ordinary constants like the rest: public, final and readable from any
     * caller.
     */
    public static final int test_action_chip = 2131428277;

    public static final int test_chip_zero_corner_radius = 2131428278;

    public static final int test_design_checkbox = 2131428279;

    public static final int test_design_radiobutton = 2131428280;

    public static final int test_reflow_chipgroup = 2131428281;

    public static final int test_toolbar = 2131428282;

    public static final int test_toolbar_custom_background = 2131428283;

    public static final int test_toolbar_elevation = 2131428284;

    public static final int test_toolbar_surface = 2131428285;

    public static final int text_view_with_line_height_from_appearance = 2131428286;

    public static final int text_view_with_line_height_from_layout = 2131428287;

    public static final int text_view_with_line_height_from_style = 2131428288;

    public static final int text_view_with_theme_line_height = 2131428289;

    public static final int text_view_without_line_height = 2131428290;

    /**
     * 2131428309 leaves a gap of eighteen before zxl_capture, the last field.
     */
    public static final int view_header = 2131428309;

    /**
     * At 2131428327 this is the highest value declared here.
     */
    public static final int zxl_capture = 2131428327;

    static {
        // Runs once when the class is initialized and assigns each of the ten blank finals exactly
        // once. Java rejects a missing or repeated assignment at compile time. Moving one of these
        // values into its declaration would make that field a compile-time constant, which callers
        // would then copy in when they are compiled.
        fragment_pen_correct = 2131427663;
        fragment_pen_image = 2131427666;
        fragment_pen_offlinedata_upload = 2131427668;
        fragment_pen_search = 2131427669;
        fragment_pen_setting = 2131427670;
        fragment_pen_track = 2131427671;
        item_pen_device = 2131427979;
        item_pen_offlinedata = 2131427980;
        layout_pen_shutdown_time_dialog = 2131428121;
        layout_un_bind_pen = 2131428151;
    }

    /**
     * Never called; it exists only so that no instance of this holder can be created.
     */
    private PaperPenLayouts() {
    }
}
