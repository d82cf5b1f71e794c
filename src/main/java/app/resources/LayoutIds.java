/*
 * Holds the integer identifiers of layout resources, one public static final int per layout name,
 * sorted by name, with values that rise in the same order. Most fields get their value in their
 * own declaration, which makes them compile-time constants that the Java compiler copies into any
 * class that reads them. The rest are declared blank and assigned once in the static initializer,
 * so other classes read them at run time, after this class has been initialized. Changing an
 * inline value therefore needs every using class recompiled, while changing a value set in the
 * static block does not.
 */
package app.resources;

/**
 * application layout 常量类.
 *
 */
public final class LayoutIds {
    /**
     * Constants given a value here are constant variables, so callers hold a copied value rather
     * than a field read. For example, code that uses _xpopup_adapter_text keeps 2131427328 even if
     * this line later changes and only this class is rebuilt. The next name gets 2131427329, one
     * higher, matching its place in the sorted list.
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
    /**
     * Neighbouring names are not always one apart. For example, _xpopup_divider is 2131427339 and
     * _xpopup_drawer_popup_view is 2131427340, but other gaps appear further down, so code must
     * never compute one identifier from another by adding an offset.
     */
    public static final int _xpopup_divider = 2131427339;
    public static final int _xpopup_drawer_popup_view = 2131427340;
    public static final int _xpopup_fullscreen_popup_view = 2131427341;
    public static final int _xpopup_image_viewer_popup_view = 2131427342;
    public static final int _xpopup_partshadow_popup_view = 2131427343;
    public static final int _xpopup_position_popup_view = 2131427344;
    /**
     * The abc_ group continues straight on from the _xpopup_ group: _xpopup_position_popup_view
     * ends at 2131427344 and abc_action_bar_title_item takes 2131427345.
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
     * A value is skipped here: abc_tooltip is 2131427372 and activity_browser is 2131427374, so
     * 2131427373 names no field in this class.
     */
    public static final int activity_browser = 2131427374;
    public static final int activity_camera_cropper = 2131427375;
    public static final int activity_environment_config = 2131427382;
    public static final int activity_image_browse_new = 2131427393;
    public static final int activity_image_select = 2131427394;
    /**
     * Blank final assigned in the static block. Unlike its inline neighbours, it is not a constant
     * expression: it cannot be a case label in a switch, and reading it from another class forces
     * this class to initialize first. Its value, 2131427398, still falls between
     * activity_image_select (2131427394) and activity_preview (2131427405).
     */
    public static final int activity_login;
    public static final int activity_preview = 2131427405;
    public static final int activity_scan = 2131427408;
    public static final int activity_take_photo = 2131427419;
    public static final int activity_take_photo_new = 2131427420;
    public static final int activity_take_photo_with_crop = 2131427421;
    public static final int activity_take_photo_x = 2131427422;
    public static final int activity_take_video = 2131427423;
    public static final int activity_take_video_review = 2131427424;
    public static final int activity_take_video_x = 2131427425;
    /**
     * The jump from activity_take_video_x (2131427425) to adapter_folder (2131427434) is another
     * gap that does not belong to any field shown here.
     */
    public static final int adapter_folder = 2131427434;
    public static final int adapter_images_item = 2131427435;
    public static final int agentweb_error_page = 2131427436;
    public static final int agreement_dialog_layout = 2131427437;
    public static final int brvah_quick_view_load_more = 2131427439;
    public static final int camera_container_layout = 2131427440;
    public static final int common_progress_dialog_layout = 2131427441;
    public static final int crop_image_view = 2131427443;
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
    /**
     * Blank final, like activity_login. Its value, 2131427463, sits between
     * dialog_audio_record_view (2131427462) and dialog_image_select (2131427476).
     */
    public static final int dialog_auth;
    public static final int dialog_image_select = 2131427476;
    public static final int dialog_login_type_select;
    public static final int dialog_modify_pwd = 2131427481;
    public static final int dialog_version_update = 2131427497;
    /**
     * Starts a run of nine blank finals, fragment_city_search through fragment_login_xhwl. Each
     * one must be assigned exactly once in the static block, or the class will not compile.
     */
    public static final int fragment_city_search;
    public static final int fragment_city_select;
    public static final int fragment_edit_password;
    public static final int fragment_find_password;
    public static final int fragment_login;
    public static final int fragment_login_boya;
    public static final int fragment_login_land;
    public static final int fragment_login_nwfs;
    public static final int fragment_login_xhwl;
    /**
     * Holds an inline value even though the fields on either side are blank. Source order does not
     * matter to the compiler here, because each field's value comes only from its own initializer
     * or from its single static-block assignment.
     */
    public static final int fragment_mkwebview = 2131427646;
    public static final int fragment_njedu_login;
    public static final int fragment_preview = 2131427677;
    public static final int fragment_register_district;
    public static final int fragment_register_help;
    public static final int fragment_register_main;
    public static final int fragment_register_password;
    public static final int fragment_register_school;
    public static final int fragment_register_subject;
    public static final int fragment_register_user_name;
    public static final int fragment_school_search;
    public static final int fragment_selector = 2131427706;
    /**
     * The item_ group mixes inline values with blank finals: item_city_letter, item_city_select,
     * item_login_type_dialog, item_school_search and item_simple_string get their values in the
     * static block.
     */
    public static final int item_bottom_dialog = 2131427758;
    public static final int item_city_letter;
    public static final int item_city_select;
    public static final int item_common_search_view = 2131427769;
    public static final int item_custom_keyboard_key = 2131427776;
    public static final int item_custom_keyboard_view = 2131427777;
    public static final int item_down_select_popup = 2131427778;
    /**
     * A large gap comes before this field: item_down_select_popup is 2131427778 and item_label is
     * 2131427952.
     */
    public static final int item_label = 2131427952;
    public static final int item_login_type_dialog;
    public static final int item_more_popup = 2131427965;
    public static final int item_pic = 2131427984;
    public static final int item_pic_por = 2131427985;
    public static final int item_popup = 2131427987;
    public static final int item_popup_icon = 2131427988;
    public static final int item_preview = 2131427997;
    public static final int item_refresh_recyclerview = 2131428000;
    public static final int item_school_search;
    public static final int item_simple_string;
    /**
     * The layout_ group opens at 2131428074, after item_simple_string (2131428028).
     * layout_input_view and layout_no_city are the only blank finals in this group.
     */
    public static final int layout_circle_audio_play_view_with_duration = 2131428074;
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
    public static final int layout_input_view;
    public static final int layout_mkwebview_more = 2131428115;
    public static final int layout_no_city;
    public static final int layout_no_data_tip = 2131428117;
    public static final int layout_pop_right_text = 2131428122;
    public static final int layout_popup_menu = 2131428123;
    public static final int layout_popup_middle = 2131428124;
    public static final int layout_popup_middle_multi = 2131428125;
    public static final int layout_popup_right = 2131428127;
    public static final int layout_score_custom_text_view = 2131428146;
    public static final int layout_toast = 2131428150;
    /**
     * From here to the end of the notification_ group, each value is one higher than the one
     * before. For example, material_chip_input_combo is 2131428153 and
     * notification_template_part_time is 2131428234.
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
     * The md_ names run from 2131428167 to 2131428191 with no gaps, so this group is 25
     * consecutive identifiers.
     */
    public static final int md_dialog_basic = 2131428167;
    public static final int md_dialog_basic_check = 2131428168;
    public static final int md_dialog_colorchooser = 2131428169;
    public static final int md_dialog_custom = 2131428170;
    public static final int md_dialog_input = 2131428171;
    public static final int md_dialog_input_check = 2131428172;
    public static final int md_dialog_list = 2131428173;
    public static final int md_dialog_list_check = 2131428174;
    public static final int md_dialog_progress = 2131428175;
    public static final int md_dialog_progress_indeterminate = 2131428176;
    public static final int md_dialog_progress_indeterminate_horizontal = 2131428177;
    public static final int md_listitem = 2131428178;
    public static final int md_listitem_multichoice = 2131428179;
    public static final int md_listitem_singlechoice = 2131428180;
    public static final int md_preference_custom = 2131428181;
    public static final int md_simplelist_item = 2131428182;
    public static final int md_stub_actionbuttons = 2131428183;
    public static final int md_stub_colorchooser_custom = 2131428184;
    public static final int md_stub_colorchooser_grid = 2131428185;
    public static final int md_stub_inputpref = 2131428186;
    public static final int md_stub_progress = 2131428187;
    public static final int md_stub_progress_indeterminate = 2131428188;
    public static final int md_stub_progress_indeterminate_horizontal = 2131428189;
    public static final int md_stub_titleframe = 2131428190;
    public static final int md_stub_titleframe_lesspadding = 2131428191;
    /**
     * The mtrl_ group follows straight on from md_stub_titleframe_lesspadding (2131428191),
     * starting at 2131428192.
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
    /**
     * The pager_ and picker_ groups are separated by a gap, from 2131428236 to 2131428242.
     */
    public static final int pager_navigator_layout = 2131428235;
    public static final int pager_navigator_layout_no_scroll = 2131428236;
    public static final int picker_activity_crop = 2131428242;
    public static final int picker_activity_crop_cover = 2131428243;
    public static final int picker_activity_fragment_wrapper = 2131428244;
    public static final int picker_activity_multi_crop = 2131428245;
    public static final int picker_activity_multipick = 2131428246;
    public static final int picker_activity_preview = 2131428247;
    public static final int picker_default_bottombar = 2131428248;
    public static final int picker_default_titlebar = 2131428249;
    public static final int picker_folder_item = 2131428250;
    public static final int picker_image_grid_item = 2131428251;
    public static final int picker_item = 2131428252;
    public static final int picker_item_camera = 2131428253;
    public static final int picker_item_image_set = 2131428254;
    public static final int picker_item_root = 2131428255;
    public static final int picker_redbook_titlebar = 2131428256;
    public static final int picker_wx_crop_titlebar = 2131428257;
    public static final int picker_wx_preview_bottombar = 2131428258;
    public static final int pop_page = 2131428259;
    /**
     * Blank final, set to 2131428271 in the static block. That puts it between pop_page
     * (2131428259) and select_dialog_item_material (2131428273).
     */
    public static final int register_setp_view;
    public static final int select_dialog_item_material = 2131428273;
    public static final int select_dialog_multichoice_material = 2131428274;
    public static final int select_dialog_singlechoice_material = 2131428275;
    public static final int support_simple_spinner_dropdown_item = 2131428276;
    /**
     * The test_ and text_view_ names hold ordinary inline values, and nothing in their
     * declarations sets them apart from the rest.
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
     * Another gap: text_view_without_line_height is 2131428290 and view_header is 2131428309.
     */
    public static final int view_header = 2131428309;
    public static final int vp_item_image = 2131428325;
    /**
     * Blank final assigned in the static block. It is the last such field, taking 2131428326, one
     * below zxl_capture.
     */
    public static final int web_error_page;
    /**
     * Holds the largest value here, 2131428327. That is still below Integer.MAX_VALUE
     * (2147483647), so every identifier fits in an int without overflow.
     */
    public static final int zxl_capture = 2131428327;

    static {
        // Runs once, when the class is initialized, and gives each blank final its only value.
        // Deleting an assignment, or adding a second one for the same field, is a compile error.
        // The order of these statements does not affect any result, because none of them reads
        // another field.
        activity_login = 2131427398;
        dialog_auth = 2131427463;
        dialog_login_type_select = 2131427479;
        fragment_city_search = 2131427510;
        fragment_city_select = 2131427511;
        fragment_edit_password = 2131427524;
        fragment_find_password = 2131427543;
        // The five fragment_login fields take consecutive values, 2131427635 to 2131427639.
        // fragment_njedu_login then jumps to 2131427653.
        fragment_login = 2131427635;
        fragment_login_boya = 2131427636;
        fragment_login_land = 2131427637;
        fragment_login_nwfs = 2131427638;
        fragment_login_xhwl = 2131427639;
        fragment_njedu_login = 2131427653;
        // The seven fragment_register_ fields are consecutive, from 2131427678 for district to
        // 2131427684 for user_name. They start right after fragment_preview (2131427677), which
        // keeps its inline value.
        fragment_register_district = 2131427678;
        fragment_register_help = 2131427679;
        fragment_register_main = 2131427680;
        fragment_register_password = 2131427681;
        fragment_register_school = 2131427682;
        fragment_register_subject = 2131427683;
        fragment_register_user_name = 2131427684;
        fragment_school_search = 2131427702;
        // The two city item values, 2131427759 and 2131427760, follow item_bottom_dialog
        // (2131427758) and come before item_common_search_view (2131427769).
        item_city_letter = 2131427759;
        item_city_select = 2131427760;
        item_login_type_dialog = 2131427957;
        item_school_search = 2131428010;
        item_simple_string = 2131428028;
        // These two values, 2131428113 and 2131428116, slot between the inline layout_ values at
        // 2131428111, 2131428115 and 2131428117.
        layout_input_view = 2131428113;
        layout_no_city = 2131428116;
        register_setp_view = 2131428271;
        web_error_page = 2131428326;
    }


    /**
     * Private so the class cannot be instantiated; together with the final modifier, this leaves
     * the class with only its static fields.
     */
    private LayoutIds() {
    }

}
