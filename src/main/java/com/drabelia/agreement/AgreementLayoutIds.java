/*
 * Holds a flat table of named int identifiers as public static fields for other code to read by
 * name, with no methods and no instance state. Every field except agreement_dialog_layout is a
 * compile-time constant written as a hex literal, with the same value repeated in decimal in a
 * trailing comment. Code that reads a constant gets the value copied into its own class file, so
 * changing a literal means recompiling those readers. agreement_dialog_layout is a blank final set
 * once in the static initializer, so it is read from this class at run time, and the first read
 * triggers class initialization.
 */
package com.drabelia.agreement;

/**
 * Declared final and given a private constructor, so it can be neither extended nor instantiated.
 * All access goes through the class name, as in AgreementLayoutIds.abc_tooltip.
 */
public final class AgreementLayoutIds {
    /**
     * The constant values rise in declaration order from 0x7f0b0000, and each trailing comment
     * gives the same value in decimal: 0x7f0b0000 is 32523 × 65536 = 2131427328. Only the hex
     * literal is compiled, so when a value is edited its comment must be edited with it or it will
     * mislead.
     */
    public static final int _xpopup_adapter_text = 0x7f0b0000; // 2131427328
    public static final int _xpopup_adapter_text_match = 0x7f0b0001; // 2131427329
    public static final int _xpopup_attach_impl_list = 0x7f0b0002; // 2131427330
    public static final int _xpopup_attach_popup_view = 0x7f0b0003; // 2131427331
    public static final int _xpopup_bottom_impl_list = 0x7f0b0004; // 2131427332
    public static final int _xpopup_bottom_popup_view = 0x7f0b0005; // 2131427333
    public static final int _xpopup_bubble_attach_popup_view = 0x7f0b0006; // 2131427334
    public static final int _xpopup_center_impl_confirm = 0x7f0b0007; // 2131427335
    public static final int _xpopup_center_impl_list = 0x7f0b0008; // 2131427336
    public static final int _xpopup_center_impl_loading = 0x7f0b0009; // 2131427337
    public static final int _xpopup_center_popup_view = 0x7f0b000a; // 2131427338
    public static final int _xpopup_divider = 0x7f0b000b; // 2131427339
    public static final int _xpopup_drawer_popup_view = 0x7f0b000c; // 2131427340
    public static final int _xpopup_fullscreen_popup_view = 0x7f0b000d; // 2131427341
    public static final int _xpopup_image_viewer_popup_view = 0x7f0b000e; // 2131427342
    public static final int _xpopup_partshadow_popup_view = 0x7f0b000f; // 2131427343
    /**
     * Last of the seventeen consecutive values from 0x7f0b0000 to 0x7f0b0010. The blank final
     * declared next takes no value at its declaration, so the run carries on after it.
     */
    public static final int _xpopup_position_popup_view = 0x7f0b0010; // 2131427344

    /** Assigned in the static initializer below. */
    public static final int agreement_dialog_layout;

    /**
     * The run resumes at 0x7f0b0011, one past the previous literal, so the blank final above takes
     * no slot at its place in the source. Its value, 0x7f0b006d, comes only from the static block.
     * Where a field sits in the source has no effect on its value.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0011; // 2131427345
    public static final int abc_action_bar_up_container = 0x7f0b0012; // 2131427346
    public static final int abc_action_menu_item_layout = 0x7f0b0013; // 2131427347
    public static final int abc_action_menu_layout = 0x7f0b0014; // 2131427348
    public static final int abc_action_mode_bar = 0x7f0b0015; // 2131427349
    public static final int abc_action_mode_close_item_material = 0x7f0b0016; // 2131427350
    public static final int abc_activity_chooser_view = 0x7f0b0017; // 2131427351
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0018; // 2131427352
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0019; // 2131427353
    public static final int abc_alert_dialog_material = 0x7f0b001a; // 2131427354
    public static final int abc_alert_dialog_title_material = 0x7f0b001b; // 2131427355
    public static final int abc_cascading_menu_item_layout = 0x7f0b001c; // 2131427356
    public static final int abc_dialog_title_material = 0x7f0b001d; // 2131427357
    public static final int abc_expanded_menu_layout = 0x7f0b001e; // 2131427358
    public static final int abc_list_menu_item_checkbox = 0x7f0b001f; // 2131427359
    public static final int abc_list_menu_item_icon = 0x7f0b0020; // 2131427360
    public static final int abc_list_menu_item_layout = 0x7f0b0021; // 2131427361
    public static final int abc_list_menu_item_radio = 0x7f0b0022; // 2131427362
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0023; // 2131427363
    public static final int abc_popup_menu_item_layout = 0x7f0b0024; // 2131427364
    public static final int abc_screen_content_include = 0x7f0b0025; // 2131427365
    public static final int abc_screen_simple = 0x7f0b0026; // 2131427366
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0027; // 2131427367
    public static final int abc_screen_toolbar = 0x7f0b0028; // 2131427368
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0029; // 2131427369
    public static final int abc_search_view = 0x7f0b002a; // 2131427370
    public static final int abc_select_dialog_material = 0x7f0b002b; // 2131427371
    public static final int abc_tooltip = 0x7f0b002c; // 2131427372
    /**
     * From here the values stop being consecutive. abc_tooltip is 0x7f0b002c and activity_browser
     * is 0x7f0b002e, so 0x7f0b002d has no field in this class, and the next step jumps to
     * 0x7f0b0036. Code must not derive one id from another by adding an offset, because gaps like
     * these make such arithmetic land on unnamed values.
     */
    public static final int activity_browser = 0x7f0b002e; // 2131427374
    public static final int activity_environment_config = 0x7f0b0036; // 2131427382
    public static final int activity_scan = 0x7f0b0050; // 2131427408
    public static final int agentweb_error_page = 0x7f0b006c; // 2131427436
    /**
     * brvah_quick_view_load_more at 0x7f0b006f follows agentweb_error_page at 0x7f0b006c. The
     * value 0x7f0b006d between them is the one the static block gives agreement_dialog_layout. The
     * blank final therefore fills a slot inside this sequence without matching any literal
     * declared here.
     */
    public static final int brvah_quick_view_load_more = 0x7f0b006f; // 2131427439
    public static final int common_progress_dialog_layout = 0x7f0b0071; // 2131427441
    public static final int custom_dialog = 0x7f0b0074; // 2131427444
    public static final int design_bottom_navigation_item = 0x7f0b0075; // 2131427445
    public static final int design_bottom_sheet_dialog = 0x7f0b0076; // 2131427446
    public static final int design_layout_snackbar = 0x7f0b0077; // 2131427447
    public static final int design_layout_snackbar_include = 0x7f0b0078; // 2131427448
    public static final int design_layout_tab_icon = 0x7f0b0079; // 2131427449
    public static final int design_layout_tab_text = 0x7f0b007a; // 2131427450
    public static final int design_menu_item_action_area = 0x7f0b007b; // 2131427451
    public static final int design_navigation_item = 0x7f0b007c; // 2131427452
    public static final int design_navigation_item_header = 0x7f0b007d; // 2131427453
    public static final int design_navigation_item_separator = 0x7f0b007e; // 2131427454
    public static final int design_navigation_item_subheader = 0x7f0b007f; // 2131427455
    public static final int design_navigation_menu = 0x7f0b0080; // 2131427456
    public static final int design_navigation_menu_item = 0x7f0b0081; // 2131427457
    public static final int design_text_input_end_icon = 0x7f0b0082; // 2131427458
    public static final int design_text_input_start_icon = 0x7f0b0083; // 2131427459
    public static final int dialog_audio_cover = 0x7f0b0085; // 2131427461
    public static final int dialog_audio_record_view = 0x7f0b0086; // 2131427462
    public static final int dialog_image_select = 0x7f0b0094; // 2131427476
    public static final int dialog_modify_pwd = 0x7f0b0099; // 2131427481
    public static final int dialog_version_update = 0x7f0b00a9; // 2131427497
    /**
     * fragment_mkwebview jumps from 0x7f0b00a9 to 0x7f0b013e, a step of 149. Nothing in this class
     * depends on the values being dense.
     */
    public static final int fragment_mkwebview = 0x7f0b013e; // 2131427646
    public static final int item_bottom_dialog = 0x7f0b01ae; // 2131427758
    public static final int item_common_search_view = 0x7f0b01b9; // 2131427769
    public static final int item_custom_keyboard_key = 0x7f0b01c0; // 2131427776
    public static final int item_custom_keyboard_view = 0x7f0b01c1; // 2131427777
    public static final int item_down_select_popup = 0x7f0b01c2; // 2131427778
    public static final int item_more_popup = 0x7f0b027d; // 2131427965
    public static final int item_popup = 0x7f0b0293; // 2131427987
    public static final int item_popup_icon = 0x7f0b0294; // 2131427988
    public static final int item_refresh_recyclerview = 0x7f0b02a0; // 2131428000
    public static final int layout_circle_audio_play_view_with_duration = 0x7f0b02ea; // 2131428074
    public static final int layout_circle_audio_play_view_with_out_duraticon = 0x7f0b02eb; // 2131428075
    public static final int layout_common_audio_record_view = 0x7f0b02ec; // 2131428076
    public static final int layout_common_dialog = 0x7f0b02ed; // 2131428077
    public static final int layout_common_header_view = 0x7f0b02ee; // 2131428078
    public static final int layout_common_load_view = 0x7f0b02ef; // 2131428079
    public static final int layout_common_progress_view = 0x7f0b02f0; // 2131428080
    public static final int layout_context_popup = 0x7f0b02f1; // 2131428081
    public static final int layout_down_select_popup = 0x7f0b02f2; // 2131428082
    /**
     * layout_empty_view_new is 0x7f0b02f4 right after layout_down_select_popup at 0x7f0b02f2, so
     * 0x7f0b02f3 is another value with no field here.
     */
    public static final int layout_empty_view_new = 0x7f0b02f4; // 2131428084
    public static final int layout_empty_view_student = 0x7f0b02f5; // 2131428085
    public static final int layout_empty_view_teacher = 0x7f0b02f6; // 2131428086
    public static final int layout_hor_audio_play_view = 0x7f0b030f; // 2131428111
    public static final int layout_mkwebview_more = 0x7f0b0313; // 2131428115
    public static final int layout_no_data_tip = 0x7f0b0315; // 2131428117
    public static final int layout_pop_right_text = 0x7f0b031a; // 2131428122
    public static final int layout_popup_menu = 0x7f0b031b; // 2131428123
    public static final int layout_popup_middle = 0x7f0b031c; // 2131428124
    public static final int layout_popup_middle_multi = 0x7f0b031d; // 2131428125
    public static final int layout_popup_right = 0x7f0b031f; // 2131428127
    public static final int layout_score_custom_text_view = 0x7f0b0332; // 2131428146
    public static final int layout_toast = 0x7f0b0336; // 2131428150
    public static final int material_chip_input_combo = 0x7f0b0339; // 2131428153
    public static final int material_clock_display = 0x7f0b033a; // 2131428154
    public static final int material_clock_display_divider = 0x7f0b033b; // 2131428155
    public static final int material_clock_period_toggle = 0x7f0b033c; // 2131428156
    public static final int material_clock_period_toggle_land = 0x7f0b033d; // 2131428157
    public static final int material_clockface_textview = 0x7f0b033e; // 2131428158
    public static final int material_clockface_view = 0x7f0b033f; // 2131428159
    public static final int material_radial_view_group = 0x7f0b0340; // 2131428160
    public static final int material_textinput_timepicker = 0x7f0b0341; // 2131428161
    public static final int material_time_chip = 0x7f0b0342; // 2131428162
    public static final int material_time_input = 0x7f0b0343; // 2131428163
    public static final int material_timepicker = 0x7f0b0344; // 2131428164
    public static final int material_timepicker_dialog = 0x7f0b0345; // 2131428165
    public static final int material_timepicker_textinput_display = 0x7f0b0346; // 2131428166
    public static final int mtrl_alert_dialog = 0x7f0b0360; // 2131428192
    public static final int mtrl_alert_dialog_actions = 0x7f0b0361; // 2131428193
    public static final int mtrl_alert_dialog_title = 0x7f0b0362; // 2131428194
    public static final int mtrl_alert_select_dialog_item = 0x7f0b0363; // 2131428195
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b0364; // 2131428196
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b0365; // 2131428197
    public static final int mtrl_calendar_day = 0x7f0b0366; // 2131428198
    public static final int mtrl_calendar_day_of_week = 0x7f0b0367; // 2131428199
    public static final int mtrl_calendar_days_of_week = 0x7f0b0368; // 2131428200
    public static final int mtrl_calendar_horizontal = 0x7f0b0369; // 2131428201
    public static final int mtrl_calendar_month = 0x7f0b036a; // 2131428202
    public static final int mtrl_calendar_month_labeled = 0x7f0b036b; // 2131428203
    public static final int mtrl_calendar_month_navigation = 0x7f0b036c; // 2131428204
    public static final int mtrl_calendar_months = 0x7f0b036d; // 2131428205
    public static final int mtrl_calendar_vertical = 0x7f0b036e; // 2131428206
    public static final int mtrl_calendar_year = 0x7f0b036f; // 2131428207
    public static final int mtrl_layout_snackbar = 0x7f0b0370; // 2131428208
    public static final int mtrl_layout_snackbar_include = 0x7f0b0371; // 2131428209
    public static final int mtrl_picker_actions = 0x7f0b0372; // 2131428210
    public static final int mtrl_picker_dialog = 0x7f0b0373; // 2131428211
    public static final int mtrl_picker_fullscreen = 0x7f0b0374; // 2131428212
    public static final int mtrl_picker_header_dialog = 0x7f0b0375; // 2131428213
    public static final int mtrl_picker_header_fullscreen = 0x7f0b0376; // 2131428214
    public static final int mtrl_picker_header_selection_text = 0x7f0b0377; // 2131428215
    public static final int mtrl_picker_header_title_text = 0x7f0b0378; // 2131428216
    public static final int mtrl_picker_header_toggle = 0x7f0b0379; // 2131428217
    public static final int mtrl_picker_text_input_date = 0x7f0b037a; // 2131428218
    public static final int mtrl_picker_text_input_date_range = 0x7f0b037b; // 2131428219
    /**
     * Java accepts two fields holding the same int, so keeping these values distinct is done by
     * hand. The listed literals are strictly ascending, which lets a new field be checked against
     * its two neighbours for a clash.
     */
    public static final int notification_action = 0x7f0b037c; // 2131428220
    public static final int notification_action_tombstone = 0x7f0b037d; // 2131428221
    public static final int notification_media_action = 0x7f0b037e; // 2131428222
    public static final int notification_media_cancel_action = 0x7f0b037f; // 2131428223
    public static final int notification_template_big_media = 0x7f0b0380; // 2131428224
    public static final int notification_template_big_media_custom = 0x7f0b0381; // 2131428225
    public static final int notification_template_big_media_narrow = 0x7f0b0382; // 2131428226
    public static final int notification_template_big_media_narrow_custom = 0x7f0b0383; // 2131428227
    public static final int notification_template_custom_big = 0x7f0b0384; // 2131428228
    public static final int notification_template_icon_group = 0x7f0b0385; // 2131428229
    public static final int notification_template_lines_media = 0x7f0b0386; // 2131428230
    public static final int notification_template_media = 0x7f0b0387; // 2131428231
    public static final int notification_template_media_custom = 0x7f0b0388; // 2131428232
    public static final int notification_template_part_chronometer = 0x7f0b0389; // 2131428233
    public static final int notification_template_part_time = 0x7f0b038a; // 2131428234
    public static final int pager_navigator_layout = 0x7f0b038b; // 2131428235
    public static final int pager_navigator_layout_no_scroll = 0x7f0b038c; // 2131428236
    public static final int select_dialog_item_material = 0x7f0b03b1; // 2131428273
    public static final int select_dialog_multichoice_material = 0x7f0b03b2; // 2131428274
    public static final int select_dialog_singlechoice_material = 0x7f0b03b3; // 2131428275
    public static final int support_simple_spinner_dropdown_item = 0x7f0b03b4; // 2131428276
    /**
     * Apart from the blank final, names and values rise together in this listing. A new field goes
     * where both its name and its value fit. An out-of-order value would still compile but would
     * hide gaps and duplicates.
     */
    public static final int test_action_chip = 0x7f0b03b5; // 2131428277
    public static final int test_chip_zero_corner_radius = 0x7f0b03b6; // 2131428278
    public static final int test_design_checkbox = 0x7f0b03b7; // 2131428279
    public static final int test_design_radiobutton = 0x7f0b03b8; // 2131428280
    public static final int test_reflow_chipgroup = 0x7f0b03b9; // 2131428281
    public static final int test_toolbar = 0x7f0b03ba; // 2131428282
    public static final int test_toolbar_custom_background = 0x7f0b03bb; // 2131428283
    public static final int test_toolbar_elevation = 0x7f0b03bc; // 2131428284
    public static final int test_toolbar_surface = 0x7f0b03bd; // 2131428285
    public static final int text_view_with_line_height_from_appearance = 0x7f0b03be; // 2131428286
    public static final int text_view_with_line_height_from_layout = 0x7f0b03bf; // 2131428287
    public static final int text_view_with_line_height_from_style = 0x7f0b03c0; // 2131428288
    public static final int text_view_with_theme_line_height = 0x7f0b03c1; // 2131428289
    public static final int text_view_without_line_height = 0x7f0b03c2; // 2131428290
    public static final int view_header = 0x7f0b03d5; // 2131428309
    /**
     * zxl_capture at 0x7f0b03e7 (2131428327) is the largest value here and is still below
     * Integer.MAX_VALUE, 2147483647, so every literal in this class is a positive int. A hex
     * literal with 0x80 or more in its top byte would compile to a negative int instead.
     */
    public static final int zxl_capture = 0x7f0b03e7; // 2131428327

    static {
        // Assigning here instead of at the declaration keeps the field out of the constant
        // expressions. Callers read 0x7f0b006d from this class at run time rather than inlining
        // it, so the field cannot serve as a switch case label or annotation value. The compiler
        // requires exactly one assignment here, so removing it or adding a second is a compile
        // error.
        agreement_dialog_layout = 0x7f0b006d; // 2131427437
    }

    /**
     * Private and empty, so no instance is ever created. Nothing per-instance exists to set up;
     * only the static fields above are used.
     */
    private AgreementLayoutIds() {
    }
}
