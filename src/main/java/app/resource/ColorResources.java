/*
 * Defines a table of named int constants and nothing else: no method reads or changes them. Each
 * field is static final with a literal initializer, so javac copies the value into any class that
 * reads it, and an edited value reaches those callers only once they are recompiled too. The names
 * are sorted in character-code order, and the values rise strictly in that same order, so no two
 * fields share a value. Every value has 0x7f06 in its upper sixteen bits.
 */
package app.resource;

/**
 * Final with only a private constructor, so the type cannot be extended or instantiated and acts
 * purely as a namespace reached through static references such as ColorResources.orange. Every
 * field is an int, and the type system does not tell these apart from any other int, so passing
 * one where a different kind of number is expected still compiles without warning.
 */
public final class ColorResources {
    /**
     * The seven _xpopup_ entries take the lowest values, 0x7f060000 through 0x7f060006, one apart;
     * the leading underscore sorts before every lowercase letter, which is why they come first.
     * Code should still name each constant rather than add an offset to _xpopup_content_color,
     * because the sequence breaks further down.
     */
    public static final int _xpopup_content_color = 0x7f060000;
    public static final int _xpopup_dark_color = 0x7f060001;
    public static final int _xpopup_light_color = 0x7f060002;
    public static final int _xpopup_list_dark_divider = 0x7f060003;
    public static final int _xpopup_list_divider = 0x7f060004;
    public static final int _xpopup_title_color = 0x7f060005;
    public static final int _xpopup_white_color = 0x7f060006;
    /**
     * The abc_ entries run without a break from 0x7f060007 to 0x7f06001f, twenty-five values for
     * twenty-five names. Where two names differ only in a trailing _dark versus _light, as with
     * abc_hint_foreground_material_dark at 0x7f06000e and its _light partner at 0x7f06000f, each
     * has its own value, and picking one is left to the caller.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060007;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060008;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060009;
    public static final int abc_btn_colored_text_material = 0x7f06000a;
    public static final int abc_color_highlight_material = 0x7f06000b;
    public static final int abc_decor_view_status_guard = 0x7f06000c;
    public static final int abc_decor_view_status_guard_light = 0x7f06000d;
    public static final int abc_hint_foreground_material_dark = 0x7f06000e;
    public static final int abc_hint_foreground_material_light = 0x7f06000f;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060010;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060011;
    public static final int abc_primary_text_material_dark = 0x7f060012;
    public static final int abc_primary_text_material_light = 0x7f060013;
    public static final int abc_search_url_text = 0x7f060014;
    public static final int abc_search_url_text_normal = 0x7f060015;
    public static final int abc_search_url_text_pressed = 0x7f060016;
    public static final int abc_search_url_text_selected = 0x7f060017;
    public static final int abc_secondary_text_material_dark = 0x7f060018;
    public static final int abc_secondary_text_material_light = 0x7f060019;
    public static final int abc_tint_btn_checkable = 0x7f06001a;
    public static final int abc_tint_default = 0x7f06001b;
    public static final int abc_tint_edittext = 0x7f06001c;
    public static final int abc_tint_seek_thumb = 0x7f06001d;
    public static final int abc_tint_spinner = 0x7f06001e;
    public static final int abc_tint_switch_track = 0x7f06001f;
    /**
     * For every pair in this table whose names differ only in a final _dark or _light, the _dark
     * value sits exactly one below its partner, here 0x7f060020 and 0x7f060021. That follows only
     * from the name ordering, so computing one member of a pair from the other by adding or
     * subtracting one is not backed by anything in the code.
     */
    public static final int accent_material_dark = 0x7f060020;
    public static final int accent_material_light = 0x7f060021;
    public static final int androidx_core_ripple_material_light = 0x7f060022;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060023;
    public static final int background_floating_material_dark = 0x7f060024;
    public static final int background_floating_material_light = 0x7f060025;
    public static final int background_material_dark = 0x7f060026;
    public static final int background_material_light = 0x7f060027;
    /**
     * The first break in the sequence falls here: background_material_light is 0x7f060027 and
     * bg_gray is 0x7f060029, a step of two. Arithmetic between neighbouring constants therefore
     * does not reliably land on another named constant.
     */
    public static final int bg_gray = 0x7f060029;
    public static final int bright_foreground_disabled_material_dark = 0x7f06002b;
    public static final int bright_foreground_disabled_material_light = 0x7f06002c;
    public static final int bright_foreground_inverse_material_dark = 0x7f06002d;
    public static final int bright_foreground_inverse_material_light = 0x7f06002e;
    public static final int bright_foreground_material_dark = 0x7f06002f;
    public static final int bright_foreground_material_light = 0x7f060030;
    /**
     * Another break: bright_foreground_material_light ends at 0x7f060030 and this entry is
     * 0x7f060035, a step of five.
     */
    public static final int button_material_dark = 0x7f060035;
    public static final int button_material_light = 0x7f060036;
    public static final int capture_navigation_bar_color = 0x7f060037;
    public static final int capture_status_bar_color = 0x7f060038;
    public static final int cardview_dark_background = 0x7f060039;
    public static final int cardview_light_background = 0x7f06003a;
    public static final int cardview_shadow_end_color = 0x7f06003b;
    public static final int cardview_shadow_start_color = 0x7f06003c;
    public static final int checkbox_themeable_attribute_color = 0x7f06003d;
    /**
     * common_red is 0x7f06004c, fifteen above checkbox_themeable_attribute_color at 0x7f06003d.
     * Because every value is a compile-time constant, any of them may serve as a case label, and
     * two fields holding equal values in one switch would be a compile error; the strictly rising
     * order keeps that from happening here.
     */
    public static final int common_red = 0x7f06004c;

    public static final int common_white = 0x7f06004d;
    public static final int default_gray_bg = 0x7f06004e;
    public static final int design_bottom_navigation_shadow_color = 0x7f06004f;
    public static final int design_box_stroke_color = 0x7f060050;
    /**
     * The thirteen design_dark_default_color_ names and the thirteen design_default_color_ names
     * that follow list the same suffixes in the same order. Each matching pair is therefore
     * thirteen apart: design_dark_default_color_background is 0x7f060051 and
     * design_default_color_background is 0x7f06005e, a difference of 0x0d.
     */
    public static final int design_dark_default_color_background = 0x7f060051;
    public static final int design_dark_default_color_error = 0x7f060052;
    public static final int design_dark_default_color_on_background = 0x7f060053;
    public static final int design_dark_default_color_on_error = 0x7f060054;
    public static final int design_dark_default_color_on_primary = 0x7f060055;
    public static final int design_dark_default_color_on_secondary = 0x7f060056;
    public static final int design_dark_default_color_on_surface = 0x7f060057;
    public static final int design_dark_default_color_primary = 0x7f060058;
    public static final int design_dark_default_color_primary_dark = 0x7f060059;
    public static final int design_dark_default_color_primary_variant = 0x7f06005a;
    public static final int design_dark_default_color_secondary = 0x7f06005b;
    public static final int design_dark_default_color_secondary_variant = 0x7f06005c;
    public static final int design_dark_default_color_surface = 0x7f06005d;
    public static final int design_default_color_background = 0x7f06005e;
    public static final int design_default_color_error = 0x7f06005f;
    public static final int design_default_color_on_background = 0x7f060060;
    public static final int design_default_color_on_error = 0x7f060061;
    public static final int design_default_color_on_primary = 0x7f060062;
    public static final int design_default_color_on_secondary = 0x7f060063;
    public static final int design_default_color_on_surface = 0x7f060064;
    public static final int design_default_color_primary = 0x7f060065;
    public static final int design_default_color_primary_dark = 0x7f060066;
    public static final int design_default_color_primary_variant = 0x7f060067;
    public static final int design_default_color_secondary = 0x7f060068;
    public static final int design_default_color_secondary_variant = 0x7f060069;
    public static final int design_default_color_surface = 0x7f06006a;
    public static final int design_error = 0x7f06006b;
    public static final int design_fab_shadow_end_color = 0x7f06006c;
    public static final int design_fab_shadow_mid_color = 0x7f06006d;
    public static final int design_fab_shadow_start_color = 0x7f06006e;
    public static final int design_fab_stroke_end_inner_color = 0x7f06006f;
    public static final int design_fab_stroke_end_outer_color = 0x7f060070;
    public static final int design_fab_stroke_top_inner_color = 0x7f060071;
    public static final int design_fab_stroke_top_outer_color = 0x7f060072;
    public static final int design_icon_tint = 0x7f060073;
    public static final int design_snackbar_background_color = 0x7f060074;
    public static final int dialog_btn_bg = 0x7f060075;
    public static final int dialog_btn_text = 0x7f060076;
    public static final int dim_foreground_disabled_material_dark = 0x7f060077;
    public static final int dim_foreground_disabled_material_light = 0x7f060078;
    public static final int dim_foreground_material_dark = 0x7f060079;
    public static final int dim_foreground_material_light = 0x7f06007a;
    public static final int error_color_material_dark = 0x7f06007e;
    public static final int error_color_material_light = 0x7f06007f;
    public static final int foreground_material_dark = 0x7f060083;
    public static final int foreground_material_light = 0x7f060084;
    /**
     * Several constants carry gray in their names, namely bg_gray, default_gray_bg, gray,
     * state_gray and text_gray, and each has its own value. Swapping one for another changes which
     * entry is referenced, however alike the names look.
     */
    public static final int gray = 0x7f060085;
    public static final int head_view_line = 0x7f060089;
    public static final int highlighted_text_material_dark = 0x7f06008a;
    public static final int highlighted_text_material_light = 0x7f06008b;
    public static final int item_radio_button_text_selector_primary = 0x7f060090;
    public static final int item_radio_button_text_selector_white = 0x7f060091;
    /**
     * Ordering is by characters, not by the numbers inside the names. material_grey_50 at
     * 0x7f0600a8 therefore sits after material_grey_300 at 0x7f0600a7, and after material_grey_100
     * rather than before it. The material_ entries span 0x7f0600a0 to 0x7f0600c1 without a gap.
     */
    public static final int material_blue_grey_800 = 0x7f0600a0;
    public static final int material_blue_grey_900 = 0x7f0600a1;
    public static final int material_blue_grey_950 = 0x7f0600a2;
    public static final int material_cursor_color = 0x7f0600a3;
    public static final int material_deep_teal_200 = 0x7f0600a4;
    public static final int material_deep_teal_500 = 0x7f0600a5;
    public static final int material_grey_100 = 0x7f0600a6;
    public static final int material_grey_300 = 0x7f0600a7;
    public static final int material_grey_50 = 0x7f0600a8;
    public static final int material_grey_600 = 0x7f0600a9;
    public static final int material_grey_800 = 0x7f0600aa;
    public static final int material_grey_850 = 0x7f0600ab;
    public static final int material_grey_900 = 0x7f0600ac;
    public static final int material_on_background_disabled = 0x7f0600ad;
    public static final int material_on_background_emphasis_high_type = 0x7f0600ae;
    public static final int material_on_background_emphasis_medium = 0x7f0600af;
    public static final int material_on_primary_disabled = 0x7f0600b0;
    public static final int material_on_primary_emphasis_high_type = 0x7f0600b1;
    public static final int material_on_primary_emphasis_medium = 0x7f0600b2;
    public static final int material_on_surface_disabled = 0x7f0600b3;
    public static final int material_on_surface_emphasis_high_type = 0x7f0600b4;
    public static final int material_on_surface_emphasis_medium = 0x7f0600b5;
    public static final int material_on_surface_stroke = 0x7f0600b6;
    public static final int material_slider_active_tick_marks_color = 0x7f0600b7;
    public static final int material_slider_active_track_color = 0x7f0600b8;
    public static final int material_slider_halo_color = 0x7f0600b9;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0600ba;
    public static final int material_slider_inactive_track_color = 0x7f0600bb;
    public static final int material_slider_thumb_color = 0x7f0600bc;
    public static final int material_timepicker_button_background = 0x7f0600bd;
    public static final int material_timepicker_button_stroke = 0x7f0600be;
    public static final int material_timepicker_clock_text_color = 0x7f0600bf;
    public static final int material_timepicker_clockface = 0x7f0600c0;
    public static final int material_timepicker_modebutton_tint = 0x7f0600c1;
    /**
     * The mtrl_ entries form one unbroken run of fifty-one values, 0x7f0600c9 through 0x7f0600fb.
     * Names that extend another, such as mtrl_tabs_icon_color_selector_colored after
     * mtrl_tabs_icon_color_selector, follow the shorter name immediately.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600c9;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600ca;
    public static final int mtrl_bottom_nav_item_tint = 0x7f0600cb;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f0600cc;
    public static final int mtrl_btn_bg_color_selector = 0x7f0600cd;
    public static final int mtrl_btn_ripple_color = 0x7f0600ce;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0600cf;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600d0;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600d1;
    public static final int mtrl_btn_text_color_disabled = 0x7f0600d2;
    public static final int mtrl_btn_text_color_selector = 0x7f0600d3;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0600d4;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0600d5;
    public static final int mtrl_calendar_selected_range = 0x7f0600d6;
    public static final int mtrl_card_view_foreground = 0x7f0600d7;
    public static final int mtrl_card_view_ripple = 0x7f0600d8;
    public static final int mtrl_chip_background_color = 0x7f0600d9;
    public static final int mtrl_chip_close_icon_tint = 0x7f0600da;
    public static final int mtrl_chip_surface_color = 0x7f0600db;
    public static final int mtrl_chip_text_color = 0x7f0600dc;
    public static final int mtrl_choice_chip_background_color = 0x7f0600dd;
    public static final int mtrl_choice_chip_ripple_color = 0x7f0600de;
    public static final int mtrl_choice_chip_text_color = 0x7f0600df;
    public static final int mtrl_error = 0x7f0600e0;
    public static final int mtrl_fab_bg_color_selector = 0x7f0600e1;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f0600e2;
    public static final int mtrl_fab_ripple_color = 0x7f0600e3;
    public static final int mtrl_filled_background_color = 0x7f0600e4;
    public static final int mtrl_filled_icon_tint = 0x7f0600e5;
    public static final int mtrl_filled_stroke_color = 0x7f0600e6;
    public static final int mtrl_indicator_text_color = 0x7f0600e7;
    public static final int mtrl_navigation_item_background_color = 0x7f0600e8;
    public static final int mtrl_navigation_item_icon_tint = 0x7f0600e9;
    public static final int mtrl_navigation_item_text_color = 0x7f0600ea;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0600eb;
    public static final int mtrl_on_surface_ripple_color = 0x7f0600ec;
    public static final int mtrl_outlined_icon_tint = 0x7f0600ed;
    public static final int mtrl_outlined_stroke_color = 0x7f0600ee;
    public static final int mtrl_popupmenu_overlay_color = 0x7f0600ef;
    public static final int mtrl_scrim_color = 0x7f0600f0;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f0600f1;
    public static final int mtrl_tabs_icon_color_selector = 0x7f0600f2;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0600f3;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0600f4;
    public static final int mtrl_tabs_ripple_color = 0x7f0600f5;
    public static final int mtrl_text_btn_text_color_selector = 0x7f0600f6;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0600f7;
    public static final int mtrl_textinput_disabled_color = 0x7f0600f8;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0600f9;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0600fa;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0600fb;
    /**
     * The camel-case my entries run without a gap from 0x7f0600fd to 0x7f06010e, eighteen values.
     * Java identifiers are case-sensitive, so these are distinct from any lowercase name. Under
     * character-code ordering the digit 2 sorts before capital letters, which places myBlue2 and
     * its variants, 0x7f060102 to 0x7f060104, ahead of myBlueAccent at 0x7f060105.
     */
    public static final int myAccentColor = 0x7f0600fd;
    public static final int myBlack = 0x7f0600fe;
    public static final int myBlackAccent = 0x7f0600ff;
    public static final int myBlackDark = 0x7f060100;
    public static final int myBlue = 0x7f060101;
    public static final int myBlue2 = 0x7f060102;
    public static final int myBlue2Accent = 0x7f060103;
    public static final int myBlue2Dark = 0x7f060104;
    public static final int myBlueAccent = 0x7f060105;
    public static final int myBlueDark = 0x7f060106;
    public static final int myDarkColor = 0x7f060107;
    public static final int myGreen = 0x7f060108;
    public static final int myGreenAccent = 0x7f060109;
    public static final int myGreenDark = 0x7f06010a;
    public static final int myHeaderViewBgColor = 0x7f06010b;
    public static final int myHeaderViewTintColor = 0x7f06010c;
    public static final int myMainColor = 0x7f06010d;
    public static final int myStatusBarColor = 0x7f06010e;
    public static final int notification_action_color_filter = 0x7f06010f;
    public static final int notification_icon_bg_color = 0x7f060110;
    public static final int notification_material_background_media_default_color = 0x7f060111;
    public static final int orange = 0x7f060112;
    /**
     * orange is 0x7f060112 and pop_item_text_selector is 0x7f06011c, a step of ten, one of the
     * wider breaks in the table.
     */
    public static final int pop_item_text_selector = 0x7f06011c;
    public static final int primary_dark_material_dark = 0x7f06011f;
    public static final int primary_dark_material_light = 0x7f060120;
    public static final int primary_material_dark = 0x7f060121;
    public static final int primary_material_light = 0x7f060122;
    public static final int primary_text_default_material_dark = 0x7f060123;
    public static final int primary_text_default_material_light = 0x7f060124;
    public static final int primary_text_disabled_material_dark = 0x7f060125;
    public static final int primary_text_disabled_material_light = 0x7f060126;
    public static final int radiobutton_themeable_attribute_color = 0x7f060127;
    public static final int ripple_material_dark = 0x7f06012a;
    public static final int ripple_material_light = 0x7f06012b;
    public static final int secondary_text_default_material_dark = 0x7f06012c;
    public static final int secondary_text_default_material_light = 0x7f06012d;
    public static final int secondary_text_disabled_material_dark = 0x7f06012e;
    public static final int secondary_text_disabled_material_light = 0x7f06012f;
    public static final int state_gray = 0x7f060134;
    /**
     * The six switch_thumb_ entries are consecutive from 0x7f060137 to 0x7f06013c, arranged as
     * three _dark and _light pairs with the _dark member one below its partner each time.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f060137;
    public static final int switch_thumb_disabled_material_light = 0x7f060138;
    public static final int switch_thumb_material_dark = 0x7f060139;
    public static final int switch_thumb_material_light = 0x7f06013a;
    public static final int switch_thumb_normal_material_dark = 0x7f06013b;
    public static final int switch_thumb_normal_material_light = 0x7f06013c;
    public static final int test_mtrl_calendar_day = 0x7f06013d;
    public static final int test_mtrl_calendar_day_selected = 0x7f06013e;
    /**
     * The five text_black_ entries, suffixed 3, 6, 9, c and e, hold consecutive values 0x7f06013f
     * to 0x7f060143 in the order listed. The digits sort before the letters, so 3, 6 and 9 come
     * first.
     */
    public static final int text_black_3 = 0x7f06013f;
    public static final int text_black_6 = 0x7f060140;
    public static final int text_black_9 = 0x7f060141;
    public static final int text_black_c = 0x7f060142;
    public static final int text_black_e = 0x7f060143;
    public static final int text_gray = 0x7f060145;
    public static final int text_red = 0x7f06014a;
    public static final int text_white = 0x7f06014b;
    public static final int tooltip_background_dark = 0x7f06014c;
    public static final int tooltip_background_light = 0x7f06014d;
    /**
     * transparent sorts after tooltip_background_light because its second letter r follows o. Its
     * value, 0x7f06014f, is two above that entry's 0x7f06014d.
     */
    public static final int transparent = 0x7f06014f;
    /**
     * The viewfinder_ entries close the table with six consecutive values ending at 0x7f060155.
     * That makes viewfinder_text_color the highest value and _xpopup_content_color, at 0x7f060000,
     * the lowest of all the fields.
     */
    public static final int viewfinder_corner = 0x7f060150;
    public static final int viewfinder_frame = 0x7f060151;
    public static final int viewfinder_laser = 0x7f060152;
    public static final int viewfinder_mask = 0x7f060153;
    public static final int viewfinder_result_point_color = 0x7f060154;
    public static final int viewfinder_text_color = 0x7f060155;

    /**
     * Private and empty, so no instance can be created from outside. No caller needs one, since
     * every member is static and read through the class name.
     */
    private ColorResources() {}
}
