/*
 * Holds named int ids as compile-time constants of a final class with a private constructor. Every
 * value has 0x7f0b in its high 16 bits. The literals mix hex and decimal, but once converted they
 * rise strictly in declaration order, which is also name order. Every field is a constant
 * variable, so the Java compiler may copy its value into the classes that read it. Changing a
 * value here therefore takes effect there only when those classes are recompiled.
 */
package app.res2;

public final class LayoutIds {

  /**
   * The ids start at the bottom of the range: 0x7f0b0000 is entry 0. The seventeen _xpopup_ names
   * fill entries 0x0000 through 0x0010 with no gaps.
   */
  public static final int _xpopup_adapter_text = 0x7f0b0000;
  public static final int _xpopup_adapter_text_match = 0x7f0b0001;
  public static final int _xpopup_attach_impl_list = 0x7f0b0002;
  public static final int _xpopup_attach_popup_view = 0x7f0b0003;
  public static final int _xpopup_bottom_impl_list = 0x7f0b0004;
  public static final int _xpopup_bottom_popup_view = 0x7f0b0005;
  public static final int _xpopup_bubble_attach_popup_view = 0x7f0b0006;
  public static final int _xpopup_center_impl_confirm = 0x7f0b0007;
  public static final int _xpopup_center_impl_list = 0x7f0b0008;
  public static final int _xpopup_center_impl_loading = 0x7f0b0009;
  public static final int _xpopup_center_popup_view = 0x7f0b000a;
  public static final int _xpopup_divider = 0x7f0b000b;
  public static final int _xpopup_drawer_popup_view = 0x7f0b000c;
  public static final int _xpopup_fullscreen_popup_view = 0x7f0b000d;
  public static final int _xpopup_image_viewer_popup_view = 0x7f0b000e;
  public static final int _xpopup_partshadow_popup_view = 0x7f0b000f;
  public static final int _xpopup_position_popup_view = 0x7f0b0010;
  /**
   * The abc_ names continue without a gap from 0x0011 to 0x002c. No field here holds 0x002d, so
   * activity_browser starts at 0x002e.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0011;
  public static final int abc_action_bar_up_container = 0x7f0b0012;
  public static final int abc_action_menu_item_layout = 0x7f0b0013;
  public static final int abc_action_menu_layout = 0x7f0b0014;
  public static final int abc_action_mode_bar = 0x7f0b0015;
  public static final int abc_action_mode_close_item_material = 0x7f0b0016;
  public static final int abc_activity_chooser_view = 0x7f0b0017;
  public static final int abc_activity_chooser_view_list_item = 0x7f0b0018;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0019;
  public static final int abc_alert_dialog_material = 0x7f0b001a;
  public static final int abc_alert_dialog_title_material = 0x7f0b001b;
  public static final int abc_cascading_menu_item_layout = 0x7f0b001c;
  public static final int abc_dialog_title_material = 0x7f0b001d;
  public static final int abc_expanded_menu_layout = 0x7f0b001e;
  public static final int abc_list_menu_item_checkbox = 0x7f0b001f;
  public static final int abc_list_menu_item_icon = 0x7f0b0020;
  public static final int abc_list_menu_item_layout = 0x7f0b0021;
  public static final int abc_list_menu_item_radio = 0x7f0b0022;
  public static final int abc_popup_menu_header_item_layout = 0x7f0b0023;
  public static final int abc_popup_menu_item_layout = 0x7f0b0024;
  public static final int abc_screen_content_include = 0x7f0b0025;
  public static final int abc_screen_simple = 0x7f0b0026;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0027;
  public static final int abc_screen_toolbar = 0x7f0b0028;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0029;
  public static final int abc_search_view = 0x7f0b002a;
  public static final int abc_select_dialog_material = 0x7f0b002b;
  public static final int abc_tooltip = 0x7f0b002c;
  public static final int activity_browser = 0x7f0b002e;
  public static final int activity_camera_cropper = 0x7f0b002f;
  /**
   * This literal is decimal: 2131427376 minus 0x7f0b0000 (2131427328) gives 48, so the value is
   * 0x7f0b0030. That is just after activity_camera_cropper at 0x002f and before
   * activity_environment_config at 0x0036. Decimal and hex literals give the same int, so the
   * mixed notation does not change the order.
   */
  public static final int activity_chat = 2131427376;
  public static final int activity_environment_config = 0x7f0b0036;
  public static final int activity_image_browse_new = 0x7f0b0041;
  public static final int activity_image_select = 0x7f0b0042;
  /**
   * 2131427399 is 0x7f0b0047, and activity_notice, 2131427403, is 0x7f0b004b. Both fall between
   * activity_image_select at 0x0042 and activity_preview at 0x004d.
   */
  public static final int activity_main = 2131427399;
  public static final int activity_notice = 2131427403;
  public static final int activity_preview = 0x7f0b004d;
  public static final int activity_scan = 0x7f0b0050;
  public static final int activity_speed_video_play = 0x7f0b0056;
  public static final int activity_take_photo = 0x7f0b005b;
  public static final int activity_take_photo_new = 0x7f0b005c;
  public static final int activity_take_photo_with_crop = 0x7f0b005d;
  public static final int activity_take_photo_x = 0x7f0b005e;
  public static final int activity_take_video = 0x7f0b005f;
  public static final int activity_take_video_review = 0x7f0b0060;
  public static final int activity_take_video_x = 0x7f0b0061;
  /**
   * 2131427427 minus 2131427328 is 99, so the value is 0x7f0b0063. It lands after
   * activity_take_video_x at 0x0061 and before adapter_folder at 0x006a.
   */
  public static final int activity_transit = 2131427427;
  public static final int adapter_folder = 0x7f0b006a;
  public static final int adapter_images_item = 0x7f0b006b;
  public static final int agentweb_error_page = 0x7f0b006c;
  /**
   * adapter_folder, adapter_images_item and agentweb_error_page take 0x006a to 0x006c. No field
   * holds 0x006d or 0x006e, and the run resumes here at 0x006f.
   */
  public static final int brvah_quick_view_load_more = 0x7f0b006f;
  public static final int camera_container_layout = 0x7f0b0070;
  public static final int common_progress_dialog_layout = 0x7f0b0071;
  public static final int crop_image_view = 0x7f0b0073;
  public static final int custom_dialog = 0x7f0b0074;
  /**
   * The design_ names fill 0x0075 through 0x0083 densely, fifteen ids in a row.
   */
  public static final int design_bottom_navigation_item = 0x7f0b0075;
  public static final int design_bottom_sheet_dialog = 0x7f0b0076;
  public static final int design_layout_snackbar = 0x7f0b0077;
  public static final int design_layout_snackbar_include = 0x7f0b0078;
  public static final int design_layout_tab_icon = 0x7f0b0079;
  public static final int design_layout_tab_text = 0x7f0b007a;
  public static final int design_menu_item_action_area = 0x7f0b007b;
  public static final int design_navigation_item = 0x7f0b007c;
  public static final int design_navigation_item_header = 0x7f0b007d;
  public static final int design_navigation_item_separator = 0x7f0b007e;
  public static final int design_navigation_item_subheader = 0x7f0b007f;
  public static final int design_navigation_menu = 0x7f0b0080;
  public static final int design_navigation_menu_item = 0x7f0b0081;
  public static final int design_text_input_end_icon = 0x7f0b0082;
  public static final int design_text_input_start_icon = 0x7f0b0083;
  /**
   * 2131427461 is 0x7f0b0085, one below dialog_audio_record_view at 0x0086. Entry 0x0084, just
   * after design_text_input_start_icon, has no field here.
   */
  public static final int dialog_audio_cover = 2131427461;
  public static final int dialog_audio_record_view = 0x7f0b0086;
  public static final int dialog_image_select = 0x7f0b0094;
  public static final int dialog_modify_pwd = 0x7f0b0099;
  public static final int dialog_version_update = 0x7f0b00a9;
  /**
   * The three fragment_interactive ids, 2131427626 to 2131427628, are 0x012a to 0x012c. The
   * fragment_ values after them are spread out (0x0139, 0x013e, 0x0146, 0x0147, 0x014b) before
   * fragment_preview at 0x015d.
   */
  public static final int fragment_interactive = 2131427626;
  public static final int fragment_interactive_chat = 2131427627;
  public static final int fragment_interactive_list = 2131427628;
  public static final int fragment_message = 2131427641;
  public static final int fragment_mkwebview = 2131427646;
  public static final int fragment_notication_child = 2131427654;
  public static final int fragment_notication_interactive = 2131427655;
  public static final int fragment_notification = 2131427659;
  public static final int fragment_preview = 0x7f0b015d;
  public static final int fragment_selector = 0x7f0b017a;
  /**
   * 2131427756 and 2131427757 are 0x7f0b01ac and 0x7f0b01ad. That puts them directly before
   * item_bottom_dialog at 0x01ae.
   */
  public static final int item_audio_play_view = 2131427756;
  public static final int item_audio_record_view = 2131427757;
  public static final int item_bottom_dialog = 0x7f0b01ae;
  public static final int item_common_search_view = 0x7f0b01b9;
  public static final int item_custom_keyboard_key = 0x7f0b01c0;
  public static final int item_custom_keyboard_view = 0x7f0b01c1;
  public static final int item_down_select_popup = 0x7f0b01c2;
  /**
   * The item_interactive_ values run from 2131427940 (0x0264) to 2131427950 (0x026e). No field
   * holds 0x0268 (2131427944), so left_video at 0x0267 is followed by prohibit at 0x0269.
   */
  public static final int item_interactive_left_audio = 2131427940;
  public static final int item_interactive_left_image = 2131427941;
  public static final int item_interactive_left_text = 2131427942;
  public static final int item_interactive_left_video = 2131427943;
  public static final int item_interactive_prohibit = 2131427945;
  public static final int item_interactive_right_audio = 2131427946;
  public static final int item_interactive_right_image = 2131427947;
  public static final int item_interactive_right_text = 2131427948;
  public static final int item_interactive_right_video = 2131427949;
  public static final int item_interactive_student = 2131427950;
  public static final int item_label = 0x7f0b0270;
  public static final int item_more_popup = 0x7f0b027d;
  /**
   * 2131427974 and 2131427975 are 0x0286 and 0x0287. item_notification_child, 2131427977, is
   * 0x0289, one below item_notiice_from_launch at 0x028a, which leaves 0x0288 with no field.
   */
  public static final int item_notice_file = 2131427974;
  public static final int item_notice_image = 2131427975;
  public static final int item_notification_child = 2131427977;
  public static final int item_notiice_from_launch = 0x7f0b028a;
  public static final int item_pic = 0x7f0b0290;
  public static final int item_pic_por = 0x7f0b0291;
  /**
   * 2131427987 is 0x7f0b0293, adjacent to item_popup_icon at 0x0294.
   */
  public static final int item_popup = 2131427987;
  public static final int item_popup_icon = 0x7f0b0294;
  public static final int item_preview = 0x7f0b029d;
  public static final int item_refresh_recyclerview = 0x7f0b02a0;
  public static final int item_speed = 0x7f0b02c7;
  /**
   * The jz_ names take 0x02e3 to 0x02e8 in a row. The layout_ names then begin at 0x02ea.
   */
  public static final int jz_dialog_brightness = 0x7f0b02e3;
  public static final int jz_dialog_progress = 0x7f0b02e4;
  public static final int jz_dialog_volume = 0x7f0b02e5;
  public static final int jz_layout_clarity = 0x7f0b02e6;
  public static final int jz_layout_clarity_item = 0x7f0b02e7;
  public static final int jz_layout_std = 0x7f0b02e8;
  public static final int layout_circle_audio_play_view_with_duration = 0x7f0b02ea;
  public static final int layout_circle_audio_play_view_with_out_duraticon = 0x7f0b02eb;
  public static final int layout_common_audio_record_view = 0x7f0b02ec;
  public static final int layout_common_dialog = 0x7f0b02ed;
  public static final int layout_common_header_view = 0x7f0b02ee;
  public static final int layout_common_load_view = 0x7f0b02ef;
  public static final int layout_common_progress_view = 0x7f0b02f0;
  /**
   * 2131428081 is 0x7f0b02f1, exactly between layout_common_progress_view at 0x02f0 and
   * layout_down_select_popup at 0x02f2.
   */
  public static final int layout_context_popup = 2131428081;
  public static final int layout_down_select_popup = 0x7f0b02f2;
  /**
   * From here, decimal and hex values interleave in one dense run. They go 2131428083 (0x02f3),
   * 2131428084 (0x02f4), 0x02f5, 0x02f6, then layout_expandable_textview at 2131428087, which is
   * 0x02f7.
   */
  public static final int layout_empty_view = 2131428083;
  public static final int layout_empty_view_new = 2131428084;
  public static final int layout_empty_view_student = 0x7f0b02f5;
  public static final int layout_empty_view_teacher = 0x7f0b02f6;
  public static final int layout_expandable_textview = 2131428087;
  public static final int layout_hor_audio_play_view = 0x7f0b030f;
  public static final int layout_mkwebview_more = 0x7f0b0313;
  public static final int layout_no_data_tip = 0x7f0b0315;
  /**
   * 2131428118 to 2131428120 are 0x0316 to 0x0318, following layout_no_data_tip at 0x0315. Nothing
   * here holds 0x0319 before layout_pop_right_text at 0x031a.
   */
  public static final int layout_notice_audio_single_view = 2131428118;
  public static final int layout_notice_load_more_view_stu = 2131428119;
  public static final int layout_notice_load_more_view_tch = 2131428120;
  public static final int layout_pop_right_text = 0x7f0b031a;
  public static final int layout_popup_menu = 0x7f0b031b;
  public static final int layout_popup_middle = 0x7f0b031c;
  public static final int layout_popup_middle_multi = 0x7f0b031d;
  public static final int layout_popup_right = 0x7f0b031f;
  public static final int layout_score_custom_text_view = 0x7f0b0332;
  public static final int layout_speed_player_view = 0x7f0b0334;
  public static final int layout_toast = 0x7f0b0336;
  /**
   * The material_ names fill 0x0339 to 0x0346, fourteen dense ids. The next value, 0x0360, leaves
   * 25 entries (0x0347 to 0x035f) without a field.
   */
  public static final int material_chip_input_combo = 0x7f0b0339;
  public static final int material_clock_display = 0x7f0b033a;
  public static final int material_clock_display_divider = 0x7f0b033b;
  public static final int material_clock_period_toggle = 0x7f0b033c;
  public static final int material_clock_period_toggle_land = 0x7f0b033d;
  public static final int material_clockface_textview = 0x7f0b033e;
  public static final int material_clockface_view = 0x7f0b033f;
  public static final int material_radial_view_group = 0x7f0b0340;
  public static final int material_textinput_timepicker = 0x7f0b0341;
  public static final int material_time_chip = 0x7f0b0342;
  public static final int material_time_input = 0x7f0b0343;
  public static final int material_timepicker = 0x7f0b0344;
  public static final int material_timepicker_dialog = 0x7f0b0345;
  public static final int material_timepicker_textinput_display = 0x7f0b0346;
  /**
   * The mtrl_ names take 0x0360 through 0x037b with no gaps, 28 ids in declaration order.
   */
  public static final int mtrl_alert_dialog = 0x7f0b0360;
  public static final int mtrl_alert_dialog_actions = 0x7f0b0361;
  public static final int mtrl_alert_dialog_title = 0x7f0b0362;
  public static final int mtrl_alert_select_dialog_item = 0x7f0b0363;
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b0364;
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b0365;
  public static final int mtrl_calendar_day = 0x7f0b0366;
  public static final int mtrl_calendar_day_of_week = 0x7f0b0367;
  public static final int mtrl_calendar_days_of_week = 0x7f0b0368;
  public static final int mtrl_calendar_horizontal = 0x7f0b0369;
  public static final int mtrl_calendar_month = 0x7f0b036a;
  public static final int mtrl_calendar_month_labeled = 0x7f0b036b;
  public static final int mtrl_calendar_month_navigation = 0x7f0b036c;
  public static final int mtrl_calendar_months = 0x7f0b036d;
  public static final int mtrl_calendar_vertical = 0x7f0b036e;
  public static final int mtrl_calendar_year = 0x7f0b036f;
  public static final int mtrl_layout_snackbar = 0x7f0b0370;
  public static final int mtrl_layout_snackbar_include = 0x7f0b0371;
  public static final int mtrl_picker_actions = 0x7f0b0372;
  public static final int mtrl_picker_dialog = 0x7f0b0373;
  public static final int mtrl_picker_fullscreen = 0x7f0b0374;
  public static final int mtrl_picker_header_dialog = 0x7f0b0375;
  public static final int mtrl_picker_header_fullscreen = 0x7f0b0376;
  public static final int mtrl_picker_header_selection_text = 0x7f0b0377;
  public static final int mtrl_picker_header_title_text = 0x7f0b0378;
  public static final int mtrl_picker_header_toggle = 0x7f0b0379;
  public static final int mtrl_picker_text_input_date = 0x7f0b037a;
  public static final int mtrl_picker_text_input_date_range = 0x7f0b037b;
  /**
   * The notification_ names carry straight on from the mtrl_ run, covering 0x037c to 0x038a. The
   * pager_navigator_ pair then holds 0x038b and 0x038c.
   */
  public static final int notification_action = 0x7f0b037c;
  public static final int notification_action_tombstone = 0x7f0b037d;
  public static final int notification_media_action = 0x7f0b037e;
  public static final int notification_media_cancel_action = 0x7f0b037f;
  public static final int notification_template_big_media = 0x7f0b0380;
  public static final int notification_template_big_media_custom = 0x7f0b0381;
  public static final int notification_template_big_media_narrow = 0x7f0b0382;
  public static final int notification_template_big_media_narrow_custom = 0x7f0b0383;
  public static final int notification_template_custom_big = 0x7f0b0384;
  public static final int notification_template_icon_group = 0x7f0b0385;
  public static final int notification_template_lines_media = 0x7f0b0386;
  public static final int notification_template_media = 0x7f0b0387;
  public static final int notification_template_media_custom = 0x7f0b0388;
  public static final int notification_template_part_chronometer = 0x7f0b0389;
  public static final int notification_template_part_time = 0x7f0b038a;
  public static final int pager_navigator_layout = 0x7f0b038b;
  public static final int pager_navigator_layout_no_scroll = 0x7f0b038c;
  /**
   * 2131428237 minus 2131427328 is 909, so the value is 0x7f0b038d, right after
   * pager_navigator_layout_no_scroll at 0x038c. Entries 0x038e to 0x0391 have no field here.
   */
  public static final int panel_audio_layout = 2131428237;
  /**
   * The picker_ names run densely from 0x0392 to 0x03a2, seventeen ids, and pop_page takes the
   * next one, 0x03a3.
   */
  public static final int picker_activity_crop = 0x7f0b0392;
  public static final int picker_activity_crop_cover = 0x7f0b0393;
  public static final int picker_activity_fragment_wrapper = 0x7f0b0394;
  public static final int picker_activity_multi_crop = 0x7f0b0395;
  public static final int picker_activity_multipick = 0x7f0b0396;
  public static final int picker_activity_preview = 0x7f0b0397;
  public static final int picker_default_bottombar = 0x7f0b0398;
  public static final int picker_default_titlebar = 0x7f0b0399;
  public static final int picker_folder_item = 0x7f0b039a;
  public static final int picker_image_grid_item = 0x7f0b039b;
  public static final int picker_item = 0x7f0b039c;
  public static final int picker_item_camera = 0x7f0b039d;
  public static final int picker_item_image_set = 0x7f0b039e;
  public static final int picker_item_root = 0x7f0b039f;
  public static final int picker_redbook_titlebar = 0x7f0b03a0;
  public static final int picker_wx_crop_titlebar = 0x7f0b03a1;
  public static final int picker_wx_preview_bottombar = 0x7f0b03a2;
  public static final int pop_page = 0x7f0b03a3;
  /**
   * After pop_page the values skip to 0x03b1. From there they run without a gap through
   * text_view_without_line_height at 0x03c2.
   */
  public static final int select_dialog_item_material = 0x7f0b03b1;
  public static final int select_dialog_multichoice_material = 0x7f0b03b2;
  public static final int select_dialog_singlechoice_material = 0x7f0b03b3;
  public static final int support_simple_spinner_dropdown_item = 0x7f0b03b4;
  /**
   * The test_ and text_view_ names form one dense run from 0x03b5 to 0x03c2. It continues directly
   * from support_simple_spinner_dropdown_item at 0x03b4.
   */
  public static final int test_action_chip = 0x7f0b03b5;
  public static final int test_chip_zero_corner_radius = 0x7f0b03b6;
  public static final int test_design_checkbox = 0x7f0b03b7;
  public static final int test_design_radiobutton = 0x7f0b03b8;
  public static final int test_reflow_chipgroup = 0x7f0b03b9;
  public static final int test_toolbar = 0x7f0b03ba;
  public static final int test_toolbar_custom_background = 0x7f0b03bb;
  public static final int test_toolbar_elevation = 0x7f0b03bc;
  public static final int test_toolbar_surface = 0x7f0b03bd;
  public static final int text_view_with_line_height_from_appearance = 0x7f0b03be;
  public static final int text_view_with_line_height_from_layout = 0x7f0b03bf;
  public static final int text_view_with_line_height_from_style = 0x7f0b03c0;
  public static final int text_view_with_theme_line_height = 0x7f0b03c1;
  public static final int text_view_without_line_height = 0x7f0b03c2;
  /**
   * The last three ids are spread out: 0x03d5, 0x03e5 and 0x03e7. zxl_capture therefore holds the
   * highest value in the class.
   */
  public static final int view_header = 0x7f0b03d5;
  public static final int vp_item_image = 0x7f0b03e5;
  public static final int zxl_capture = 0x7f0b03e7;

  /**
   * The private constructor, with the class declared final, means the type is used only for its
   * static values. It has no instances and no per-object state.
   */
  private LayoutIds() {}
}
