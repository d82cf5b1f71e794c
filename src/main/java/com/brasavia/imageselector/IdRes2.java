/*
 * Keeps a fixed table of named int values in a holder that can be neither instantiated nor
 * subclassed; other code reads them through static field access such as IdRes2.tv_title. Most
 * fields are initialized where they are declared, which makes them compile-time constants that the
 * Java compiler copies into each class that reads them. Twenty-three fields are instead declared
 * blank and get their values in the static initializer at the end, so reads of those go to the
 * field itself once the class is initialized. There are no methods and no mutable state, so the
 * only ordering rule is class initialization, which the JVM completes before any outside read of a
 * blank field.
 */
package com.brasavia.imageselector;

/**
 * The class is final, and its only constructor is the private one at the bottom, so it works
 * purely as a namespace for static fields: no code can extend it to add names, and no code outside
 * it can create an instance.
 */
public final class IdRes2 {
    /**
     * Java names are case-sensitive, so BOTTOM_END and the lower-case bottom further down
     * (2131230854) are unrelated fields; changing only the case of a reference switches to a
     * different value rather than keeping the same one.
     */
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    /**
     * These four names share a prefix and sit on consecutive values from 2131230723 to 2131230726,
     * but nothing in the class ties them together beyond the literals, so code should read each
     * one by name rather than walk a numeric range to reach them.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230723;
    public static final int BaseQuickAdapter_dragging_support = 2131230724;
    public static final int BaseQuickAdapter_swiping_support = 2131230725;
    public static final int BaseQuickAdapter_viewholder_support = 2131230726;
    /**
     * Values are not contiguous across the table: BaseQuickAdapter_viewholder_support is
     * 2131230726, and the next field, CropOverlayView, is 2131230729. Adding 1 to one constant
     * therefore does not land on the next declared name.
     */
    public static final int CropOverlayView = 2131230729;
    public static final int ImageView_image = 2131230733;
    public static final int NO_DEBUG = 2131230736;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are plain distinct values (2131230739, 2131230740,
     * 2131230741), not bit flags. Combining them with | gives another field's value: SHOW_ALL |
     * SHOW_PATH is 2131230743, which equals TOP_END below. A membership test has to compare
     * against each name.
     */
    public static final int SHOW_ALL = 2131230739;
    public static final int SHOW_PATH = 2131230740;
    public static final int SHOW_PROGRESS = 2131230741;
    public static final int TOP_END = 2131230743;
    public static final int TOP_START = 2131230744;
    /**
     * _ll_temp begins with an underscore, which is a legal start for a Java identifier, and it
     * must be referenced with that exact spelling.
     */
    public static final int _ll_temp = 2131230745;
    public static final int accelerate = 2131230747;
    public static final int accessibility_action_clickable_span = 2131230748;
    /**
     * The numbered suffixes follow text order, not numeric order: _0 is 2131230749, _1 is
     * 2131230750 and _10 is 2131230751, while _2 is 2131230761. So accessibility_custom_action_1 +
     * 1 yields the value of _10, not _2, and picking the n-th action needs an explicit table of
     * names rather than base + n.
     */
    public static final int accessibility_custom_action_0 = 2131230749;
    public static final int accessibility_custom_action_1 = 2131230750;
    public static final int accessibility_custom_action_10 = 2131230751;
    public static final int accessibility_custom_action_11 = 2131230752;
    public static final int accessibility_custom_action_12 = 2131230753;
    public static final int accessibility_custom_action_13 = 2131230754;
    public static final int accessibility_custom_action_14 = 2131230755;
    public static final int accessibility_custom_action_15 = 2131230756;
    public static final int accessibility_custom_action_16 = 2131230757;
    public static final int accessibility_custom_action_17 = 2131230758;
    public static final int accessibility_custom_action_18 = 2131230759;
    public static final int accessibility_custom_action_19 = 2131230760;
    public static final int accessibility_custom_action_2 = 2131230761;
    public static final int accessibility_custom_action_20 = 2131230762;
    public static final int accessibility_custom_action_21 = 2131230763;
    public static final int accessibility_custom_action_22 = 2131230764;
    public static final int accessibility_custom_action_23 = 2131230765;
    public static final int accessibility_custom_action_24 = 2131230766;
    public static final int accessibility_custom_action_25 = 2131230767;
    public static final int accessibility_custom_action_26 = 2131230768;
    public static final int accessibility_custom_action_27 = 2131230769;
    public static final int accessibility_custom_action_28 = 2131230770;
    public static final int accessibility_custom_action_29 = 2131230771;
    public static final int accessibility_custom_action_3 = 2131230772;
    public static final int accessibility_custom_action_30 = 2131230773;
    public static final int accessibility_custom_action_31 = 2131230774;
    public static final int accessibility_custom_action_4 = 2131230775;
    public static final int accessibility_custom_action_5 = 2131230776;
    public static final int accessibility_custom_action_6 = 2131230777;
    public static final int accessibility_custom_action_7 = 2131230778;
    public static final int accessibility_custom_action_8 = 2131230779;
    public static final int accessibility_custom_action_9 = 2131230780;
    public static final int action0 = 2131230781;
    public static final int action_bar = 2131230782;
    public static final int action_bar_activity_content = 2131230783;
    public static final int action_bar_container = 2131230784;
    public static final int action_bar_root = 2131230785;
    public static final int action_bar_spinner = 2131230786;
    public static final int action_bar_subtitle = 2131230787;
    public static final int action_bar_title = 2131230788;
    public static final int action_container = 2131230789;
    public static final int action_context_bar = 2131230790;
    public static final int action_divider = 2131230791;
    public static final int action_image = 2131230792;
    public static final int action_menu_divider = 2131230793;
    public static final int action_menu_presenter = 2131230794;
    public static final int action_mode_bar = 2131230795;
    public static final int action_mode_bar_stub = 2131230796;
    public static final int action_mode_close_button = 2131230797;
    public static final int action_text = 2131230798;
    public static final int actions = 2131230799;
    public static final int activity_chooser_view_content = 2131230800;
    public static final int add = 2131230801;
    public static final int afterText = 2131230802;
    public static final int alertTitle = 2131230805;
    public static final int aligned = 2131230806;
    public static final int always = 2131230808;
    public static final int animateToEnd = 2131230809;
    public static final int animateToStart = 2131230810;
    public static final int ap_play_view = 2131230812;
    public static final int asConfigured = 2131230813;
    public static final int async = 2131230818;
    public static final int attachPopupContainer = 2131230819;
    public static final int audio_level_left = 2131230820;
    public static final int audio_level_right = 2131230821;
    public static final int audio_play_time = 2131230822;
    public static final int audio_seek_bg = 2131230824;
    public static final int audio_seekbar = 2131230825;
    public static final int auto = 2131230826;
    public static final int autoComplete = 2131230827;
    public static final int autoCompleteToEnd = 2131230828;
    public static final int autoCompleteToStart = 2131230829;
    public static final int barrier = 2131230838;
    public static final int base_popup_content_root = 2131230839;
    public static final int baseline = 2131230840;
    public static final int beforeText = 2131230843;
    public static final int beginning = 2131230845;
    public static final int blocking = 2131230850;
    public static final int bottom = 2131230854;
    public static final int bottomPopupContainer = 2131230857;
    public static final int bottomToTop = 2131230858;
    public static final int bounce = 2131230863;
    /**
     * btn_back, btn_confirm and btn_folder have no initializer here; the static block assigns them
     * 2131230873, 2131230877 and 2131230878. They are not constant variables, so they cannot serve
     * as switch case labels or annotation element values, and callers see a changed value without
     * being recompiled.
     */
    public static final int btn_back;
    public static final int btn_confirm;
    public static final int btn_folder;
    /**
     * Unlike the blank fields just above, btn_modify_password is a constant expression. Callers
     * compile its literal 2131230881 into their own code, so after a change here each class that
     * reads it must be rebuilt to pick up the new number.
     */
    public static final int btn_modify_password = 2131230881;
    public static final int btn_password_sure = 2131230883;
    /**
     * btn_preview is another blank final, set to 2131230886 in the static block. It shares its
     * suffix with img_preview and tv_preview, which are also blank but hold different values,
     * 2131231451 and 2131233123.
     */
    public static final int btn_preview;
    public static final int btn_reset = 2131230888;
    public static final int btn_retry = 2131230889;
    public static final int btn_upload = 2131230894;
    public static final int bubbleContainer = 2131230895;
    public static final int buttonPanel = 2131230897;
    public static final int cancel_action = 2131230908;
    public static final int cancel_button = 2131230909;
    public static final int cb_custom = 2131230912;
    public static final int cb_server = 2131230914;
    public static final int cb_test = 2131230915;
    public static final int cb_xw_test = 2131230916;
    public static final int center = 2131230917;
    public static final int centerPopupContainer = 2131230920;
    public static final int chain = 2131230924;
    /**
     * check_view (2131230926) and checkbox (2131230927) are adjacent but distinct. Swapping one
     * name for the other still compiles and quietly refers to a different value.
     */
    public static final int check_view = 2131230926;
    public static final int checkbox = 2131230927;
    public static final int checked = 2131230928;
    public static final int chip = 2131230929;
    /**
     * chip, chip1, chip2, chip3 and chip_group hold 2131230929 to 2131230933 in that order, but
     * the numeric suffix does not make an indexable series: chip1 + 3 already equals chip_group
     * rather than a further chip.
     */
    public static final int chip1 = 2131230930;
    public static final int chip2 = 2131230931;
    public static final int chip3 = 2131230932;
    public static final int chip_group = 2131230933;
    public static final int chronometer = 2131230934;
    public static final int circle = 2131230939;
    public static final int circle_center = 2131230940;
    public static final int cl_audio_root = 2131230949;
    public static final int cl_bottom = 2131230958;
    public static final int cl_password = 2131231034;
    public static final int cl_root = 2131231053;
    public static final int cl_top = 2131231078;
    public static final int clear_text = 2131231097;
    /**
     * clockwise (2131231100) and counterclockwise (2131231123) are opposites only by name. Neither
     * value is derived from the other; for example, negating one does not produce its partner.
     */
    public static final int clockwise = 2131231100;
    public static final int collapseActionView = 2131231103;
    public static final int common_title = 2131231104;
    public static final int confirm_button = 2131231107;
    public static final int constraintLayout = 2131231109;
    /**
     * container (2131231111) is a separate field from fl_container, which is blank and assigned
     * 2131231271 in the static block. The shorter name is not an alias for the prefixed one.
     */
    public static final int container = 2131231111;
    public static final int content = 2131231114;
    public static final int contentPanel = 2131231115;
    public static final int contiguous = 2131231117;
    public static final int coordinator = 2131231118;
    public static final int cos = 2131231122;
    public static final int counterclockwise = 2131231123;
    public static final int cp_playing = 2131231126;
    public static final int cpv_audio_play = 2131231128;
    public static final int cpv_stop = 2131231129;
    public static final int cropper_cancel = 2131231134;
    public static final int cropper_rotate = 2131231135;
    public static final int cropper_sure = 2131231136;
    public static final int cropper_tool_rl = 2131231137;
    public static final int cropper_view = 2131231138;
    public static final int custom = 2131231142;
    public static final int customPanel = 2131231143;
    public static final int cut = 2131231144;
    public static final int dataBinding = 2131231147;
    public static final int date_picker_actions = 2131231151;
    public static final int decelerate = 2131231152;
    public static final int decelerateAndComplete = 2131231153;
    public static final int decode = 2131231154;
    public static final int decode_failed = 2131231155;
    public static final int decode_succeeded = 2131231156;
    public static final int decor_content_parent = 2131231157;
    public static final int default_activity_button = 2131231158;
    public static final int deltaRelative = 2131231159;
    public static final int design_bottom_sheet = 2131231161;
    public static final int design_menu_item_action_area = 2131231162;
    public static final int design_menu_item_action_area_stub = 2131231163;
    public static final int design_menu_item_text = 2131231164;
    public static final int design_navigation_view = 2131231165;
    public static final int dialog_button = 2131231166;
    public static final int dialog_root = 2131231167;
    public static final int disableHome = 2131231170;
    public static final int disjoint = 2131231173;
    public static final int dragDown = 2131231175;
    public static final int dragEnd = 2131231176;
    public static final int dragLeft = 2131231177;
    public static final int dragRight = 2131231178;
    public static final int dragStart = 2131231179;
    public static final int dragUp = 2131231180;
    public static final int drawerContentContainer = 2131231181;
    public static final int drawerLayout = 2131231182;
    public static final int dropdown_menu = 2131231183;
    public static final int easeIn = 2131231188;
    public static final int easeInOut = 2131231189;
    public static final int easeOut = 2131231190;
    public static final int edit_query = 2131231192;
    public static final int edtTxt_search = 2131231194;
    public static final int edt_password = 2131231210;
    public static final int edt_url_input = 2131231219;
    public static final int elastic = 2131231222;
    public static final int end = 2131231227;
    public static final int endToStart = 2131231228;
    public static final int end_padder = 2131231229;
    public static final int et_cnewpassword = 2131231234;
    public static final int et_input = 2131231237;
    public static final int et_newpassword = 2131231238;
    public static final int et_oldpassword = 2131231239;
    public static final int expand_activities_button = 2131231245;
    public static final int expanded_menu = 2131231246;
    public static final int fade = 2131231248;
    public static final int fill = 2131231253;
    public static final int filled = 2131231259;
    public static final int fitCenter = 2131231260;
    public static final int fitXY = 2131231264;
    public static final int fixed = 2131231266;
    /**
     * fl_container is blank and gets 2131231271 in the static block, while its neighbour fl_folder
     * (2131231275) is initialized inline. Only fl_folder can be used where Java demands a constant
     * expression.
     */
    public static final int fl_container;
    public static final int fl_folder = 2131231275;
    public static final int flip = 2131231291;
    public static final int floating = 2131231292;
    public static final int forever = 2131231295;
    public static final int fragment_container_view_tag = 2131231297;
    public static final int fullPopupContainer = 2131231300;
    public static final int ghost_view = 2131231302;
    public static final int ghost_view_holder = 2131231303;
    public static final int glide_custom_view_target_tag = 2131231305;
    public static final int gone = 2131231306;
    public static final int grid = 2131231310;
    public static final int group_audio_level = 2131231314;
    public static final int group_bottom_bar = 2131231316;
    public static final int group_divider = 2131231320;
    public static final int group_option = 2131231333;
    public static final int group_stop = 2131231341;
    public static final int guideline = 2131231349;
    public static final int guideline6 = 2131231355;
    public static final int header_title = 2131231373;
    public static final int hierarchy = 2131231376;
    public static final int home = 2131231378;
    public static final int homeAsUp = 2131231379;
    public static final int honorRequest = 2131231382;
    public static final int horizontal = 2131231383;
    public static final int icon = 2131231385;
    public static final int icon_group = 2131231386;
    public static final int ifRoom = 2131231387;
    public static final int ignore = 2131231388;
    public static final int ignoreRequest = 2131231389;
    /**
     * image (2131231390), ImageView_image (2131230733) and the blank iv_image (2131231568) are
     * three unrelated fields. Code that looks up by one must not expect another name with the same
     * word to match.
     */
    public static final int image = 2131231390;
    public static final int imgClose = 2131231400;
    public static final int img_audio_play = 2131231404;
    public static final int img_audio_start = 2131231405;
    public static final int img_audio_stop = 2131231406;
    /**
     * img_preview is blank and set to 2131231451 in the static block. Its value falls between
     * img_audio_stop (2131231406) and immersion_fits_layout_overlap (2131231473), but as a
     * non-constant it cannot be inlined the way those two are.
     */
    public static final int img_preview;
    public static final int immersion_fits_layout_overlap = 2131231473;
    public static final int immersion_navigation_bar_view = 2131231474;
    public static final int immersion_status_bar_view = 2131231475;
    public static final int indicator_container = 2131231481;
    public static final int info = 2131231482;
    public static final int invisible = 2131231484;
    public static final int inward = 2131231485;
    public static final int isexpand = 2131231486;
    public static final int italic = 2131231487;
    public static final int item_touch_helper_previous_elevation = 2131231488;
    public static final int ivTorch = 2131231490;
    public static final int iv_audio_play = 2131231500;
    public static final int iv_audio_stop = 2131231502;
    public static final int iv_back = 2131231504;
    public static final int iv_clear = 2131231514;
    public static final int iv_close = 2131231515;
    public static final int iv_fail = 2131231547;
    /**
     * iv_image and iv_masking are blank finals assigned 2131231568 and 2131231578 in the static
     * block. Because callers read the field at run time, a change in the block takes effect
     * without recompiling those callers.
     */
    public static final int iv_image;
    public static final int iv_masking;
    public static final int iv_pause = 2131231591;
    public static final int iv_pop = 2131231595;
    public static final int iv_real_search = 2131231602;
    public static final int iv_right = 2131231608;
    public static final int iv_select;
    public static final int iv_stop = 2131231633;
    public static final int iv_top_image = 2131231649;
    public static final int jumpToEnd = 2131231658;
    public static final int jumpToStart = 2131231659;
    public static final int key_apostrophe = 2131231663;
    public static final int key_dash = 2131231664;
    public static final int key_delete = 2131231665;
    public static final int key_done = 2131231666;
    public static final int key_shift = 2131231667;
    public static final int key_space = 2131231668;
    /**
     * The key_ fields run consecutively from 2131231663 to 2131231669, and the very next value,
     * 2131231670, belongs to labelGroup. So key_toggle + 1 already leaves the key_ group, and a
     * loop bounded by arithmetic on these values would run into unrelated fields.
     */
    public static final int key_toggle = 2131231669;
    public static final int labelGroup = 2131231670;
    public static final int labeled = 2131231671;
    public static final int largeLabel = 2131231673;
    public static final int launch_product_query = 2131231674;
    public static final int layout = 2131231675;
    /**
     * left (2131231696) and right (2131232197) are unrelated values. Mirroring a side means
     * swapping the names, not computing one value from the other.
     */
    public static final int left = 2131231696;
    public static final int leftBottom = 2131231697;
    public static final int leftRecyclerView = 2131231698;
    public static final int leftToRight = 2131231699;
    public static final int leftTop = 2131231700;
    public static final int line = 2131231703;
    public static final int line1 = 2131231704;
    public static final int line3 = 2131231706;
    public static final int linear = 2131231714;
    public static final int listMode = 2131231717;
    public static final int list_item = 2131231718;
    public static final int ll_content = 2131231743;
    public static final int ll_editor = 2131231754;
    public static final int ll_top_tools = 2131231821;
    public static final int load_more_load_end_view = 2131231839;
    public static final int load_more_load_fail_view = 2131231840;
    public static final int load_more_loading_view = 2131231841;
    public static final int loading_progress = 2131231843;
    public static final int loading_text = 2131231844;
    public static final int loading_text_tip = 2131231845;
    public static final int loadview = 2131231846;
    /**
     * mRecyclerView (2131231905), recyclerView (2131232174), leftRecyclerView (2131231698) and
     * rightRecyclerView (2131232199) are four separate fields. The m prefix in mRecyclerView is
     * part of the name as written.
     */
    public static final int mRecyclerView = 2131231905;
    public static final int masked = 2131231958;
    /**
     * masking is blank and set to 2131231959 in the static block, one more than masked
     * (2131231958) on the line above. The two are distinct fields, and of the pair only masking is
     * barred from case labels.
     */
    public static final int masking;
    public static final int material_clock_display = 2131231960;
    public static final int material_clock_face = 2131231961;
    public static final int material_clock_hand = 2131231962;
    public static final int material_clock_period_am_button = 2131231963;
    public static final int material_clock_period_pm_button = 2131231964;
    public static final int material_clock_period_toggle = 2131231965;
    public static final int material_hour_text_input = 2131231966;
    public static final int material_hour_tv = 2131231967;
    public static final int material_label = 2131231968;
    public static final int material_minute_text_input = 2131231969;
    public static final int material_minute_tv = 2131231970;
    public static final int material_textinput_timepicker = 2131231971;
    public static final int material_timepicker_cancel_button = 2131231972;
    public static final int material_timepicker_container = 2131231973;
    public static final int material_timepicker_edit_text = 2131231974;
    public static final int material_timepicker_mode_button = 2131231975;
    public static final int material_timepicker_ok_button = 2131231976;
    public static final int material_timepicker_view = 2131231977;
    /**
     * material_value_index (2131231978) and the next field, media_actions (2131232011), are 33
     * apart, which shows again that neighbouring names do not imply neighbouring values.
     */
    public static final int material_value_index = 2131231978;
    public static final int media_actions = 2131232011;
    public static final int message = 2131232012;
    public static final int middle = 2131232015;
    public static final int mini = 2131232016;
    public static final int month_grid = 2131232017;
    public static final int month_navigation_bar = 2131232018;
    public static final int month_navigation_fragment_toggle = 2131232019;
    public static final int month_navigation_next = 2131232020;
    public static final int month_navigation_previous = 2131232021;
    public static final int month_title = 2131232022;
    public static final int motion_base = 2131232023;
    public static final int mtrl_anchor_parent = 2131232025;
    public static final int mtrl_calendar_day_selector_frame = 2131232026;
    public static final int mtrl_calendar_days_of_week = 2131232027;
    public static final int mtrl_calendar_frame = 2131232028;
    public static final int mtrl_calendar_main_pane = 2131232029;
    public static final int mtrl_calendar_months = 2131232030;
    public static final int mtrl_calendar_selection_frame = 2131232031;
    public static final int mtrl_calendar_text_input_frame = 2131232032;
    public static final int mtrl_calendar_year_selector_frame = 2131232033;
    public static final int mtrl_card_checked_layer_id = 2131232034;
    public static final int mtrl_child_content_container = 2131232035;
    public static final int mtrl_internal_children_alpha_tag = 2131232036;
    public static final int mtrl_motion_snapshot_view = 2131232037;
    public static final int mtrl_picker_fullscreen = 2131232038;
    public static final int mtrl_picker_header = 2131232039;
    public static final int mtrl_picker_header_selection_text = 2131232040;
    public static final int mtrl_picker_header_title_and_selection = 2131232041;
    public static final int mtrl_picker_header_toggle = 2131232042;
    public static final int mtrl_picker_text_input_date = 2131232043;
    public static final int mtrl_picker_text_input_range_end = 2131232044;
    public static final int mtrl_picker_text_input_range_start = 2131232045;
    public static final int mtrl_picker_title_text = 2131232046;
    public static final int mtrl_view_tag_bottom_padding = 2131232047;
    public static final int multiply = 2131232048;
    public static final int navigation_header_container = 2131232051;
    public static final int never = 2131232053;
    public static final int none = 2131232057;
    public static final int normal = 2131232058;
    public static final int notification_background = 2131232060;
    public static final int notification_main_column = 2131232061;
    public static final int notification_main_column_container = 2131232062;
    /**
     * off (2131232065) and on (2131232067) are ordinary int values, not 0 and 1. Comparing against
     * 0 or 1 does not identify either of them; compare against the fields themselves.
     */
    public static final int off = 2131232065;
    public static final int on = 2131232067;
    public static final int onAttachStateChangeListener = 2131232068;
    public static final int onDateChanged = 2131232069;
    public static final int onTouch = 2131232070;
    public static final int outline = 2131232073;
    public static final int outward = 2131232074;
    public static final int packed = 2131232075;
    public static final int pager = 2131232078;
    public static final int parallax = 2131232086;
    public static final int parent = 2131232087;
    public static final int parentPanel = 2131232088;
    public static final int parentRelative = 2131232089;
    public static final int parent_matrix = 2131232090;
    public static final int password_toggle = 2131232092;
    public static final int path = 2131232093;
    public static final int pathRelative = 2131232094;
    public static final int percent = 2131232104;
    public static final int photoViewContainer = 2131232106;
    public static final int pin = 2131232109;
    public static final int placeholderView = 2131232111;
    public static final int play_btn = 2131232112;
    public static final int popup_lv = 2131232115;
    public static final int popup_tv = 2131232116;
    public static final int position = 2131232118;
    public static final int positionPopupContainer = 2131232119;
    public static final int postLayout = 2131232120;
    /**
     * progress (2131232126), progress_bar (2131232129) and loading_progress (2131231843) are
     * distinct fields. Choosing the wrong one compiles without complaint.
     */
    public static final int progress = 2131232126;
    public static final int progress_bar = 2131232129;
    public static final int progress_circular = 2131232132;
    public static final int progress_horizontal = 2131232133;
    public static final int progress_message = 2131232134;
    public static final int progress_message_layout = 2131232135;
    public static final int progress_number = 2131232136;
    public static final int progress_percent = 2131232137;
    public static final int progress_text = 2131232138;
    public static final int quit = 2131232146;
    public static final int radio = 2131232147;
    public static final int rectangles = 2131232172;
    public static final int recyclerView = 2131232174;
    public static final int restart_preview = 2131232185;
    public static final int return_scan_result = 2131232189;
    public static final int reverseSawtooth = 2131232190;
    public static final int right = 2131232197;
    public static final int rightBottom = 2131232198;
    public static final int rightRecyclerView = 2131232199;
    public static final int rightToLeft = 2131232200;
    public static final int rightTop = 2131232201;
    public static final int right_icon = 2131232203;
    public static final int right_side = 2131232205;
    public static final int rl_bottom_bar = 2131232210;
    public static final int rl_fail = 2131232223;
    public static final int rl_nodata = 2131232240;
    public static final int rl_title = 2131232252;
    public static final int rl_top_bar = 2131232256;
    public static final int rounded = 2131232265;
    public static final int row_index_key = 2131232266;
    /**
     * rv_folder and rv_image are blank and assigned 2131232293 and 2131232298 in the static block.
     * The inline rv_level_1 to rv_level_3 below hold the consecutive values 2131232303 to
     * 2131232305.
     */
    public static final int rv_folder;
    public static final int rv_image;
    public static final int rv_level_1 = 2131232303;
    public static final int rv_level_2 = 2131232304;
    public static final int rv_level_3 = 2131232305;
    public static final int save_non_transition_alpha = 2131232356;
    public static final int save_overlay_view = 2131232357;
    public static final int sawtooth = 2131232358;
    public static final int scale = 2131232360;
    public static final int screen = 2131232362;
    public static final int scrollIndicatorDown = 2131232364;
    public static final int scrollIndicatorUp = 2131232365;
    /**
     * scrollView (2131232366) and scroll_view (2131232368) differ only in spelling style, yet they
     * hold different values and are not interchangeable.
     */
    public static final int scrollView = 2131232366;
    public static final int scroll_view = 2131232368;
    public static final int scrollable = 2131232369;
    public static final int search_badge = 2131232370;
    public static final int search_bar = 2131232371;
    public static final int search_button = 2131232374;
    public static final int search_close_btn = 2131232375;
    public static final int search_edit_frame = 2131232376;
    public static final int search_go_btn = 2131232377;
    public static final int search_mag_icon = 2131232378;
    public static final int search_plate = 2131232379;
    public static final int search_src_text = 2131232380;
    public static final int search_voice_btn = 2131232381;
    public static final int select_dialog_listview = 2131232384;
    public static final int selected = 2131232385;
    public static final int selection_type = 2131232386;
    public static final int shortcut = 2131232388;
    public static final int showCustom = 2131232389;
    public static final int showHome = 2131232390;
    public static final int showTitle = 2131232391;
    public static final int sin = 2131232393;
    public static final int slide = 2131232397;
    public static final int smallLabel = 2131232402;
    public static final int snackbar_action = 2131232403;
    public static final int snackbar_text = 2131232404;
    public static final int spacer = 2131232410;
    public static final int special_effects_controller_view_tag = 2131232411;
    public static final int spline = 2131232412;
    public static final int split_action_bar = 2131232414;
    public static final int spread = 2131232415;
    public static final int spread_inside = 2131232416;
    public static final int square = 2131232417;
    public static final int src_atop = 2131232418;
    public static final int src_in = 2131232419;
    public static final int src_over = 2131232420;
    public static final int standard = 2131232422;
    public static final int start = 2131232423;
    public static final int startHorizontal = 2131232424;
    public static final int startToEnd = 2131232425;
    public static final int startVertical = 2131232426;
    public static final int staticLayout = 2131232429;
    public static final int staticPostLayout = 2131232430;
    public static final int status_bar_latest_event_content = 2131232431;
    public static final int stop = 2131232432;
    public static final int stretch = 2131232433;
    public static final int stv_hide_board = 2131232490;
    public static final int submenuarrow = 2131232618;
    public static final int submit_area = 2131232619;
    public static final int surfaceView = 2131232620;
    public static final int sv_flow = 2131232624;
    public static final int sw_add_SSLParams = 2131232633;
    public static final int sw_autoUpload = 2131232636;
    public static final int sw_homepage = 2131232638;
    public static final int sw_logcat = 2131232639;
    public static final int sw_resource = 2131232640;
    public static final int sw_version = 2131232642;
    public static final int sw_webview = 2131232644;
    public static final int system = 2131232648;
    public static final int tabMode = 2131232651;
    public static final int tag_accessibility_actions = 2131232652;
    public static final int tag_accessibility_clickable_spans = 2131232653;
    public static final int tag_accessibility_heading = 2131232654;
    public static final int tag_accessibility_pane_title = 2131232655;
    public static final int tag_on_apply_window_listener = 2131232656;
    public static final int tag_on_receive_content_listener = 2131232657;
    public static final int tag_on_receive_content_mime_types = 2131232658;
    public static final int tag_screen_reader_focusable = 2131232659;
    public static final int tag_state_description = 2131232660;
    public static final int tag_transition_group = 2131232661;
    public static final int tag_unhandled_key_event_manager = 2131232662;
    public static final int tag_unhandled_key_listeners = 2131232663;
    public static final int tag_window_insets_animation_callback = 2131232664;
    public static final int test_checkbox_android_button_tint = 2131232667;
    public static final int test_checkbox_app_button_tint = 2131232668;
    public static final int test_radiobutton_android_button_tint = 2131232669;
    public static final int test_radiobutton_app_button_tint = 2131232670;
    /**
     * text is 2131232671 and text2 is 2131232673, while tv_text (2131233321) and textView
     * (2131232680) are further separate fields. The 2 suffix does not mean text + 1.
     */
    public static final int text = 2131232671;
    public static final int text2 = 2131232673;
    public static final int textSpacerNoButtons = 2131232676;
    public static final int textSpacerNoTitle = 2131232677;
    public static final int textView = 2131232680;
    public static final int textWatcher = 2131232691;
    public static final int text_input_end_icon = 2131232692;
    public static final int text_input_error_icon = 2131232693;
    public static final int text_input_start_icon = 2131232694;
    public static final int textinput_counter = 2131232695;
    public static final int textinput_error = 2131232696;
    public static final int textinput_helper_text = 2131232697;
    public static final int textinput_placeholder = 2131232698;
    public static final int textinput_prefix_text = 2131232699;
    public static final int textinput_suffix_text = 2131232700;
    public static final int time = 2131232703;
    public static final int tipImageView = 2131232704;
    public static final int tipText = 2131232705;
    /**
     * title (2131232708), title_text (2131232716), header_title (2131231373), common_title
     * (2131231104) and the blank tv_title (2131233343) are five unrelated values, each one
     * reachable only by its own name.
     */
    public static final int title = 2131232708;
    public static final int titleDividerNoCustom = 2131232712;
    public static final int title_container = 2131232713;
    public static final int title_template = 2131232715;
    public static final int title_text = 2131232716;
    public static final int toast_icon = 2131232717;
    public static final int toast_text = 2131232718;
    public static final int top = 2131232722;
    public static final int topPanel = 2131232723;
    public static final int topToBottom = 2131232724;
    public static final int touch_outside = 2131232730;
    public static final int transition_current_scene = 2131232733;
    public static final int transition_layout_save = 2131232734;
    public static final int transition_position = 2131232735;
    public static final int transition_scene_layoutid_cache = 2131232736;
    public static final int transition_transform = 2131232737;
    public static final int triangle = 2131232738;
    public static final int tvEmptyContent = 2131232744;
    public static final int tv_audio_delete = 2131232791;
    public static final int tv_audio_duration = 2131232792;
    public static final int tv_audio_send = 2131232795;
    public static final int tv_audio_time = 2131232796;
    public static final int tv_black_white = 2131232806;
    public static final int tv_cancel = 2131232822;
    /**
     * tv_confirm is blank and set to 2131232859 in the static block. It is separate from
     * btn_confirm (2131230877) and from the inline confirm_button (2131231107).
     */
    public static final int tv_confirm;
    public static final int tv_content = 2131232862;
    /**
     * tv_edit is blank and receives 2131232910 in the static block. Because it is read at run
     * time, it cannot appear as a case label alongside the inline fields around it.
     */
    public static final int tv_edit;
    public static final int tv_enhance = 2131232918;
    public static final int tv_fail = 2131232944;
    public static final int tv_fail_retry = 2131232946;
    public static final int tv_filter = 2131232950;
    /**
     * tv_folder_name and tv_folder_size are blank finals assigned the consecutive values
     * 2131232955 and 2131232956 in the static block. They belong to the same blank group as
     * btn_folder and rv_folder.
     */
    public static final int tv_folder_name;
    public static final int tv_folder_size;
    public static final int tv_gray = 2131232973;
    public static final int tv_indicator;
    public static final int tv_input = 2131233007;
    public static final int tv_key = 2131233013;
    public static final int tv_left = 2131233023;
    public static final int tv_message = 2131233044;
    public static final int tv_name = 2131233060;
    public static final int tv_open_x5 = 2131233082;
    public static final int tv_origin = 2131233087;
    public static final int tv_pager_indicator = 2131233091;
    public static final int tv_pause = 2131233097;
    /**
     * tv_preview is blank and set to 2131233123 in the static block. It is the third of the
     * preview fields, after btn_preview and img_preview.
     */
    public static final int tv_preview;
    public static final int tv_prompt = 2131233132;
    public static final int tv_right = 2131233186;
    public static final int tv_save = 2131233192;
    /**
     * tv_select is blank and set to 2131233215 in the static block. It is not the same field as
     * iv_select or selected.
     */
    public static final int tv_select;
    public static final int tv_strengthen = 2131233264;
    public static final int tv_text = 2131233321;
    /**
     * tv_time and tv_title are blank and receive 2131233333 and 2131233343 in the static block. By
     * contrast, time (2131232703) and title (2131232708) are inline constants.
     */
    public static final int tv_time;
    public static final int tv_title;
    public static final int tv_update = 2131233377;
    public static final int tv_version = 2131233384;
    /**
     * tv_video_duration is blank and set to 2131233387, while tv_audio_duration (2131232792) is an
     * inline constant. Code that switches on both cannot list the video one as a case label.
     */
    public static final int tv_video_duration;
    /**
     * unchecked (2131233438) and checked (2131230928) are far apart and unrelated by arithmetic;
     * neither can be obtained by flipping or offsetting the other.
     */
    public static final int unchecked = 2131233438;
    public static final int uniform = 2131233440;
    public static final int unlabeled = 2131233441;
    public static final int up = 2131233442;
    public static final int useLogo = 2131233443;
    public static final int view_background = 2131233469;
    public static final int view_bottom = 2131233473;
    public static final int view_h = 2131233495;
    public static final int view_line = 2131233499;
    public static final int view_line_v = 2131233506;
    public static final int view_offset_helper = 2131233516;
    public static final int view_root = 2131233523;
    public static final int view_scan_anim = 2131233524;
    public static final int view_top_bg = 2131233535;
    public static final int view_tree_lifecycle_owner = 2131233538;
    public static final int view_tree_saved_state_registry_owner = 2131233539;
    public static final int view_tree_view_model_store_owner = 2131233540;
    public static final int view_v = 2131233542;
    public static final int viewfinderView = 2131233544;
    /**
     * visible (2131233547), invisible (2131231484) and gone (2131231306) are independent values
     * with no ordering that code could rely on, so a comparison such as less-than between them has
     * no meaning.
     */
    public static final int visible = 2131233547;
    public static final int visible_removing_fragment_view_tag = 2131233548;
    /**
     * vp_image is the last blank final; the static block assigns it 2131233552.
     */
    public static final int vp_image;
    public static final int vv_divider = 2131233558;
    public static final int withText = 2131233564;
    public static final int withinBounds = 2131233565;
    public static final int wrap = 2131233566;
    public static final int wrap_content = 2131233567;
    public static final int xpopup_divider = 2131233569;
    public static final int xpopup_divider1 = 2131233570;
    public static final int xpopup_divider2 = 2131233571;
    /**
     * zero_corner_chip holds the largest literal in the class, 2131233575, which is 16250072 below
     * Integer.MAX_VALUE (2147483647). Every value here is positive, so the difference between any
     * two of them fits in an int without overflow.
     */
    public static final int zero_corner_chip = 2131233575;

    static {
        // Each of the 23 blank finals is assigned exactly once, in the same order as its
        // declaration. The compiler rejects a missing or repeated assignment, so a new blank field
        // needs a matching line here. The block assigns only literals and reads no other class, so
        // initializing IdRes2 cannot expose these fields at their default of 0 to outside code.
        btn_back = 2131230873;
        btn_confirm = 2131230877;
        btn_folder = 2131230878;
        btn_preview = 2131230886;
        fl_container = 2131231271;
        img_preview = 2131231451;
        iv_image = 2131231568;
        iv_masking = 2131231578;
        iv_select = 2131231619;
        masking = 2131231959;
        rv_folder = 2131232293;
        rv_image = 2131232298;
        tv_confirm = 2131232859;
        tv_edit = 2131232910;
        tv_folder_name = 2131232955;
        tv_folder_size = 2131232956;
        tv_indicator = 2131233005;
        tv_preview = 2131233123;
        tv_select = 2131233215;
        tv_time = 2131233333;
        tv_title = 2131233343;
        tv_video_duration = 2131233387;
        vp_image = 2131233552;
    }

    /**
     * The constructor is empty and private, and nothing in the class calls it, so the class is
     * never instantiated and is used only through its static fields.
     */
    private IdRes2() {}
}
