/*
 * Maps color names to int identifiers as public static final fields of a class that cannot be
 * instantiated, so other code reads them directly as ColorRes.name. Every field but myMainColor is
 * a compile-time constant, which the Java compiler copies into each class that reads it.
 * myMainColor is instead assigned by the static initializer when ColorRes is first initialized.
 * The values strictly increase in declaration order and are all distinct, with gaps between some
 * neighbours.
 */
package app.res;

/**
 * Color resource ids.
 */
public final class ColorRes {
    /**
     * The private constructor means nothing outside the class can create an instance, so the class
     * serves only as a namespace for the constants, and no member needs one.
     */
    private ColorRes() {
    }

    /**
     * From here to background_material_light the ids are contiguous: 2131034112 through
     * 2131034151, one per field in declaration order, 40 fields in all. Any field added anywhere
     * in the class must keep its value unique, since every value here is distinct and a comparison
     * or map keyed by id would treat two equal values as the same color.
     */
    public static final int _xpopup_content_color = 2131034112;
    public static final int _xpopup_dark_color = 2131034113;
    public static final int _xpopup_light_color = 2131034114;
    public static final int _xpopup_list_dark_divider = 2131034115;
    public static final int _xpopup_list_divider = 2131034116;
    public static final int _xpopup_title_color = 2131034117;
    public static final int _xpopup_white_color = 2131034118;
    /**
     * Each of these fields is a constant variable, because its initializer is a literal, so javac
     * copies the number into every class that reads it. Changing a value here therefore has no
     * effect on an already-compiled reader until that reader is recompiled too.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034119;
    public static final int abc_background_cache_hint_selector_material_light = 2131034120;
    public static final int abc_btn_colored_borderless_text_material = 2131034121;
    public static final int abc_btn_colored_text_material = 2131034122;
    public static final int abc_color_highlight_material = 2131034123;
    public static final int abc_decor_view_status_guard = 2131034124;
    public static final int abc_decor_view_status_guard_light = 2131034125;
    public static final int abc_hint_foreground_material_dark = 2131034126;
    public static final int abc_hint_foreground_material_light = 2131034127;
    public static final int abc_primary_text_disable_only_material_dark = 2131034128;
    public static final int abc_primary_text_disable_only_material_light = 2131034129;
    public static final int abc_primary_text_material_dark = 2131034130;
    public static final int abc_primary_text_material_light = 2131034131;
    public static final int abc_search_url_text = 2131034132;
    public static final int abc_search_url_text_normal = 2131034133;
    public static final int abc_search_url_text_pressed = 2131034134;
    public static final int abc_search_url_text_selected = 2131034135;
    public static final int abc_secondary_text_material_dark = 2131034136;
    public static final int abc_secondary_text_material_light = 2131034137;
    public static final int abc_tint_btn_checkable = 2131034138;
    public static final int abc_tint_default = 2131034139;
    public static final int abc_tint_edittext = 2131034140;
    public static final int abc_tint_seek_thumb = 2131034141;
    public static final int abc_tint_spinner = 2131034142;
    public static final int abc_tint_switch_track = 2131034143;
    /**
     * Reading any literal-initialized field from another class does not trigger initialization of
     * ColorRes, because the compiler replaces the read with the number itself; only a read of
     * myMainColor runs the static block.
     */
    public static final int accent_material_dark = 2131034144;
    public static final int accent_material_light = 2131034145;
    public static final int androidx_core_ripple_material_light = 2131034146;
    public static final int androidx_core_secondary_text_default_material_light = 2131034147;
    public static final int background_floating_material_dark = 2131034148;
    public static final int background_floating_material_light = 2131034149;
    public static final int background_material_dark = 2131034150;
    public static final int background_material_light = 2131034151;
    /**
     * bg_gray is 2131034153 while the field before it holds 2131034151, so 2131034152 is skipped,
     * and the next field skips 2131034154 in the same way. Neighbouring names therefore cannot be
     * reached by adding one to an id, and walking a numeric range of these ids would land on
     * values that no field here holds.
     */
    public static final int bg_gray = 2131034153;
    public static final int bright_foreground_disabled_material_dark = 2131034155;
    public static final int bright_foreground_disabled_material_light = 2131034156;
    public static final int bright_foreground_inverse_material_dark = 2131034157;
    public static final int bright_foreground_inverse_material_light = 2131034158;
    public static final int bright_foreground_material_dark = 2131034159;
    public static final int bright_foreground_material_light = 2131034160;
    /**
     * button_material_dark jumps from 2131034160 to 2131034165, a gap of five; from there the run
     * continues one by one up to checkbox_themeable_attribute_color at 2131034173.
     */
    public static final int button_material_dark = 2131034165;
    public static final int button_material_light = 2131034166;
    public static final int capture_navigation_bar_color = 2131034167;
    public static final int capture_status_bar_color = 2131034168;
    public static final int cardview_dark_background = 2131034169;
    public static final int cardview_light_background = 2131034170;
    public static final int cardview_shadow_end_color = 2131034171;
    public static final int cardview_shadow_start_color = 2131034172;
    public static final int checkbox_themeable_attribute_color = 2131034173;
    /**
     * common_red starts a new run at 2131034188, fifteen above the previous field's 2131034173,
     * and the values then climb by one each through dim_foreground_material_light at 2131034234,
     * 47 fields in all.
     */
    public static final int common_red = 2131034188;
    public static final int common_white = 2131034189;
    public static final int default_gray_bg = 2131034190;
    /**
     * Because these fields are constant expressions they can serve as case labels in a switch or
     * as annotation element values; myMainColor cannot, as a blank final set in a static block is
     * not a constant.
     */
    public static final int design_bottom_navigation_shadow_color = 2131034191;
    public static final int design_box_stroke_color = 2131034192;
    public static final int design_dark_default_color_background = 2131034193;
    public static final int design_dark_default_color_error = 2131034194;
    public static final int design_dark_default_color_on_background = 2131034195;
    public static final int design_dark_default_color_on_error = 2131034196;
    public static final int design_dark_default_color_on_primary = 2131034197;
    public static final int design_dark_default_color_on_secondary = 2131034198;
    public static final int design_dark_default_color_on_surface = 2131034199;
    public static final int design_dark_default_color_primary = 2131034200;
    public static final int design_dark_default_color_primary_dark = 2131034201;
    public static final int design_dark_default_color_primary_variant = 2131034202;
    public static final int design_dark_default_color_secondary = 2131034203;
    public static final int design_dark_default_color_secondary_variant = 2131034204;
    public static final int design_dark_default_color_surface = 2131034205;
    public static final int design_default_color_background = 2131034206;
    public static final int design_default_color_error = 2131034207;
    public static final int design_default_color_on_background = 2131034208;
    public static final int design_default_color_on_error = 2131034209;
    public static final int design_default_color_on_primary = 2131034210;
    public static final int design_default_color_on_secondary = 2131034211;
    public static final int design_default_color_on_surface = 2131034212;
    public static final int design_default_color_primary = 2131034213;
    public static final int design_default_color_primary_dark = 2131034214;
    public static final int design_default_color_primary_variant = 2131034215;
    public static final int design_default_color_secondary = 2131034216;
    public static final int design_default_color_secondary_variant = 2131034217;
    public static final int design_default_color_surface = 2131034218;
    public static final int design_error = 2131034219;
    public static final int design_fab_shadow_end_color = 2131034220;
    public static final int design_fab_shadow_mid_color = 2131034221;
    public static final int design_fab_shadow_start_color = 2131034222;
    public static final int design_fab_stroke_end_inner_color = 2131034223;
    public static final int design_fab_stroke_end_outer_color = 2131034224;
    public static final int design_fab_stroke_top_inner_color = 2131034225;
    public static final int design_fab_stroke_top_outer_color = 2131034226;
    public static final int design_icon_tint = 2131034227;
    public static final int design_snackbar_background_color = 2131034228;
    public static final int dialog_btn_bg = 2131034229;
    public static final int dialog_btn_text = 2131034230;
    public static final int dim_foreground_disabled_material_dark = 2131034231;
    public static final int dim_foreground_disabled_material_light = 2131034232;
    public static final int dim_foreground_material_dark = 2131034233;
    public static final int dim_foreground_material_light = 2131034234;
    /**
     * From here up to item_radio_button_text_selector_white the ids come in short runs separated
     * by gaps: 2131034238 to 2131034239, 2131034243 to 2131034245, 2131034249 to 2131034251, and
     * 2131034256 to 2131034257.
     */
    public static final int error_color_material_dark = 2131034238;
    public static final int error_color_material_light = 2131034239;
    public static final int foreground_material_dark = 2131034243;
    public static final int foreground_material_light = 2131034244;
    public static final int gray = 2131034245;
    public static final int head_view_line = 2131034249;
    public static final int highlighted_text_material_dark = 2131034250;
    public static final int highlighted_text_material_light = 2131034251;
    public static final int item_radio_button_text_selector_primary = 2131034256;
    public static final int item_radio_button_text_selector_white = 2131034257;
    /**
     * material_blue_grey_800 opens a contiguous run of 34 ids, 2131034272 to 2131034305, which
     * ends at material_timepicker_modebutton_tint.
     */
    public static final int material_blue_grey_800 = 2131034272;
    public static final int material_blue_grey_900 = 2131034273;
    public static final int material_blue_grey_950 = 2131034274;
    public static final int material_cursor_color = 2131034275;
    public static final int material_deep_teal_200 = 2131034276;
    public static final int material_deep_teal_500 = 2131034277;
    public static final int material_grey_100 = 2131034278;
    public static final int material_grey_300 = 2131034279;
    public static final int material_grey_50 = 2131034280;
    public static final int material_grey_600 = 2131034281;
    public static final int material_grey_800 = 2131034282;
    public static final int material_grey_850 = 2131034283;
    public static final int material_grey_900 = 2131034284;
    public static final int material_on_background_disabled = 2131034285;
    public static final int material_on_background_emphasis_high_type = 2131034286;
    public static final int material_on_background_emphasis_medium = 2131034287;
    public static final int material_on_primary_disabled = 2131034288;
    public static final int material_on_primary_emphasis_high_type = 2131034289;
    public static final int material_on_primary_emphasis_medium = 2131034290;
    public static final int material_on_surface_disabled = 2131034291;
    public static final int material_on_surface_emphasis_high_type = 2131034292;
    public static final int material_on_surface_emphasis_medium = 2131034293;
    public static final int material_on_surface_stroke = 2131034294;
    public static final int material_slider_active_tick_marks_color = 2131034295;
    public static final int material_slider_active_track_color = 2131034296;
    public static final int material_slider_halo_color = 2131034297;
    public static final int material_slider_inactive_tick_marks_color = 2131034298;
    public static final int material_slider_inactive_track_color = 2131034299;
    public static final int material_slider_thumb_color = 2131034300;
    public static final int material_timepicker_button_background = 2131034301;
    public static final int material_timepicker_button_stroke = 2131034302;
    public static final int material_timepicker_clock_text_color = 2131034303;
    public static final int material_timepicker_clockface = 2131034304;
    public static final int material_timepicker_modebutton_tint = 2131034305;
    /**
     * Another contiguous run of 51 ids starts here, 2131034313 to 2131034363, and ends at
     * mtrl_textinput_hovered_box_stroke_color.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131034313;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131034314;
    public static final int mtrl_bottom_nav_item_tint = 2131034315;
    public static final int mtrl_bottom_nav_ripple_color = 2131034316;
    public static final int mtrl_btn_bg_color_selector = 2131034317;
    public static final int mtrl_btn_ripple_color = 2131034318;
    public static final int mtrl_btn_stroke_color_selector = 2131034319;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131034320;
    public static final int mtrl_btn_text_btn_ripple_color = 2131034321;
    public static final int mtrl_btn_text_color_disabled = 2131034322;
    public static final int mtrl_btn_text_color_selector = 2131034323;
    public static final int mtrl_btn_transparent_bg_color = 2131034324;
    public static final int mtrl_calendar_item_stroke_color = 2131034325;
    public static final int mtrl_calendar_selected_range = 2131034326;
    public static final int mtrl_card_view_foreground = 2131034327;
    public static final int mtrl_card_view_ripple = 2131034328;
    public static final int mtrl_chip_background_color = 2131034329;
    public static final int mtrl_chip_close_icon_tint = 2131034330;
    public static final int mtrl_chip_surface_color = 2131034331;
    public static final int mtrl_chip_text_color = 2131034332;
    public static final int mtrl_choice_chip_background_color = 2131034333;
    public static final int mtrl_choice_chip_ripple_color = 2131034334;
    public static final int mtrl_choice_chip_text_color = 2131034335;
    public static final int mtrl_error = 2131034336;
    public static final int mtrl_fab_bg_color_selector = 2131034337;
    public static final int mtrl_fab_icon_text_color_selector = 2131034338;
    public static final int mtrl_fab_ripple_color = 2131034339;
    public static final int mtrl_filled_background_color = 2131034340;
    public static final int mtrl_filled_icon_tint = 2131034341;
    public static final int mtrl_filled_stroke_color = 2131034342;
    public static final int mtrl_indicator_text_color = 2131034343;
    public static final int mtrl_navigation_item_background_color = 2131034344;
    public static final int mtrl_navigation_item_icon_tint = 2131034345;
    public static final int mtrl_navigation_item_text_color = 2131034346;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034347;
    public static final int mtrl_on_surface_ripple_color = 2131034348;
    public static final int mtrl_outlined_icon_tint = 2131034349;
    public static final int mtrl_outlined_stroke_color = 2131034350;
    public static final int mtrl_popupmenu_overlay_color = 2131034351;
    public static final int mtrl_scrim_color = 2131034352;
    public static final int mtrl_tabs_colored_ripple_color = 2131034353;
    public static final int mtrl_tabs_icon_color_selector = 2131034354;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131034355;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131034356;
    public static final int mtrl_tabs_ripple_color = 2131034357;
    public static final int mtrl_text_btn_text_color_selector = 2131034358;
    public static final int mtrl_textinput_default_box_stroke_color = 2131034359;
    public static final int mtrl_textinput_disabled_color = 2131034360;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131034361;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131034362;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131034363;
    /**
     * From myAccentColor at 2131034365 the values climb by one with no gap through orange at
     * 2131034386. This run includes myMainColor, whose value is set in the static block rather
     * than on its declaration.
     */
    public static final int myAccentColor = 2131034365;
    public static final int myBlack = 2131034366;
    public static final int myBlackAccent = 2131034367;
    public static final int myBlackDark = 2131034368;
    public static final int myBlue = 2131034369;
    public static final int myBlue2 = 2131034370;
    public static final int myBlue2Accent = 2131034371;
    public static final int myBlue2Dark = 2131034372;
    public static final int myBlueAccent = 2131034373;
    public static final int myBlueDark = 2131034374;
    public static final int myDarkColor = 2131034375;
    public static final int myGreen = 2131034376;
    public static final int myGreenAccent = 2131034377;
    public static final int myGreenDark = 2131034378;
    public static final int myHeaderViewBgColor = 2131034379;
    public static final int myHeaderViewTintColor = 2131034380;
    /**
     * myMainColor is a blank final: it has no initializer, so the declaration compiles only
     * because the static block assigns it exactly once, and dropping that assignment would stop
     * the class compiling. Its value, 2131034381, sits between myHeaderViewTintColor at 2131034380
     * and myStatusBarColor at 2131034382, which keeps the strictly increasing order of the class.
     */
    public static final int myMainColor;
    public static final int myStatusBarColor = 2131034382;
    public static final int notification_action_color_filter = 2131034383;
    public static final int notification_icon_bg_color = 2131034384;
    public static final int notification_material_background_media_default_color = 2131034385;
    public static final int orange = 2131034386;
    /**
     * pop_item_text_selector and possible_result_points hold 2131034396 and 2131034397, ten above
     * orange. primary_dark_material_dark then skips 2131034398 and starts a run of nine ids up to
     * 2131034407.
     */
    public static final int pop_item_text_selector = 2131034396;
    public static final int possible_result_points = 2131034397;
    public static final int primary_dark_material_dark = 2131034399;
    public static final int primary_dark_material_light = 2131034400;
    public static final int primary_material_dark = 2131034401;
    public static final int primary_material_light = 2131034402;
    public static final int primary_text_default_material_dark = 2131034403;
    public static final int primary_text_default_material_light = 2131034404;
    public static final int primary_text_disabled_material_dark = 2131034405;
    public static final int primary_text_disabled_material_light = 2131034406;
    public static final int radiobutton_themeable_attribute_color = 2131034407;
    /**
     * result_view is 2131034409, one past a skipped value, and the six ripple and secondary fields
     * after it run without gaps to 2131034415.
     */
    public static final int result_view = 2131034409;
    public static final int ripple_material_dark = 2131034410;
    public static final int ripple_material_light = 2131034411;
    public static final int secondary_text_default_material_dark = 2131034412;
    public static final int secondary_text_default_material_light = 2131034413;
    public static final int secondary_text_disabled_material_dark = 2131034414;
    public static final int secondary_text_disabled_material_light = 2131034415;
    public static final int state_gray = 2131034420;
    /**
     * After state_gray at 2131034420, switch_thumb_disabled_material_dark starts at 2131034423,
     * and from there fifteen fields run one by one to text_gray at 2131034437.
     */
    public static final int switch_thumb_disabled_material_dark = 2131034423;
    public static final int switch_thumb_disabled_material_light = 2131034424;
    public static final int switch_thumb_material_dark = 2131034425;
    public static final int switch_thumb_material_light = 2131034426;
    public static final int switch_thumb_normal_material_dark = 2131034427;
    public static final int switch_thumb_normal_material_light = 2131034428;
    public static final int test_mtrl_calendar_day = 2131034429;
    public static final int test_mtrl_calendar_day_selected = 2131034430;
    public static final int text_black_3 = 2131034431;
    public static final int text_black_6 = 2131034432;
    public static final int text_black_9 = 2131034433;
    public static final int text_black_c = 2131034434;
    public static final int text_black_e = 2131034435;
    public static final int text_blue = 2131034436;
    public static final int text_gray = 2131034437;
    /**
     * text_red at 2131034442 comes after four skipped values following text_gray, and the next
     * three fields run on from it to 2131034445.
     */
    public static final int text_red = 2131034442;
    public static final int text_white = 2131034443;
    public static final int tooltip_background_dark = 2131034444;
    public static final int tooltip_background_light = 2131034445;
    /**
     * transparent, at 2131034447, begins the last contiguous run: it and the six viewfinder fields
     * cover 2131034447 to 2131034453.
     */
    public static final int transparent = 2131034447;
    public static final int viewfinder_corner = 2131034448;
    public static final int viewfinder_frame = 2131034449;
    public static final int viewfinder_laser = 2131034450;
    public static final int viewfinder_mask = 2131034451;
    public static final int viewfinder_result_point_color = 2131034452;
    public static final int viewfinder_text_color = 2131034453;
    /**
     * white_F5 is the largest id in the class, 2131034455, with 2131034454 skipped before it; a
     * new field placed after it needs a larger value to keep the ascending order the rest of the
     * class follows.
     */
    public static final int white_F5 = 2131034455;

    // Assigned at class init, so the value is not inlined as a compile-time constant.
    static {
        // This statement runs once, during class initialization, which is triggered by the first
        // read of myMainColor or by any other first active use of ColorRes. After it runs, the
        // field keeps this value for as long as the class stays loaded.
        myMainColor = 2131034381;
    }
}
