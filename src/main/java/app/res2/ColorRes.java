/*
 * Holds named int constants and nothing else: there are no methods and no state beyond these
 * fields, and callers read them as ColorRes.name. Every field is public, static, final and set
 * from a literal, so each is a compile-time constant that javac copies into any class that reads
 * it. The values are opaque keys and nothing here does arithmetic on them. Neighbouring values
 * often line up by pattern, but not always, as the later comments show, so no code should compute
 * one key from another.
 */
package app.res2;

/**
 * Being final, and having only the private constructor below, the class can be neither subclassed
 * nor instantiated; the only way to use it is static access to its fields.
 */
public final class ColorRes {

    /**
     * Because these are constant variables, a class that reads ColorRes.orange holds the literal
     * 2131034386 in its own bytecode. A changed value here reaches that class only after it is
     * recompiled as well. The file mixes "final static" and "static final", which mean exactly the
     * same thing.
     */
    public final static int myMainColor = 2131034381;
    public final static int bg_gray = 2131034153;
    public final static int orange = 2131034386;
    public final static int text_white = 2131034443;
    public final static int text_black_9 = 2131034433;
    public static final int white = 2131034454;

    /**
     * Every value in the file is distinct, so any of these fields can share one switch as case
     * labels. A new field that repeated an existing value would make such a switch fail to compile
     * with a duplicate label.
     */
    public static final int text_black_c = 2131034434;
    public static final int text_gray = 2131034437;
    public static final int select_color = 2131034416;
    public static final int default_gray_bg = 2131034190;
    /**
     * These three take consecutive values, 2131034255, 2131034256 and 2131034257. Code that wants
     * the _white variant must name it rather than add 2 to the first value, because nothing in the
     * class guarantees that spacing.
     */
    public static final int item_radio_button_text_selector = 2131034255;
    public static final int item_radio_button_text_selector_primary = 2131034256;
    public static final int item_radio_button_text_selector_white = 2131034257;
    public static final int common_white = 2131034189;
    public static final int gray = 2131034245;
    public static final int text_blue = 2131034436;
    public static final int text_red = 2131034442;
    /**
     * myBlue is 2131034369, while myBlueAccent and myBlueDark further down are 2131034373 and
     * 2131034374. The base, Accent and Dark values of this family are therefore not consecutive,
     * unlike the families declared above myBlack.
     */
    public static final int myBlue = 2131034369;
    public static final int myHeaderViewTintColor = 2131034380;
    public static final int myDarkColor = 2131034375;
    public static final int myStatusBarColor = 2131034382;
    public static final int pop_item_text_selector = 2131034396;
    public static final int myHeaderViewBgColor = 2131034379;
    /**
     * white_F5 holds the largest value in the file, 2131034455. Integer.MAX_VALUE is 2147483647,
     * so adding more than 16449192 to it would wrap to a negative int, one more reason to use
     * these values only as keys.
     */
    public static final int white_F5 = 2131034455;
    public static final int head_view_line = 2131034249;
    public static final int myAccentColor = 2131034365;

    /**
     * common_red, 2131034188, sits one above color_gray (2131034187) and one below common_white
     * (2131034189) in value, although the three are declared far apart. Declaration order has no
     * effect on constants.
     */
    public static final int common_red = 2131034188;

    /**
     * For myBlack, myGreen and myBlue2 the base, Accent and Dark values are consecutive; for
     * example myGreen is 2131034376, myGreenAccent 2131034377 and myGreenDark 2131034378. myBlue
     * breaks the pattern (2131034369, then 2131034373 and 2131034374), so picking a variant by
     * adding 1 or 2 to a base value would land on the wrong field for that family. Select each by
     * name.
     */
    public final static int myBlack = 2131034366;
    public final static int myBlackAccent = 2131034367;
    public final static int myBlackDark = 2131034368;
    public final static int myGreen = 2131034376;
    public final static int myGreenAccent = 2131034377;
    public final static int myGreenDark = 2131034378;
    public final static int myBlueAccent = 2131034373;
    public final static int myBlueDark = 2131034374;
    public final static int myBlue2 = 2131034370;
    public final static int myBlue2Accent = 2131034371;
    public final static int myBlue2Dark = 2131034372;
    /**
     * The text_black_ values run 2131034431 for _3, 2131034432 for _6, 2131034433 for _9,
     * 2131034434 for _c and 2131034435 for _e. The suffix order matches the value order, but
     * nothing in this class depends on that.
     */
    public final static int text_black_e = 2131034435;
    public final static int text_black_3 = 2131034431;
    public final static int text_black_6 = 2131034432;
    public final static int state_gray = 2131034420;

    /**
     * From here through viewfinder_text_color, the fields are declared in both alphabetical and
     * ascending value order. The block starts at 2131034112, the smallest value in the file, and
     * its seven _xpopup_ entries take consecutive values up to 2131034118. A new entry keeps both
     * orders by going where its name sorts, though the compiler does not require it.
     */
    public final static int _xpopup_content_color = 2131034112;
    public final static int _xpopup_dark_color = 2131034113;
    public final static int _xpopup_light_color = 2131034114;
    public final static int _xpopup_list_dark_divider = 2131034115;
    public final static int _xpopup_list_divider = 2131034116;
    public final static int _xpopup_title_color = 2131034117;
    public final static int _xpopup_white_color = 2131034118;
    /**
     * Many entries come as a _dark value followed by its _light value at the next number. For
     * example, abc_primary_text_material_dark is 2131034130 and abc_primary_text_material_light is
     * 2131034131. The same adjacency recurs in accent_material_, background_material_,
     * switch_thumb_ and others. It is only a property of these literals, so each light key must be
     * read from its own field.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 2131034119;
    public final static int abc_background_cache_hint_selector_material_light = 2131034120;
    public final static int abc_btn_colored_borderless_text_material = 2131034121;
    public final static int abc_btn_colored_text_material = 2131034122;
    public final static int abc_color_highlight_material = 2131034123;
    public final static int abc_decor_view_status_guard = 2131034124;
    public final static int abc_decor_view_status_guard_light = 2131034125;
    public final static int abc_hint_foreground_material_dark = 2131034126;
    public final static int abc_hint_foreground_material_light = 2131034127;
    public final static int abc_primary_text_disable_only_material_dark = 2131034128;
    public final static int abc_primary_text_disable_only_material_light = 2131034129;
    public final static int abc_primary_text_material_dark = 2131034130;
    public final static int abc_primary_text_material_light = 2131034131;
    public final static int abc_search_url_text = 2131034132;
    public final static int abc_search_url_text_normal = 2131034133;
    public final static int abc_search_url_text_pressed = 2131034134;
    public final static int abc_search_url_text_selected = 2131034135;
    public final static int abc_secondary_text_material_dark = 2131034136;
    public final static int abc_secondary_text_material_light = 2131034137;
    public final static int abc_tint_btn_checkable = 2131034138;
    public final static int abc_tint_default = 2131034139;
    public final static int abc_tint_edittext = 2131034140;
    public final static int abc_tint_seek_thumb = 2131034141;
    public final static int abc_tint_spinner = 2131034142;
    public final static int abc_tint_switch_track = 2131034143;
    public final static int accent_material_dark = 2131034144;
    public final static int accent_material_light = 2131034145;
    public final static int androidx_core_ripple_material_light = 2131034146;
    public final static int androidx_core_secondary_text_default_material_light = 2131034147;
    public final static int background_floating_material_dark = 2131034148;
    public final static int background_floating_material_light = 2131034149;
    public final static int background_material_dark = 2131034150;
    public final static int background_material_light = 2131034151;
    /**
     * black, 2131034154, sits between the background_ and bright_ entries by both name and value.
     * bg_gray, 2131034153, the value just below it, is declared in the opening group instead.
     */
    public final static int black = 2131034154;
    public final static int bright_foreground_disabled_material_dark = 2131034155;
    public final static int bright_foreground_disabled_material_light = 2131034156;
    public final static int bright_foreground_inverse_material_dark = 2131034157;
    public final static int bright_foreground_inverse_material_light = 2131034158;
    public final static int bright_foreground_material_dark = 2131034159;
    public final static int bright_foreground_material_light = 2131034160;
    public final static int button_material_dark = 2131034165;
    public final static int button_material_light = 2131034166;
    public final static int capture_navigation_bar_color = 2131034167;
    public final static int capture_status_bar_color = 2131034168;
    public final static int cardview_dark_background = 2131034169;
    public final static int cardview_light_background = 2131034170;
    public final static int cardview_shadow_end_color = 2131034171;
    public final static int cardview_shadow_start_color = 2131034172;
    public final static int checkbox_themeable_attribute_color = 2131034173;
    public final static int color_gray = 2131034187;
    public final static int design_bottom_navigation_shadow_color = 2131034191;
    public final static int design_box_stroke_color = 2131034192;
    /**
     * The thirteen design_dark_default_color_ entries (2131034193 to 2131034205) and the thirteen
     * design_default_color_ entries (2131034206 to 2131034218) use the same suffixes in the same
     * order. Each dark value is therefore exactly 13 below its plain counterpart:
     * design_dark_default_color_primary 2131034200 plus 13 gives design_default_color_primary
     * 2131034213. That offset is a coincidence of the literals and the class does not enforce it.
     */
    public final static int design_dark_default_color_background = 2131034193;
    public final static int design_dark_default_color_error = 2131034194;
    public final static int design_dark_default_color_on_background = 2131034195;
    public final static int design_dark_default_color_on_error = 2131034196;
    public final static int design_dark_default_color_on_primary = 2131034197;
    public final static int design_dark_default_color_on_secondary = 2131034198;
    public final static int design_dark_default_color_on_surface = 2131034199;
    public final static int design_dark_default_color_primary = 2131034200;
    public final static int design_dark_default_color_primary_dark = 2131034201;
    public final static int design_dark_default_color_primary_variant = 2131034202;
    public final static int design_dark_default_color_secondary = 2131034203;
    public final static int design_dark_default_color_secondary_variant = 2131034204;
    public final static int design_dark_default_color_surface = 2131034205;
    public final static int design_default_color_background = 2131034206;
    public final static int design_default_color_error = 2131034207;
    public final static int design_default_color_on_background = 2131034208;
    public final static int design_default_color_on_error = 2131034209;
    public final static int design_default_color_on_primary = 2131034210;
    public final static int design_default_color_on_secondary = 2131034211;
    public final static int design_default_color_on_surface = 2131034212;
    public final static int design_default_color_primary = 2131034213;
    public final static int design_default_color_primary_dark = 2131034214;
    public final static int design_default_color_primary_variant = 2131034215;
    public final static int design_default_color_secondary = 2131034216;
    public final static int design_default_color_secondary_variant = 2131034217;
    public final static int design_default_color_surface = 2131034218;
    public final static int design_error = 2131034219;
    public final static int design_fab_shadow_end_color = 2131034220;
    public final static int design_fab_shadow_mid_color = 2131034221;
    public final static int design_fab_shadow_start_color = 2131034222;
    public final static int design_fab_stroke_end_inner_color = 2131034223;
    public final static int design_fab_stroke_end_outer_color = 2131034224;
    public final static int design_fab_stroke_top_inner_color = 2131034225;
    public final static int design_fab_stroke_top_outer_color = 2131034226;
    public final static int design_icon_tint = 2131034227;
    public final static int design_snackbar_background_color = 2131034228;
    public final static int dialog_btn_bg = 2131034229;
    public final static int dialog_btn_text = 2131034230;
    public final static int dim_foreground_disabled_material_dark = 2131034231;
    public final static int dim_foreground_disabled_material_light = 2131034232;
    public final static int dim_foreground_material_dark = 2131034233;
    public final static int dim_foreground_material_light = 2131034234;
    public final static int error_color_material_dark = 2131034238;
    public final static int error_color_material_light = 2131034239;
    public final static int foreground_material_dark = 2131034243;
    public final static int foreground_material_light = 2131034244;
    public final static int highlighted_text_material_dark = 2131034250;
    public final static int highlighted_text_material_light = 2131034251;
    /**
     * The material_grey_ names sort as text, not as numbers. material_grey_50 (2131034280)
     * therefore follows material_grey_300 (2131034279) instead of coming before material_grey_100
     * (2131034278), and the values follow that text order too.
     */
    public final static int material_blue_grey_800 = 2131034272;
    public final static int material_blue_grey_900 = 2131034273;
    public final static int material_blue_grey_950 = 2131034274;
    public final static int material_cursor_color = 2131034275;
    public final static int material_deep_teal_200 = 2131034276;
    public final static int material_deep_teal_500 = 2131034277;
    public final static int material_grey_100 = 2131034278;
    public final static int material_grey_300 = 2131034279;
    public final static int material_grey_50 = 2131034280;
    public final static int material_grey_600 = 2131034281;
    public final static int material_grey_800 = 2131034282;
    public final static int material_grey_850 = 2131034283;
    public final static int material_grey_900 = 2131034284;
    public final static int material_on_background_disabled = 2131034285;
    public final static int material_on_background_emphasis_high_type = 2131034286;
    public final static int material_on_background_emphasis_medium = 2131034287;
    public final static int material_on_primary_disabled = 2131034288;
    public final static int material_on_primary_emphasis_high_type = 2131034289;
    public final static int material_on_primary_emphasis_medium = 2131034290;
    public final static int material_on_surface_disabled = 2131034291;
    public final static int material_on_surface_emphasis_high_type = 2131034292;
    public final static int material_on_surface_emphasis_medium = 2131034293;
    public final static int material_on_surface_stroke = 2131034294;
    public final static int material_slider_active_tick_marks_color = 2131034295;
    public final static int material_slider_active_track_color = 2131034296;
    public final static int material_slider_halo_color = 2131034297;
    public final static int material_slider_inactive_tick_marks_color = 2131034298;
    public final static int material_slider_inactive_track_color = 2131034299;
    public final static int material_slider_thumb_color = 2131034300;
    public final static int material_timepicker_button_background = 2131034301;
    public final static int material_timepicker_button_stroke = 2131034302;
    public final static int material_timepicker_clock_text_color = 2131034303;
    public final static int material_timepicker_clockface = 2131034304;
    public final static int material_timepicker_modebutton_tint = 2131034305;
    /**
     * The fifty-one mtrl_ entries fill the unbroken run 2131034313 to 2131034363, one per value in
     * declaration order, so the number of entries equals the width of the range.
     */
    public final static int mtrl_bottom_nav_colored_item_tint = 2131034313;
    public final static int mtrl_bottom_nav_colored_ripple_color = 2131034314;
    public final static int mtrl_bottom_nav_item_tint = 2131034315;
    public final static int mtrl_bottom_nav_ripple_color = 2131034316;
    public final static int mtrl_btn_bg_color_selector = 2131034317;
    public final static int mtrl_btn_ripple_color = 2131034318;
    public final static int mtrl_btn_stroke_color_selector = 2131034319;
    public final static int mtrl_btn_text_btn_bg_color_selector = 2131034320;
    public final static int mtrl_btn_text_btn_ripple_color = 2131034321;
    public final static int mtrl_btn_text_color_disabled = 2131034322;
    public final static int mtrl_btn_text_color_selector = 2131034323;
    public final static int mtrl_btn_transparent_bg_color = 2131034324;
    public final static int mtrl_calendar_item_stroke_color = 2131034325;
    public final static int mtrl_calendar_selected_range = 2131034326;
    public final static int mtrl_card_view_foreground = 2131034327;
    public final static int mtrl_card_view_ripple = 2131034328;
    public final static int mtrl_chip_background_color = 2131034329;
    public final static int mtrl_chip_close_icon_tint = 2131034330;
    public final static int mtrl_chip_surface_color = 2131034331;
    public final static int mtrl_chip_text_color = 2131034332;
    public final static int mtrl_choice_chip_background_color = 2131034333;
    public final static int mtrl_choice_chip_ripple_color = 2131034334;
    public final static int mtrl_choice_chip_text_color = 2131034335;
    public final static int mtrl_error = 2131034336;
    public final static int mtrl_fab_bg_color_selector = 2131034337;
    public final static int mtrl_fab_icon_text_color_selector = 2131034338;
    public final static int mtrl_fab_ripple_color = 2131034339;
    public final static int mtrl_filled_background_color = 2131034340;
    public final static int mtrl_filled_icon_tint = 2131034341;
    public final static int mtrl_filled_stroke_color = 2131034342;
    public final static int mtrl_indicator_text_color = 2131034343;
    public final static int mtrl_navigation_item_background_color = 2131034344;
    public final static int mtrl_navigation_item_icon_tint = 2131034345;
    public final static int mtrl_navigation_item_text_color = 2131034346;
    public final static int mtrl_on_primary_text_btn_text_color_selector = 2131034347;
    public final static int mtrl_on_surface_ripple_color = 2131034348;
    public final static int mtrl_outlined_icon_tint = 2131034349;
    public final static int mtrl_outlined_stroke_color = 2131034350;
    public final static int mtrl_popupmenu_overlay_color = 2131034351;
    public final static int mtrl_scrim_color = 2131034352;
    public final static int mtrl_tabs_colored_ripple_color = 2131034353;
    public final static int mtrl_tabs_icon_color_selector = 2131034354;
    public final static int mtrl_tabs_icon_color_selector_colored = 2131034355;
    public final static int mtrl_tabs_legacy_text_color_selector = 2131034356;
    public final static int mtrl_tabs_ripple_color = 2131034357;
    public final static int mtrl_text_btn_text_color_selector = 2131034358;
    public final static int mtrl_textinput_default_box_stroke_color = 2131034359;
    public final static int mtrl_textinput_disabled_color = 2131034360;
    public final static int mtrl_textinput_filled_box_default_background_color = 2131034361;
    public final static int mtrl_textinput_focused_box_stroke_color = 2131034362;
    public final static int mtrl_textinput_hovered_box_stroke_color = 2131034363;
    /**
     * The notification_ values, 2131034383 to 2131034385, sit just below orange (2131034386) from
     * the opening group. The opening fields are interleaved by value with this sorted block, not
     * placed before it.
     */
    public final static int notification_action_color_filter = 2131034383;
    public final static int notification_icon_bg_color = 2131034384;
    public final static int notification_material_background_media_default_color = 2131034385;
    public final static int primary_dark_material_dark = 2131034399;
    public final static int primary_dark_material_light = 2131034400;
    public final static int primary_material_dark = 2131034401;
    public final static int primary_material_light = 2131034402;
    public final static int primary_text_default_material_dark = 2131034403;
    public final static int primary_text_default_material_light = 2131034404;
    public final static int primary_text_disabled_material_dark = 2131034405;
    public final static int primary_text_disabled_material_light = 2131034406;
    public final static int radiobutton_themeable_attribute_color = 2131034407;
    public final static int ripple_material_dark = 2131034410;
    public final static int ripple_material_light = 2131034411;
    public final static int secondary_text_default_material_dark = 2131034412;
    public final static int secondary_text_default_material_light = 2131034413;
    public final static int secondary_text_disabled_material_dark = 2131034414;
    public final static int secondary_text_disabled_material_light = 2131034415;
    public final static int switch_thumb_disabled_material_dark = 2131034423;
    public final static int switch_thumb_disabled_material_light = 2131034424;
    public final static int switch_thumb_material_dark = 2131034425;
    public final static int switch_thumb_material_light = 2131034426;
    public final static int switch_thumb_normal_material_dark = 2131034427;
    public final static int switch_thumb_normal_material_light = 2131034428;
    /**
     * These two test_ entries are ordinary public constants like the rest, and nothing in this
     * class limits where they are read.
     */
    public final static int test_mtrl_calendar_day = 2131034429;
    public final static int test_mtrl_calendar_day_selected = 2131034430;
    public final static int tooltip_background_dark = 2131034444;
    public final static int tooltip_background_light = 2131034445;
    /**
     * transparent is 2131034447, and the viewfinder_ values follow from 2131034448 to 2131034453,
     * ending one below white (2131034454), the second-largest value in the file.
     */
    public final static int transparent = 2131034447;
    public final static int viewfinder_corner = 2131034448;
    public final static int viewfinder_frame = 2131034449;
    public final static int viewfinder_laser = 2131034450;
    public final static int viewfinder_mask = 2131034451;
    public final static int viewfinder_result_point_color = 2131034452;
    public final static int viewfinder_text_color = 2131034453;
    /**
     * These two fields sit outside the sorted block's order by both name and value.
     * possible_result_points (2131034397) and result_view (2131034409) are both smaller than
     * viewfinder_text_color's 2131034453 just above, so anyone scanning by value must look here as
     * well.
     */
    public final static int possible_result_points = 2131034397;
    public final static int result_view = 2131034409;

    /**
     * This is the only constructor, and it is private, so no code outside the class can create an
     * instance. An instance would hold nothing anyway, since every field is static.
     */
    private ColorRes() {}
}
