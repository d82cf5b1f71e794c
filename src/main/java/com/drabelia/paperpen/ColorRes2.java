/*
 * Holds a fixed table of named int values in a class that cannot be instantiated, so other code
 * can refer to each value by name instead of by number. Apart from a private constructor, every
 * member is a public static final int set from a literal, which makes each one a compile-time
 * constant. The values rise strictly from top to bottom in the same order as the names sort by
 * character code, so no two names share a value. Every value also lies in the 0x7f05xxxx range.
 * The table holds no mutable state and needs no call order; callers only read fields.
 */
package com.drabelia.paperpen;

/**
 * Being final and having only a private constructor, the class can be neither subclassed nor
 * instantiated, so it serves purely as a namespace for the constants below.
 */
public final class ColorRes2 {
  /**
   * Empty and private, so no code outside the class can create an instance; reading a field such
   * as ColorRes2.black is the only way to use the class.
   */
  private ColorRes2() {
  }

  /**
   * popup资源
   */
  public static final int _xpopup_content_color=0x7f050000;

  /**
   * Names that start with an underscore come first because '_' (0x5F) sorts before every lowercase
   * letter, which is why this group holds the lowest values, 0x7f050000 through 0x7f050006.
   */
  public static final int _xpopup_dark_color=0x7f050001;

  public static final int _xpopup_light_color=0x7f050002;

  /**
   * This name gets 0x7f050003, one below _xpopup_list_divider, because "list_da" sorts before
   * "list_di" ('a' before 'i'); the order follows the characters of the names, not their meaning.
   */
  public static final int _xpopup_list_dark_divider=0x7f050003;

  public static final int _xpopup_list_divider=0x7f050004;

  public static final int _xpopup_title_color=0x7f050005;

  public static final int _xpopup_white_color=0x7f050006;

  /**
   * Each field here is a constant expression, so the Java compiler copies the number itself into
   * every class that reads it. Changing a value in this file has no effect on callers that are
   * already compiled until they are rebuilt as well.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f050007;

  public static final int abc_background_cache_hint_selector_material_light=0x7f050008;

  public static final int abc_btn_colored_borderless_text_material=0x7f050009;

  public static final int abc_btn_colored_text_material=0x7f05000a;

  public static final int abc_color_highlight_material=0x7f05000b;

  public static final int abc_decor_view_status_guard=0x7f05000c;

  public static final int abc_decor_view_status_guard_light=0x7f05000d;

  public static final int abc_hint_foreground_material_dark=0x7f05000e;

  public static final int abc_hint_foreground_material_light=0x7f05000f;

  /**
   * Constant expressions can also serve as case labels in a switch. A switch rejects duplicate
   * labels at compile time, and the strictly rising values in this table never produce such a
   * duplicate.
   */
  public static final int abc_primary_text_disable_only_material_dark=0x7f050010;

  public static final int abc_primary_text_disable_only_material_light=0x7f050011;

  public static final int abc_primary_text_material_dark=0x7f050012;

  public static final int abc_primary_text_material_light=0x7f050013;

  public static final int abc_search_url_text=0x7f050014;

  /**
   * abc_search_url_text (0x7f050014) comes directly before this name (0x7f050015) because a name
   * that is a prefix of another always sorts first, so a shorter name always precedes its own
   * extensions.
   */
  public static final int abc_search_url_text_normal=0x7f050015;

  public static final int abc_search_url_text_pressed=0x7f050016;

  public static final int abc_search_url_text_selected=0x7f050017;

  public static final int abc_secondary_text_material_dark=0x7f050018;

  public static final int abc_secondary_text_material_light=0x7f050019;

  public static final int abc_tint_btn_checkable=0x7f05001a;

  public static final int abc_tint_default=0x7f05001b;

  public static final int abc_tint_edittext=0x7f05001c;

  public static final int abc_tint_seek_thumb=0x7f05001d;

  public static final int abc_tint_spinner=0x7f05001e;

  public static final int abc_tint_switch_track=0x7f05001f;

  public static final int accent_material_dark=0x7f050020;

  public static final int accent_material_light=0x7f050021;

  public static final int androidx_core_ripple_material_light=0x7f050022;

  public static final int androidx_core_secondary_text_default_material_light=0x7f050023;

  public static final int background_floating_material_dark=0x7f050024;

  public static final int background_floating_material_light=0x7f050025;

  public static final int background_material_dark=0x7f050026;

  public static final int background_material_light=0x7f050027;

  /**
   * The values are not consecutive: background_material_light is 0x7f050027 and this one is
   * 0x7f050029. A field's value therefore cannot be worked out from its position or from a count
   * of the fields above it.
   */
  public static final int bg_gray=0x7f050029;

  public static final int black=0x7f05002a;

  public static final int bright_foreground_disabled_material_dark=0x7f05002b;

  public static final int bright_foreground_disabled_material_light=0x7f05002c;

  public static final int bright_foreground_inverse_material_dark=0x7f05002d;

  public static final int bright_foreground_inverse_material_light=0x7f05002e;

  public static final int bright_foreground_material_dark=0x7f05002f;

  public static final int bright_foreground_material_light=0x7f050030;

  public static final int button_material_dark=0x7f050035;

  public static final int button_material_light=0x7f050036;

  public static final int capture_navigation_bar_color=0x7f050037;

  public static final int capture_status_bar_color=0x7f050038;

  public static final int cardview_dark_background=0x7f050039;

  public static final int cardview_light_background=0x7f05003a;

  public static final int cardview_shadow_end_color=0x7f05003b;

  public static final int cardview_shadow_start_color=0x7f05003c;

  public static final int checkbox_themeable_attribute_color=0x7f05003d;

  /**
   * The step from checkbox_themeable_attribute_color (0x7f05003d) to this value (0x7f05004c) shows
   * the same spacing on a larger scale. Only the relative order of two values can be relied on,
   * not the distance between them.
   */
  public static final int common_red=0x7f05004c;

  public static final int common_white=0x7f05004d;

  public static final int default_gray_bg=0x7f05004e;

  public static final int design_bottom_navigation_shadow_color=0x7f05004f;

  public static final int design_box_stroke_color=0x7f050050;

  /**
   * Every design_dark_default_ name sorts before the matching design_default_ name because
   * "design_da" precedes "design_de". For example, the background pair gets 0x7f050051 here and
   * 0x7f05005e further down.
   */
  public static final int design_dark_default_color_background=0x7f050051;

  public static final int design_dark_default_color_error=0x7f050052;

  public static final int design_dark_default_color_on_background=0x7f050053;

  public static final int design_dark_default_color_on_error=0x7f050054;

  public static final int design_dark_default_color_on_primary=0x7f050055;

  public static final int design_dark_default_color_on_secondary=0x7f050056;

  public static final int design_dark_default_color_on_surface=0x7f050057;

  public static final int design_dark_default_color_primary=0x7f050058;

  /**
   * The prefix rule applies again: ..._primary (0x7f050058) comes first, and then ..._primary_dark
   * (0x7f050059) comes before ..._primary_variant (0x7f05005a) because 'd' sorts before 'v'.
   */
  public static final int design_dark_default_color_primary_dark=0x7f050059;

  public static final int design_dark_default_color_primary_variant=0x7f05005a;

  public static final int design_dark_default_color_secondary=0x7f05005b;

  public static final int design_dark_default_color_secondary_variant=0x7f05005c;

  public static final int design_dark_default_color_surface=0x7f05005d;

  public static final int design_default_color_background=0x7f05005e;

  public static final int design_default_color_error=0x7f05005f;

  public static final int design_default_color_on_background=0x7f050060;

  public static final int design_default_color_on_error=0x7f050061;

  public static final int design_default_color_on_primary=0x7f050062;

  public static final int design_default_color_on_secondary=0x7f050063;

  public static final int design_default_color_on_surface=0x7f050064;

  public static final int design_default_color_primary=0x7f050065;

  public static final int design_default_color_primary_dark=0x7f050066;

  public static final int design_default_color_primary_variant=0x7f050067;

  public static final int design_default_color_secondary=0x7f050068;

  public static final int design_default_color_secondary_variant=0x7f050069;

  public static final int design_default_color_surface=0x7f05006a;

  public static final int design_error=0x7f05006b;

  public static final int design_fab_shadow_end_color=0x7f05006c;

  public static final int design_fab_shadow_mid_color=0x7f05006d;

  public static final int design_fab_shadow_start_color=0x7f05006e;

  public static final int design_fab_stroke_end_inner_color=0x7f05006f;

  public static final int design_fab_stroke_end_outer_color=0x7f050070;

  public static final int design_fab_stroke_top_inner_color=0x7f050071;

  public static final int design_fab_stroke_top_outer_color=0x7f050072;

  public static final int design_icon_tint=0x7f050073;

  public static final int design_snackbar_background_color=0x7f050074;

  public static final int dialog_btn_bg=0x7f050075;

  public static final int dialog_btn_text=0x7f050076;

  public static final int dim_foreground_disabled_material_dark=0x7f050077;

  public static final int dim_foreground_disabled_material_light=0x7f050078;

  public static final int dim_foreground_material_dark=0x7f050079;

  public static final int dim_foreground_material_light=0x7f05007a;

  public static final int error_color_material_dark=0x7f05007e;

  public static final int error_color_material_light=0x7f05007f;

  public static final int foreground_material_dark=0x7f050083;

  public static final int foreground_material_light=0x7f050084;

  public static final int gray=0x7f050085;

  public static final int head_view_line=0x7f050089;

  public static final int highlighted_text_material_dark=0x7f05008a;

  public static final int highlighted_text_material_light=0x7f05008b;

  public static final int item_radio_button_text_selector_primary=0x7f050090;

  public static final int item_radio_button_text_selector_white=0x7f050091;

  public static final int material_blue_grey_800=0x7f0500a0;

  public static final int material_blue_grey_900=0x7f0500a1;

  public static final int material_blue_grey_950=0x7f0500a2;

  public static final int material_cursor_color=0x7f0500a3;

  public static final int material_deep_teal_200=0x7f0500a4;

  public static final int material_deep_teal_500=0x7f0500a5;

  public static final int material_grey_100=0x7f0500a6;

  public static final int material_grey_300=0x7f0500a7;

  /**
   * Digits sort as characters, not as numbers. So material_grey_50 (0x7f0500a8) falls after
   * material_grey_300 (0x7f0500a7) and before material_grey_600 (0x7f0500a9), because '5' lies
   * between '3' and '6'.
   */
  public static final int material_grey_50=0x7f0500a8;

  public static final int material_grey_600=0x7f0500a9;

  public static final int material_grey_800=0x7f0500aa;

  public static final int material_grey_850=0x7f0500ab;

  public static final int material_grey_900=0x7f0500ac;

  public static final int material_on_background_disabled=0x7f0500ad;

  public static final int material_on_background_emphasis_high_type=0x7f0500ae;

  public static final int material_on_background_emphasis_medium=0x7f0500af;

  public static final int material_on_primary_disabled=0x7f0500b0;

  public static final int material_on_primary_emphasis_high_type=0x7f0500b1;

  public static final int material_on_primary_emphasis_medium=0x7f0500b2;

  public static final int material_on_surface_disabled=0x7f0500b3;

  public static final int material_on_surface_emphasis_high_type=0x7f0500b4;

  public static final int material_on_surface_emphasis_medium=0x7f0500b5;

  public static final int material_on_surface_stroke=0x7f0500b6;

  public static final int material_slider_active_tick_marks_color=0x7f0500b7;

  public static final int material_slider_active_track_color=0x7f0500b8;

  public static final int material_slider_halo_color=0x7f0500b9;

  public static final int material_slider_inactive_tick_marks_color=0x7f0500ba;

  public static final int material_slider_inactive_track_color=0x7f0500bb;

  public static final int material_slider_thumb_color=0x7f0500bc;

  public static final int material_timepicker_button_background=0x7f0500bd;

  public static final int material_timepicker_button_stroke=0x7f0500be;

  public static final int material_timepicker_clock_text_color=0x7f0500bf;

  /**
   * '_' (0x5F) sorts before 'f' (0x66), so material_timepicker_clock_text_color (0x7f0500bf) comes
   * ahead of this name, which gets 0x7f0500c0.
   */
  public static final int material_timepicker_clockface=0x7f0500c0;

  public static final int material_timepicker_modebutton_tint=0x7f0500c1;

  public static final int mtrl_bottom_nav_colored_item_tint=0x7f0500c9;

  public static final int mtrl_bottom_nav_colored_ripple_color=0x7f0500ca;

  public static final int mtrl_bottom_nav_item_tint=0x7f0500cb;

  public static final int mtrl_bottom_nav_ripple_color=0x7f0500cc;

  public static final int mtrl_btn_bg_color_selector=0x7f0500cd;

  public static final int mtrl_btn_ripple_color=0x7f0500ce;

  public static final int mtrl_btn_stroke_color_selector=0x7f0500cf;

  public static final int mtrl_btn_text_btn_bg_color_selector=0x7f0500d0;

  public static final int mtrl_btn_text_btn_ripple_color=0x7f0500d1;

  public static final int mtrl_btn_text_color_disabled=0x7f0500d2;

  public static final int mtrl_btn_text_color_selector=0x7f0500d3;

  public static final int mtrl_btn_transparent_bg_color=0x7f0500d4;

  public static final int mtrl_calendar_item_stroke_color=0x7f0500d5;

  public static final int mtrl_calendar_selected_range=0x7f0500d6;

  public static final int mtrl_card_view_foreground=0x7f0500d7;

  public static final int mtrl_card_view_ripple=0x7f0500d8;

  public static final int mtrl_chip_background_color=0x7f0500d9;

  public static final int mtrl_chip_close_icon_tint=0x7f0500da;

  public static final int mtrl_chip_surface_color=0x7f0500db;

  public static final int mtrl_chip_text_color=0x7f0500dc;

  public static final int mtrl_choice_chip_background_color=0x7f0500dd;

  public static final int mtrl_choice_chip_ripple_color=0x7f0500de;

  public static final int mtrl_choice_chip_text_color=0x7f0500df;

  public static final int mtrl_error=0x7f0500e0;

  public static final int mtrl_fab_bg_color_selector=0x7f0500e1;

  public static final int mtrl_fab_icon_text_color_selector=0x7f0500e2;

  public static final int mtrl_fab_ripple_color=0x7f0500e3;

  public static final int mtrl_filled_background_color=0x7f0500e4;

  public static final int mtrl_filled_icon_tint=0x7f0500e5;

  public static final int mtrl_filled_stroke_color=0x7f0500e6;

  public static final int mtrl_indicator_text_color=0x7f0500e7;

  public static final int mtrl_navigation_item_background_color=0x7f0500e8;

  public static final int mtrl_navigation_item_icon_tint=0x7f0500e9;

  public static final int mtrl_navigation_item_text_color=0x7f0500ea;

  public static final int mtrl_on_primary_text_btn_text_color_selector=0x7f0500eb;

  public static final int mtrl_on_surface_ripple_color=0x7f0500ec;

  public static final int mtrl_outlined_icon_tint=0x7f0500ed;

  public static final int mtrl_outlined_stroke_color=0x7f0500ee;

  public static final int mtrl_popupmenu_overlay_color=0x7f0500ef;

  public static final int mtrl_scrim_color=0x7f0500f0;

  public static final int mtrl_tabs_colored_ripple_color=0x7f0500f1;

  public static final int mtrl_tabs_icon_color_selector=0x7f0500f2;

  public static final int mtrl_tabs_icon_color_selector_colored=0x7f0500f3;

  public static final int mtrl_tabs_legacy_text_color_selector=0x7f0500f4;

  public static final int mtrl_tabs_ripple_color=0x7f0500f5;

  public static final int mtrl_text_btn_text_color_selector=0x7f0500f6;

  public static final int mtrl_textinput_default_box_stroke_color=0x7f0500f7;

  public static final int mtrl_textinput_disabled_color=0x7f0500f8;

  public static final int mtrl_textinput_filled_box_default_background_color=0x7f0500f9;

  public static final int mtrl_textinput_focused_box_stroke_color=0x7f0500fa;

  public static final int mtrl_textinput_hovered_box_stroke_color=0x7f0500fb;

  /**
   * The my* names bring uppercase letters into the ordering. Uppercase letters sort before
   * lowercase ones, and digits sort before both, so myBlack is followed by myBlackAccent and
   * myBlackDark and only then by myBlue.
   */
  public static final int myAccentColor=0x7f0500fd;

  public static final int myBlack=0x7f0500fe;

  public static final int myBlackAccent=0x7f0500ff;

  public static final int myBlackDark=0x7f050100;

  public static final int myBlue=0x7f050101;

  /**
   * myBlue2 and its two extensions (0x7f050102 to 0x7f050104) sit between myBlue and myBlueAccent
   * because '2' (0x32) sorts before 'A' (0x41).
   */
  public static final int myBlue2=0x7f050102;

  public static final int myBlue2Accent=0x7f050103;

  public static final int myBlue2Dark=0x7f050104;

  public static final int myBlueAccent=0x7f050105;

  public static final int myBlueDark=0x7f050106;

  /**
   * color的主题色：深色
   */
  public static final int myDarkColor=0x7f050107;

  public static final int myGreen=0x7f050108;

  public static final int myGreenAccent=0x7f050109;

  public static final int myGreenDark=0x7f05010a;

  public static final int myHeaderViewBgColor=0x7f05010b;

  public static final int myHeaderViewTintColor=0x7f05010c;

  /**
   * 软件主色调。
   */
  public static final int myMainColor=0x7f05010d;

  /**
   * 状态栏颜色。
   */
  public static final int myStatusBarColor=0x7f05010e;

  /**
   * Reading a constant field like these does not start initialisation of ColorRes2, because the
   * compiler has already copied the value into the caller. A static initializer placed in this
   * class would therefore not run on such reads.
   */
  public static final int notification_action_color_filter=0x7f05010f;

  public static final int notification_icon_bg_color=0x7f050110;

  public static final int notification_material_background_media_default_color=0x7f050111;

  public static final int orange=0x7f050112;

  public static final int pop_item_text_selector=0x7f05011c;

  /**
   * primary_dark_material_dark and primary_dark_material_light (0x7f05011f, 0x7f050120) come
   * before primary_material_dark (0x7f050121) because "primary_d" sorts before "primary_m". Within
   * each pair, dark precedes light.
   */
  public static final int primary_dark_material_dark=0x7f05011f;

  public static final int primary_dark_material_light=0x7f050120;

  public static final int primary_material_dark=0x7f050121;

  public static final int primary_material_light=0x7f050122;

  public static final int primary_text_default_material_dark=0x7f050123;

  public static final int primary_text_default_material_light=0x7f050124;

  public static final int primary_text_disabled_material_dark=0x7f050125;

  public static final int primary_text_disabled_material_light=0x7f050126;

  public static final int radiobutton_themeable_attribute_color=0x7f050127;

  public static final int ripple_material_dark=0x7f05012a;

  public static final int ripple_material_light=0x7f05012b;

  public static final int secondary_text_default_material_dark=0x7f05012c;

  public static final int secondary_text_default_material_light=0x7f05012d;

  public static final int secondary_text_disabled_material_dark=0x7f05012e;

  public static final int secondary_text_disabled_material_light=0x7f05012f;

  public static final int select_color=0x7f050130;

  public static final int state_gray=0x7f050134;

  /**
   * The switch_thumb_ entries order their middle words as disabled, material, normal ('d' < 'm' <
   * 'n'). Each word has a dark then a light entry, which gives six values from 0x7f050137 to
   * 0x7f05013c.
   */
  public static final int switch_thumb_disabled_material_dark=0x7f050137;

  public static final int switch_thumb_disabled_material_light=0x7f050138;

  public static final int switch_thumb_material_dark=0x7f050139;

  public static final int switch_thumb_material_light=0x7f05013a;

  public static final int switch_thumb_normal_material_dark=0x7f05013b;

  public static final int switch_thumb_normal_material_light=0x7f05013c;

  public static final int test_mtrl_calendar_day=0x7f05013d;

  public static final int test_mtrl_calendar_day_selected=0x7f05013e;

  /**
   * The suffixes 3, 6, 9, c and e place digits before letters, so the five text_black_ entries run
   * from 0x7f05013f to 0x7f050143 in that order.
   */
  public static final int text_black_3=0x7f05013f;

  public static final int text_black_6=0x7f050140;

  public static final int text_black_9=0x7f050141;

  public static final int text_black_c=0x7f050142;

  public static final int text_black_e=0x7f050143;

  public static final int text_gray=0x7f050145;

  public static final int text_red=0x7f05014a;

  public static final int text_white=0x7f05014b;

  public static final int tooltip_background_dark=0x7f05014c;

  public static final int tooltip_background_light=0x7f05014d;

  /**
   * tooltip_background_light (0x7f05014d) comes before this name (0x7f05014f) because "to" sorts
   * before "tr" ('o' before 'r').
   */
  public static final int transparent=0x7f05014f;

  public static final int viewfinder_corner=0x7f050150;

  public static final int viewfinder_frame=0x7f050151;

  public static final int viewfinder_laser=0x7f050152;

  public static final int viewfinder_mask=0x7f050153;

  public static final int viewfinder_result_point_color=0x7f050154;

  public static final int viewfinder_text_color=0x7f050155;

  /**
   * This is the last name in character order and holds the highest value in the table, 0x7f050156.
   */
  public static final int white=0x7f050156;
}
