/*
 * Holds integer identifiers for layout resources under readable names. The binding classes in the
 * databinding package pass LayoutIds.activity_speed_video_play, LayoutIds.item_speed and
 * LayoutIds.layout_speed_player_view to LayoutInflater.inflate instead of a bare number. The class
 * is a plain table: a private constructor, no methods, and no state beyond one constant per layout
 * name. The values rise strictly in the same order as the names sort, so no two entries share a
 * value, but there are gaps, so a new value cannot be worked out from its neighbours.
 */
package com.brasavia.video;

public final class LayoutIds {
    /**
     * Together with the final modifier, the private constructor stops the class from being
     * instantiated or extended; every member is read statically as LayoutIds.name.
     */
    private LayoutIds(){

    }
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant:
     * javac copies the number into every class that reads it, so changing a value here has no
     * effect on compiled callers until they are recompiled. A value must equal the identifier that
     * the app's resources give that layout; otherwise LayoutInflater.inflate loads a different
     * layout or throws Resources.NotFoundException.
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
     * The abc_ entries continue the opening run without a gap, from 2131427345 to 2131427372 at
     * abc_tooltip, so the first 45 fields hold consecutive values.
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
     * The first gap is here: the value jumps from 2131427372 to 2131427414. This entry, item_speed
     * and layout_speed_player_view are the three that the binding classes inflate, so renaming or
     * removing any of them breaks those classes at compile time.
     */
    public static final int activity_speed_video_play =  2131427414;
    public static final int brvah_quick_view_load_more = 2131427439;
    public static final int custom_dialog = 2131427444;
    /**
     * The design_ entries form another consecutive run, 2131427445 through 2131427459, fifteen
     * values; custom_dialog just before them sits at 2131427444.
     */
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
    /**
     * item_speed sits at 2131428039, far above the previous entry; ItemSpeedBinding inflates it
     * and then requires a TextView with id ViewIds.tv_speed inside it.
     */
    public static final int item_speed =  2131428039;
    /**
     * The jz_ entries run consecutively from 2131428067 to 2131428072, six values.
     */
    public static final int jz_dialog_brightness = 2131428067;
    public static final int jz_dialog_progress = 2131428068;
    public static final int jz_dialog_volume = 2131428069;
    public static final int jz_layout_clarity = 2131428070;
    public static final int jz_layout_clarity_item = 2131428071;
    public static final int jz_layout_std = 2131428072;
    public static final int layout_common_dialog = 2131428077;
    public static final int layout_common_load_view = 2131428079;
    public static final int layout_common_progress_view = 2131428080;
    /**
     * layout_speed_player_view is inflated by LayoutSpeedPlayerViewBinding, whose bind requires 26
     * child views with ids from ViewIds to be present under its root. The layout_ values around it
     * skip numbers: 2131428077, 2131428079, 2131428080, then this one, then 2131428150.
     */
    public static final int layout_speed_player_view =  2131428148;
    public static final int layout_toast = 2131428150;
    /**
     * The material_ entries run consecutively from 2131428153 to 2131428166, fourteen values.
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
    /**
     * The mtrl_ entries are 28 consecutive values from 2131428192 to 2131428219, and the first two
     * notification_ entries continue the run at 2131428220 and 2131428221.
     */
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
    public static final int notification_action = 2131428220;
    public static final int notification_action_tombstone = 2131428221;
    /**
     * The notification_ values then jump in pairs: 2131428228 and 2131428229 here, then 2131428233
     * and 2131428234.
     */
    public static final int notification_template_custom_big = 2131428228;
    public static final int notification_template_icon_group = 2131428229;
    public static final int notification_template_part_chronometer = 2131428233;
    public static final int notification_template_part_time = 2131428234;
    /**
     * The last run is consecutive again, 2131428273 to 2131428290, across the select_dialog_,
     * support_, test_ and text_view_ entries: eighteen values ending at the highest value in the
     * class.
     */
    public static final int select_dialog_item_material = 2131428273;
    public static final int select_dialog_multichoice_material = 2131428274;
    public static final int select_dialog_singlechoice_material = 2131428275;
    public static final int support_simple_spinner_dropdown_item = 2131428276;
    public static final int test_action_chip = 2131428277;
    public static final int test_chip_zero_corner_radius = 2131428278;
    public static final int test_design_checkbox = 2131428279;
    public static final int test_design_radiobutton = 2131428280;
    public static final int test_reflow_chipgroup = 2131428281;
    public static final int test_toolbar = 2131428282;
    public static final int test_toolbar_custom_background = 2131428283;
    public static final int test_toolbar_elevation = 2131428284;
    public static final int test_toolbar_surface = 2131428285;
    /**
     * Every field has type int, so swapping two similar names at a call site, such as these
     * text_view_ entries, still compiles and silently inflates the other layout.
     */
    public static final int text_view_with_line_height_from_appearance = 2131428286;
    public static final int text_view_with_line_height_from_layout = 2131428287;
    public static final int text_view_with_line_height_from_style = 2131428288;
    public static final int text_view_with_theme_line_height = 2131428289;
    public static final int text_view_without_line_height = 2131428290;
}
