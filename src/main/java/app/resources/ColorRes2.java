/*
 * Maps symbolic names to fixed int IDs, one public static final int per name, with no methods, so
 * callers use them only as ColorRes2.name. Most fields get their value inline as compile-time
 * constants. Seven are blank finals that receive their values in the static block near the end,
 * which changes how the compiler and class loader treat them. Every value has the top half 0x7f05,
 * and in listed order the values rise field by field, with the seven block-assigned ones fitting
 * into that sequence. The sequence has gaps, so an ID must be looked up by name and never computed
 * from a neighbour.
 */
package app.resources;

/**
 * Being final with a private constructor, the class can be neither instantiated nor subclassed,
 * and every member is static. The compiler does not check that values are unique, so a new field
 * that reuses an existing value compiles, and two names would then give the same ID. Pick an
 * unused value and keep the ascending order.
 */
public final class ColorRes2 {
  /**
   * Lowest value in the class. Each field in this first run adds one to the previous value, so
   * _xpopup_white_color, the seventh field, is 0x7f050000 + 6 = 0x7f050006.
   */
  public static final int _xpopup_content_color = 0x7f050000;
  public static final int _xpopup_dark_color = 0x7f050001;
  public static final int _xpopup_light_color = 0x7f050002;
  public static final int _xpopup_list_dark_divider = 0x7f050003;
  public static final int _xpopup_list_divider = 0x7f050004;
  public static final int _xpopup_title_color = 0x7f050005;
  public static final int _xpopup_white_color = 0x7f050006;
  /**
   * The abc_ names continue the sequence with no break, from 0x7f050007 here up to
   * abc_tint_switch_track at 0x7f05001f.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f050007;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f050008;
  public static final int abc_btn_colored_borderless_text_material = 0x7f050009;
  public static final int abc_btn_colored_text_material = 0x7f05000a;
  public static final int abc_color_highlight_material = 0x7f05000b;
  public static final int abc_decor_view_status_guard = 0x7f05000c;
  public static final int abc_decor_view_status_guard_light = 0x7f05000d;
  public static final int abc_hint_foreground_material_dark = 0x7f05000e;
  public static final int abc_hint_foreground_material_light = 0x7f05000f;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f050010;
  public static final int abc_primary_text_disable_only_material_light = 0x7f050011;
  public static final int abc_primary_text_material_dark = 0x7f050012;
  public static final int abc_primary_text_material_light = 0x7f050013;
  public static final int abc_search_url_text = 0x7f050014;
  public static final int abc_search_url_text_normal = 0x7f050015;
  public static final int abc_search_url_text_pressed = 0x7f050016;
  public static final int abc_search_url_text_selected = 0x7f050017;
  public static final int abc_secondary_text_material_dark = 0x7f050018;
  public static final int abc_secondary_text_material_light = 0x7f050019;
  public static final int abc_tint_btn_checkable = 0x7f05001a;
  public static final int abc_tint_default = 0x7f05001b;
  public static final int abc_tint_edittext = 0x7f05001c;
  public static final int abc_tint_seek_thumb = 0x7f05001d;
  public static final int abc_tint_spinner = 0x7f05001e;
  public static final int abc_tint_switch_track = 0x7f05001f;
  public static final int accent_material_dark = 0x7f050020;
  public static final int accent_material_light = 0x7f050021;
  public static final int androidx_core_ripple_material_light = 0x7f050022;
  public static final int androidx_core_secondary_text_default_material_light = 0x7f050023;
  public static final int background_floating_material_dark = 0x7f050024;
  public static final int background_floating_material_light = 0x7f050025;
  public static final int background_material_dark = 0x7f050026;
  public static final int background_material_light = 0x7f050027;
  /**
   * The sequence jumps from background_material_light at 0x7f050027 to 0x7f050029, so no field
   * here holds 0x7f050028.
   */
  public static final int bg_gray = 0x7f050029;
  /**
   * Blank final whose value, 0x7f05002a, is set in the static block and falls between bg_gray
   * (0x...29) and the next field (0x...2b). Because it is not a constant expression, it cannot
   * appear as a switch case label or an annotation element. Code compiled against this class reads
   * the field at run time instead of embedding the number.
   */
  public static final int black;
  public static final int bright_foreground_disabled_material_dark = 0x7f05002b;
  public static final int bright_foreground_disabled_material_light = 0x7f05002c;
  public static final int bright_foreground_inverse_material_dark = 0x7f05002d;
  public static final int bright_foreground_inverse_material_light = 0x7f05002e;
  public static final int bright_foreground_material_dark = 0x7f05002f;
  public static final int bright_foreground_material_light = 0x7f050030;
  public static final int btn_bg = 0x7f050031;
  public static final int btn_bg_blue = 0x7f050032;
  public static final int btn_bg_blue_dark = 0x7f050033;
  public static final int btn_bg_white = 0x7f050034;
  public static final int button_material_dark = 0x7f050035;
  public static final int button_material_light = 0x7f050036;
  public static final int capture_navigation_bar_color = 0x7f050037;
  public static final int capture_status_bar_color = 0x7f050038;
  public static final int cardview_dark_background = 0x7f050039;
  public static final int cardview_light_background = 0x7f05003a;
  public static final int cardview_shadow_end_color = 0x7f05003b;
  public static final int cardview_shadow_start_color = 0x7f05003c;
  public static final int checkbox_themeable_attribute_color = 0x7f05003d;
  public static final int color_background_black = 0x7f05003e;
  public static final int color_background_black_cc = 0x7f05003f;
  public static final int color_background_blue = 0x7f050040;
  public static final int color_background_clean = 0x7f050041;
  public static final int color_background_gray = 0x7f050042;
  public static final int color_background_green = 0x7f050043;
  public static final int color_background_green_dark = 0x7f050044;
  public static final int color_background_line = 0x7f050045;
  public static final int color_background_orange = 0x7f050046;
  public static final int color_background_red = 0x7f050047;
  public static final int color_background_red_dark = 0x7f050048;
  public static final int color_background_white = 0x7f050049;
  /**
   * The sequence jumps from color_background_white at 0x7f050049 to 0x7f05004c, skipping two
   * values.
   */
  public static final int common_red = 0x7f05004c;
  public static final int common_white = 0x7f05004d;
  public static final int default_gray_bg = 0x7f05004e;
  /**
   * The design_ names form one unbroken run from 0x7f05004f to design_snackbar_background_color at
   * 0x7f050074, and dialog_btn_bg continues at 0x7f050075.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f05004f;
  public static final int design_box_stroke_color = 0x7f050050;
  public static final int design_dark_default_color_background = 0x7f050051;
  public static final int design_dark_default_color_error = 0x7f050052;
  public static final int design_dark_default_color_on_background = 0x7f050053;
  public static final int design_dark_default_color_on_error = 0x7f050054;
  public static final int design_dark_default_color_on_primary = 0x7f050055;
  public static final int design_dark_default_color_on_secondary = 0x7f050056;
  public static final int design_dark_default_color_on_surface = 0x7f050057;
  public static final int design_dark_default_color_primary = 0x7f050058;
  public static final int design_dark_default_color_primary_dark = 0x7f050059;
  public static final int design_dark_default_color_primary_variant = 0x7f05005a;
  public static final int design_dark_default_color_secondary = 0x7f05005b;
  public static final int design_dark_default_color_secondary_variant = 0x7f05005c;
  public static final int design_dark_default_color_surface = 0x7f05005d;
  public static final int design_default_color_background = 0x7f05005e;
  public static final int design_default_color_error = 0x7f05005f;
  public static final int design_default_color_on_background = 0x7f050060;
  public static final int design_default_color_on_error = 0x7f050061;
  public static final int design_default_color_on_primary = 0x7f050062;
  public static final int design_default_color_on_secondary = 0x7f050063;
  public static final int design_default_color_on_surface = 0x7f050064;
  public static final int design_default_color_primary = 0x7f050065;
  public static final int design_default_color_primary_dark = 0x7f050066;
  public static final int design_default_color_primary_variant = 0x7f050067;
  public static final int design_default_color_secondary = 0x7f050068;
  public static final int design_default_color_secondary_variant = 0x7f050069;
  public static final int design_default_color_surface = 0x7f05006a;
  public static final int design_error = 0x7f05006b;
  public static final int design_fab_shadow_end_color = 0x7f05006c;
  public static final int design_fab_shadow_mid_color = 0x7f05006d;
  public static final int design_fab_shadow_start_color = 0x7f05006e;
  public static final int design_fab_stroke_end_inner_color = 0x7f05006f;
  public static final int design_fab_stroke_end_outer_color = 0x7f050070;
  public static final int design_fab_stroke_top_inner_color = 0x7f050071;
  public static final int design_fab_stroke_top_outer_color = 0x7f050072;
  public static final int design_icon_tint = 0x7f050073;
  public static final int design_snackbar_background_color = 0x7f050074;
  public static final int dialog_btn_bg = 0x7f050075;
  public static final int dialog_btn_text = 0x7f050076;
  public static final int dim_foreground_disabled_material_dark = 0x7f050077;
  public static final int dim_foreground_disabled_material_light = 0x7f050078;
  public static final int dim_foreground_material_dark = 0x7f050079;
  public static final int dim_foreground_material_light = 0x7f05007a;
  /**
   * The sequence jumps from dim_foreground_material_light at 0x7f05007a to 0x7f05007e.
   */
  public static final int error_color_material_dark = 0x7f05007e;
  public static final int error_color_material_light = 0x7f05007f;
  /**
   * The sequence jumps again, from 0x7f05007f to 0x7f050083.
   */
  public static final int foreground_material_dark = 0x7f050083;
  public static final int foreground_material_light = 0x7f050084;
  public static final int gray = 0x7f050085;
  public static final int gray_bg = 0x7f050086;
  /**
   * The sequence jumps from gray_bg at 0x7f050086 to 0x7f050089.
   */
  public static final int head_view_line = 0x7f050089;
  public static final int highlighted_text_material_dark = 0x7f05008a;
  public static final int highlighted_text_material_light = 0x7f05008b;
  /**
   * The sequence jumps from 0x7f05008b to 0x7f05008e, and then from 0x7f05008e to 0x7f050090 on
   * the next field.
   */
  public static final int inside_color = 0x7f05008e;
  public static final int item_radio_button_text_selector_primary = 0x7f050090;
  public static final int item_radio_button_text_selector_white = 0x7f050091;
  /**
   * The sequence jumps from item_radio_button_text_selector_white at 0x7f050091 to 0x7f050094.
   */
  public static final int keyboard_btn_bg = 0x7f050094;
  public static final int keyboard_btn_text = 0x7f050095;
  /**
   * lineColor_click comes before line_complete because 'C' has a lower character code than '_'.
   * The values follow that order: 0x...96, 0x...97, and then line_complete at 0x...98.
   */
  public static final int lineColor_click = 0x7f050096;
  public static final int lineColor_unclick = 0x7f050097;
  /**
   * Blank final given 0x7f050098 in the static block. If that assignment is removed or written
   * twice, the class no longer compiles, because a blank static final must be assigned exactly
   * once during initialization.
   */
  public static final int line_complete;
  public static final int line_dividing = 0x7f050099;
  public static final int line_dividing2 = 0x7f05009a;
  /**
   * The sequence jumps from line_dividing2 at 0x7f05009a to 0x7f05009c.
   */
  public static final int line_un_complete = 0x7f05009c;
  /**
   * The material_ run starts at 0x7f0500a0, three values past line_un_complete, and is unbroken
   * through material_timepicker_modebutton_tint at 0x7f0500c1.
   */
  public static final int material_blue_grey_800 = 0x7f0500a0;
  public static final int material_blue_grey_900 = 0x7f0500a1;
  public static final int material_blue_grey_950 = 0x7f0500a2;
  public static final int material_cursor_color = 0x7f0500a3;
  public static final int material_deep_teal_200 = 0x7f0500a4;
  public static final int material_deep_teal_500 = 0x7f0500a5;
  public static final int material_grey_100 = 0x7f0500a6;
  public static final int material_grey_300 = 0x7f0500a7;
  public static final int material_grey_50 = 0x7f0500a8;
  public static final int material_grey_600 = 0x7f0500a9;
  public static final int material_grey_800 = 0x7f0500aa;
  public static final int material_grey_850 = 0x7f0500ab;
  public static final int material_grey_900 = 0x7f0500ac;
  public static final int material_on_background_disabled = 0x7f0500ad;
  public static final int material_on_background_emphasis_high_type = 0x7f0500ae;
  public static final int material_on_background_emphasis_medium = 0x7f0500af;
  public static final int material_on_primary_disabled = 0x7f0500b0;
  public static final int material_on_primary_emphasis_high_type = 0x7f0500b1;
  public static final int material_on_primary_emphasis_medium = 0x7f0500b2;
  public static final int material_on_surface_disabled = 0x7f0500b3;
  public static final int material_on_surface_emphasis_high_type = 0x7f0500b4;
  public static final int material_on_surface_emphasis_medium = 0x7f0500b5;
  public static final int material_on_surface_stroke = 0x7f0500b6;
  public static final int material_slider_active_tick_marks_color = 0x7f0500b7;
  public static final int material_slider_active_track_color = 0x7f0500b8;
  public static final int material_slider_halo_color = 0x7f0500b9;
  public static final int material_slider_inactive_tick_marks_color = 0x7f0500ba;
  public static final int material_slider_inactive_track_color = 0x7f0500bb;
  public static final int material_slider_thumb_color = 0x7f0500bc;
  public static final int material_timepicker_button_background = 0x7f0500bd;
  public static final int material_timepicker_button_stroke = 0x7f0500be;
  public static final int material_timepicker_clock_text_color = 0x7f0500bf;
  public static final int material_timepicker_clockface = 0x7f0500c0;
  public static final int material_timepicker_modebutton_tint = 0x7f0500c1;
  public static final int md_btn_selected = 0x7f0500c2;
  public static final int md_btn_selected_dark = 0x7f0500c3;
  public static final int md_divider_black = 0x7f0500c4;
  public static final int md_divider_white = 0x7f0500c5;
  public static final int md_edittext_error = 0x7f0500c6;
  public static final int md_material_blue_600 = 0x7f0500c7;
  public static final int md_material_blue_800 = 0x7f0500c8;
  /**
   * The mtrl_ names form one unbroken run from 0x7f0500c9 to
   * mtrl_textinput_hovered_box_stroke_color at 0x7f0500fb.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0500c9;
  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0500ca;
  public static final int mtrl_bottom_nav_item_tint = 0x7f0500cb;
  public static final int mtrl_bottom_nav_ripple_color = 0x7f0500cc;
  public static final int mtrl_btn_bg_color_selector = 0x7f0500cd;
  public static final int mtrl_btn_ripple_color = 0x7f0500ce;
  public static final int mtrl_btn_stroke_color_selector = 0x7f0500cf;
  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0500d0;
  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0500d1;
  public static final int mtrl_btn_text_color_disabled = 0x7f0500d2;
  public static final int mtrl_btn_text_color_selector = 0x7f0500d3;
  public static final int mtrl_btn_transparent_bg_color = 0x7f0500d4;
  public static final int mtrl_calendar_item_stroke_color = 0x7f0500d5;
  public static final int mtrl_calendar_selected_range = 0x7f0500d6;
  public static final int mtrl_card_view_foreground = 0x7f0500d7;
  public static final int mtrl_card_view_ripple = 0x7f0500d8;
  public static final int mtrl_chip_background_color = 0x7f0500d9;
  public static final int mtrl_chip_close_icon_tint = 0x7f0500da;
  public static final int mtrl_chip_surface_color = 0x7f0500db;
  public static final int mtrl_chip_text_color = 0x7f0500dc;
  public static final int mtrl_choice_chip_background_color = 0x7f0500dd;
  public static final int mtrl_choice_chip_ripple_color = 0x7f0500de;
  public static final int mtrl_choice_chip_text_color = 0x7f0500df;
  public static final int mtrl_error = 0x7f0500e0;
  public static final int mtrl_fab_bg_color_selector = 0x7f0500e1;
  public static final int mtrl_fab_icon_text_color_selector = 0x7f0500e2;
  public static final int mtrl_fab_ripple_color = 0x7f0500e3;
  public static final int mtrl_filled_background_color = 0x7f0500e4;
  public static final int mtrl_filled_icon_tint = 0x7f0500e5;
  public static final int mtrl_filled_stroke_color = 0x7f0500e6;
  public static final int mtrl_indicator_text_color = 0x7f0500e7;
  public static final int mtrl_navigation_item_background_color = 0x7f0500e8;
  public static final int mtrl_navigation_item_icon_tint = 0x7f0500e9;
  public static final int mtrl_navigation_item_text_color = 0x7f0500ea;
  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0500eb;
  public static final int mtrl_on_surface_ripple_color = 0x7f0500ec;
  public static final int mtrl_outlined_icon_tint = 0x7f0500ed;
  public static final int mtrl_outlined_stroke_color = 0x7f0500ee;
  public static final int mtrl_popupmenu_overlay_color = 0x7f0500ef;
  public static final int mtrl_scrim_color = 0x7f0500f0;
  public static final int mtrl_tabs_colored_ripple_color = 0x7f0500f1;
  public static final int mtrl_tabs_icon_color_selector = 0x7f0500f2;
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0500f3;
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0500f4;
  public static final int mtrl_tabs_ripple_color = 0x7f0500f5;
  public static final int mtrl_text_btn_text_color_selector = 0x7f0500f6;
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f0500f7;
  public static final int mtrl_textinput_disabled_color = 0x7f0500f8;
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0500f9;
  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0500fa;
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0500fb;
  /**
   * multiple_ sorts before the my names because 'u' comes before 'y'. The run carries from
   * 0x7f0500ff (myBlackAccent) to 0x7f050100 (myBlackDark), which is still a step of one.
   */
  public static final int multiple_image_select_primaryDark = 0x7f0500fc;
  public static final int myAccentColor = 0x7f0500fd;
  public static final int myBlack = 0x7f0500fe;
  public static final int myBlackAccent = 0x7f0500ff;
  public static final int myBlackDark = 0x7f050100;
  public static final int myBlue = 0x7f050101;
  /**
   * myBlue2 and its variants come before myBlueAccent because '2' has a lower character code than
   * 'A'. The values follow that order, from 0x...102 to 0x...105.
   */
  public static final int myBlue2 = 0x7f050102;
  public static final int myBlue2Accent = 0x7f050103;
  public static final int myBlue2Dark = 0x7f050104;
  public static final int myBlueAccent = 0x7f050105;
  public static final int myBlueDark = 0x7f050106;
  public static final int myDarkColor = 0x7f050107;
  public static final int myGreen = 0x7f050108;
  public static final int myGreenAccent = 0x7f050109;
  public static final int myGreenDark = 0x7f05010a;
  public static final int myHeaderViewBgColor = 0x7f05010b;
  public static final int myHeaderViewTintColor = 0x7f05010c;
  public static final int myMainColor = 0x7f05010d;
  public static final int myStatusBarColor = 0x7f05010e;
  public static final int notification_action_color_filter = 0x7f05010f;
  public static final int notification_icon_bg_color = 0x7f050110;
  public static final int notification_material_background_media_default_color = 0x7f050111;
  /**
   * Blank final given 0x7f050112 in the static block, one past
   * notification_material_background_media_default_color.
   */
  public static final int orange;
  /**
   * The next listed value after orange's 0x7f050112 is 0x7f05011c, so nine values in between are
   * held by no field here.
   */
  public static final int pop_item_text_selector = 0x7f05011c;
  public static final int possible_result_points = 0x7f05011d;
  public static final int press_bg = 0x7f05011e;
  public static final int primary_dark_material_dark = 0x7f05011f;
  public static final int primary_dark_material_light = 0x7f050120;
  public static final int primary_material_dark = 0x7f050121;
  public static final int primary_material_light = 0x7f050122;
  public static final int primary_text_default_material_dark = 0x7f050123;
  public static final int primary_text_default_material_light = 0x7f050124;
  public static final int primary_text_disabled_material_dark = 0x7f050125;
  public static final int primary_text_disabled_material_light = 0x7f050126;
  public static final int radiobutton_themeable_attribute_color = 0x7f050127;
  public static final int red_bg = 0x7f050128;
  public static final int result_view = 0x7f050129;
  public static final int ripple_material_dark = 0x7f05012a;
  public static final int ripple_material_light = 0x7f05012b;
  public static final int secondary_text_default_material_dark = 0x7f05012c;
  public static final int secondary_text_default_material_light = 0x7f05012d;
  public static final int secondary_text_disabled_material_dark = 0x7f05012e;
  public static final int secondary_text_disabled_material_light = 0x7f05012f;
  public static final int select_color = 0x7f050130;
  /**
   * The sequence jumps from select_color at 0x7f050130 to 0x7f050133.
   */
  public static final int state_blue = 0x7f050133;
  public static final int state_gray = 0x7f050134;
  public static final int state_green = 0x7f050135;
  public static final int state_purple = 0x7f050136;
  public static final int switch_thumb_disabled_material_dark = 0x7f050137;
  public static final int switch_thumb_disabled_material_light = 0x7f050138;
  public static final int switch_thumb_material_dark = 0x7f050139;
  public static final int switch_thumb_material_light = 0x7f05013a;
  public static final int switch_thumb_normal_material_dark = 0x7f05013b;
  public static final int switch_thumb_normal_material_light = 0x7f05013c;
  public static final int test_mtrl_calendar_day = 0x7f05013d;
  public static final int test_mtrl_calendar_day_selected = 0x7f05013e;
  public static final int text_black_3 = 0x7f05013f;
  /**
   * Blank final given 0x7f050140 in the static block. That value fills the one-step hole between
   * text_black_3 (0x...13f) and text_black_9 (0x...141).
   */
  public static final int text_black_6;
  public static final int text_black_9 = 0x7f050141;
  public static final int text_black_c = 0x7f050142;
  public static final int text_black_e = 0x7f050143;
  public static final int text_blue = 0x7f050144;
  /**
   * Blank final given 0x7f050145 in the static block, between text_blue (0x...144) and
   * text_gray_dark (0x...146). text_green and text_white below follow the same pattern at 0x...148
   * and 0x...14b.
   */
  public static final int text_gray;
  public static final int text_gray_dark = 0x7f050146;
  public static final int text_gray_light = 0x7f050147;
  public static final int text_green;
  public static final int text_green_light = 0x7f050149;
  public static final int text_red = 0x7f05014a;
  public static final int text_white;
  public static final int tooltip_background_dark = 0x7f05014c;
  public static final int tooltip_background_light = 0x7f05014d;
  /**
   * The sequence jumps from tooltip_background_light at 0x7f05014d to 0x7f05014f.
   */
  public static final int transparent = 0x7f05014f;
  public static final int viewfinder_corner = 0x7f050150;
  public static final int viewfinder_frame = 0x7f050151;
  public static final int viewfinder_laser = 0x7f050152;
  public static final int viewfinder_mask = 0x7f050153;
  public static final int viewfinder_result_point_color = 0x7f050154;
  public static final int viewfinder_text_color = 0x7f050155;
  public static final int white = 0x7f050156;
  /**
   * white_F5 comes before white_bg because 'F' has a lower character code than 'b'.
   */
  public static final int white_F5 = 0x7f050157;
  /**
   * Last and highest value in the class.
   */
  public static final int white_bg = 0x7f050158;

  // Assigned at class initialization, so these are not compile-time constants
  static {
    // Runs once, when the class is initialized. Reading any of these seven fields from elsewhere
    // triggers that initialization. Reading an inline constant does not, because its value is
    // already compiled into the caller. None of these assignments reads another field, so their
    // order within the block has no effect. Any new blank final field must also be assigned here.
    black = 0x7f05002a;
    line_complete = 0x7f050098;
    orange = 0x7f050112;
    text_black_6 = 0x7f050140;
    text_gray = 0x7f050145;
    text_green = 0x7f050148;
    text_white = 0x7f05014b;
  }

  /**
   * Private and empty, so no code outside the class can create an instance.
   */
  private ColorRes2() {}
}
