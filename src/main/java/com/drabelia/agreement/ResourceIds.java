/*
 * Gives names to a fixed set of int identifiers, so other code can use a readable name where a
 * number is expected. The class has no methods and no mutable state. It only exposes public static
 * final int fields, and its private constructor blocks instantiation. Most fields are compile-time
 * constants that javac copies into each class that reads them. Four are blank finals that the
 * static initializer sets when this class is first initialized. Fields appear in ASCII order of
 * their names, and their values strictly rise in that same order, so no two fields share a value.
 */
package com.drabelia.agreement;

/**
 * Declared final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so fields are read statically, as in ResourceIds.BOTTOM_END. A new field must keep
 * both orders the listing follows: its name goes at its ASCII position, and its value must fall
 * between those of its new neighbours. For example, a name between action_text and actions would
 * need a value above 0x7f08004e and below 0x7f08004f. No int fits there, so such an insertion
 * could not keep the rising order.
 */
public final class ResourceIds {
    /**
     * Being static final with a constant initializer, this is a constant variable. javac writes
     * 0x7f080001 directly into any class that uses it, and reading it does not trigger
     * initialization of ResourceIds. A change to this value therefore reaches callers only after
     * they are recompiled too. The leading hex digit 7 keeps the sign bit clear, so this value and
     * every other one here is a positive int.
     */
    public static final int BOTTOM_END = 0x7f080001;

    public static final int BOTTOM_START = 0x7f080002;

    /**
     * Names starting with an uppercase letter come first, because ASCII places 'A' to 'Z' below
     * '_' and 'a' to 'z'. Within them the comparison runs character by character.
     * BaseQuickAdapter_databinding_support (0x7f080003) precedes BaseQuickAdapter_dragging_support
     * (0x7f080004) because, at the first position where they differ, 'a' sorts before 'r'.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f080003;

    public static final int BaseQuickAdapter_dragging_support = 0x7f080004;

    public static final int BaseQuickAdapter_swiping_support = 0x7f080005;

    public static final int BaseQuickAdapter_viewholder_support = 0x7f080006;

    /**
     * The values are not contiguous. After BaseQuickAdapter_viewholder_support at 0x7f080006, the
     * next value is 0x7f080010, a step of 10. Code must look each identifier up by its own name
     * and not derive one from another by adding an offset: 0x7f080006 + 1 is not a value any field
     * here holds.
     */
    public static final int NO_DEBUG = 0x7f080010;

    public static final int SHOW_ALL = 0x7f080013;

    public static final int SHOW_PATH = 0x7f080014;

    public static final int SHOW_PROGRESS = 0x7f080015;

    public static final int TOP_END = 0x7f080017;

    public static final int TOP_START = 0x7f080018;

    /**
     * _ll_temp sits between the uppercase and lowercase blocks because '_' (0x5F) lies after 'Z'
     * (0x5A) and before 'a' (0x61). Its value 0x7f080019 likewise lies between TOP_START at
     * 0x7f080018 and accelerate at 0x7f08001b.
     */
    public static final int _ll_temp = 0x7f080019;

    public static final int accelerate = 0x7f08001b;

    public static final int accessibility_action_clickable_span = 0x7f08001c;

    /**
     * The numbered accessibility_custom_action fields cover 0 to 31, thirty-two in total, but they
     * are ordered as text, not as numbers. The suffixes therefore run 0, 1, 10 to 19, 2, 20 to 29,
     * 3, 30, 31, then 4 to 9. The field for an index cannot be computed as
     * accessibility_custom_action_0 plus that index. For index 2 the sum is 0x7f08001f, which is
     * the value of accessibility_custom_action_10.
     */
    public static final int accessibility_custom_action_0 = 0x7f08001d;

    public static final int accessibility_custom_action_1 = 0x7f08001e;

    public static final int accessibility_custom_action_10 = 0x7f08001f;

    public static final int accessibility_custom_action_11 = 0x7f080020;

    public static final int accessibility_custom_action_12 = 0x7f080021;

    public static final int accessibility_custom_action_13 = 0x7f080022;

    public static final int accessibility_custom_action_14 = 0x7f080023;

    public static final int accessibility_custom_action_15 = 0x7f080024;

    public static final int accessibility_custom_action_16 = 0x7f080025;

    public static final int accessibility_custom_action_17 = 0x7f080026;

    public static final int accessibility_custom_action_18 = 0x7f080027;

    public static final int accessibility_custom_action_19 = 0x7f080028;

    /**
     * Here the text order shows: accessibility_custom_action_2 (0x7f080029) follows
     * accessibility_custom_action_19 (0x7f080028). The two names first differ at the suffix, where
     * '2' sorts after '1'.
     */
    public static final int accessibility_custom_action_2 = 0x7f080029;

    public static final int accessibility_custom_action_20 = 0x7f08002a;

    public static final int accessibility_custom_action_21 = 0x7f08002b;

    public static final int accessibility_custom_action_22 = 0x7f08002c;

    public static final int accessibility_custom_action_23 = 0x7f08002d;

    public static final int accessibility_custom_action_24 = 0x7f08002e;

    public static final int accessibility_custom_action_25 = 0x7f08002f;

    public static final int accessibility_custom_action_26 = 0x7f080030;

    public static final int accessibility_custom_action_27 = 0x7f080031;

    public static final int accessibility_custom_action_28 = 0x7f080032;

    public static final int accessibility_custom_action_29 = 0x7f080033;

    /**
     * Likewise accessibility_custom_action_3 (0x7f080034) comes after
     * accessibility_custom_action_29 (0x7f080033). accessibility_custom_action_4 (0x7f080037)
     * comes only after the two-digit 30 and 31, at 0x7f080035 and 0x7f080036.
     */
    public static final int accessibility_custom_action_3 = 0x7f080034;

    public static final int accessibility_custom_action_30 = 0x7f080035;

    public static final int accessibility_custom_action_31 = 0x7f080036;

    public static final int accessibility_custom_action_4 = 0x7f080037;

    public static final int accessibility_custom_action_5 = 0x7f080038;

    public static final int accessibility_custom_action_6 = 0x7f080039;

    public static final int accessibility_custom_action_7 = 0x7f08003a;

    public static final int accessibility_custom_action_8 = 0x7f08003b;

    public static final int accessibility_custom_action_9 = 0x7f08003c;

    /**
     * action0 precedes action_bar because the digit '0' (0x30) sorts before '_' (0x5F). The
     * action_ names that follow rise from 0x7f08003e through 0x7f08004e. actions (0x7f08004f)
     * comes after all of them because '_' sorts before 's'.
     */
    public static final int action0 = 0x7f08003d;

    public static final int action_bar = 0x7f08003e;

    public static final int action_bar_activity_content = 0x7f08003f;

    public static final int action_bar_container = 0x7f080040;

    public static final int action_bar_root = 0x7f080041;

    public static final int action_bar_spinner = 0x7f080042;

    public static final int action_bar_subtitle = 0x7f080043;

    public static final int action_bar_title = 0x7f080044;

    public static final int action_container = 0x7f080045;

    public static final int action_context_bar = 0x7f080046;

    public static final int action_divider = 0x7f080047;

    public static final int action_image = 0x7f080048;

    public static final int action_menu_divider = 0x7f080049;

    public static final int action_menu_presenter = 0x7f08004a;

    public static final int action_mode_bar = 0x7f08004b;

    public static final int action_mode_bar_stub = 0x7f08004c;

    public static final int action_mode_close_button = 0x7f08004d;

    public static final int action_text = 0x7f08004e;

    public static final int actions = 0x7f08004f;

    public static final int activity_chooser_view_content = 0x7f080050;

    public static final int add = 0x7f080051;

    public static final int afterText = 0x7f080052;

    public static final int agentweb_webview_id = 0x7f080053;

    /**
     * From agentweb_webview_id at 0x7f080053, the value steps by two to 0x7f080055 here, another
     * point where neighbouring names do not hold neighbouring values.
     */
    public static final int alertTitle = 0x7f080055;

    public static final int aligned = 0x7f080056;

    public static final int all = 0x7f080057;

    public static final int always = 0x7f080058;

    public static final int animateToEnd = 0x7f080059;

    public static final int animateToStart = 0x7f08005a;

    public static final int ap_play_view = 0x7f08005c;

    public static final int asConfigured = 0x7f08005d;

    public static final int async = 0x7f080062;

    public static final int attachPopupContainer = 0x7f080063;

    public static final int audio_level_left = 0x7f080064;

    public static final int audio_level_right = 0x7f080065;

    public static final int audio_play_time = 0x7f080066;

    public static final int audio_seek_bg = 0x7f080068;

    public static final int audio_seekbar = 0x7f080069;

    public static final int auto = 0x7f08006a;

    public static final int autoComplete = 0x7f08006b;

    public static final int autoCompleteToEnd = 0x7f08006c;

    public static final int autoCompleteToStart = 0x7f08006d;

    /**
     * barrier at 0x7f080076 follows autoCompleteToStart at 0x7f08006d, a step of 9, so even names
     * adjacent in the listing can be far apart in value.
     */
    public static final int barrier = 0x7f080076;

    public static final int base_popup_content_root = 0x7f080077;

    public static final int baseline = 0x7f080078;

    public static final int beforeText = 0x7f08007b;

    public static final int beginning = 0x7f08007d;

    public static final int blocking = 0x7f080082;

    public static final int bottom = 0x7f080086;

    public static final int bottomPopupContainer = 0x7f080089;

    public static final int bottomToTop = 0x7f08008a;

    public static final int bounce = 0x7f08008f;

    /**
     * The btn_ names rise from 0x7f08009a to 0x7f0800ae with uneven steps. A control that needs
     * one of these identifiers must name it directly rather than count along the group.
     */
    public static final int btn_cancel = 0x7f08009a;

    public static final int btn_modify_password = 0x7f0800a1;

    public static final int btn_password_sure = 0x7f0800a3;

    public static final int btn_reset = 0x7f0800a8;

    public static final int btn_retry = 0x7f0800a9;

    public static final int btn_upload = 0x7f0800ae;

    public static final int bubbleContainer = 0x7f0800af;

    public static final int button = 0x7f0800b0;

    public static final int buttonPanel = 0x7f0800b1;

    public static final int cancel_action = 0x7f0800bc;

    public static final int cancel_button = 0x7f0800bd;

    public static final int cb_custom = 0x7f0800c0;

    public static final int cb_server = 0x7f0800c2;

    public static final int cb_test = 0x7f0800c3;

    public static final int cb_xw_test = 0x7f0800c4;

    public static final int center = 0x7f0800c5;

    public static final int centerPopupContainer = 0x7f0800c8;

    public static final int center_horizontal = 0x7f0800c9;

    public static final int center_vertical = 0x7f0800ca;

    public static final int chain = 0x7f0800cc;

    public static final int check_view = 0x7f0800ce;

    public static final int checkbox = 0x7f0800cf;

    public static final int checked = 0x7f0800d0;

    public static final int chip = 0x7f0800d1;

    /**
     * chip1, chip2 and chip3 take the consecutive values 0x7f0800d2 to 0x7f0800d4, right after
     * chip at 0x7f0800d1. chip_group follows at 0x7f0800d5 because every digit sorts before '_'.
     * The values happen to be consecutive here, but callers should still pick each one by name.
     */
    public static final int chip1 = 0x7f0800d2;

    public static final int chip2 = 0x7f0800d3;

    public static final int chip3 = 0x7f0800d4;

    public static final int chip_group = 0x7f0800d5;

    public static final int chronometer = 0x7f0800d6;

    public static final int circle = 0x7f0800db;

    public static final int circle_center = 0x7f0800dc;

    public static final int cl_audio_root = 0x7f0800e5;

    public static final int cl_bottom = 0x7f0800ee;

    /**
     * Between cl_bottom (0x7f0800ee) and cl_password (0x7f08013a) the value jumps by 76, the
     * widest step up to this point, though the two names are adjacent here. The size of a step
     * carries no rule; only the rising order does.
     */
    public static final int cl_password = 0x7f08013a;

    public static final int cl_root = 0x7f08014d;

    public static final int cl_top = 0x7f080166;

    /**
     * clear_text follows cl_top because the two names first differ at their third character, where
     * '_' (0x5F) sorts before 'e' (0x65). So the whole cl_ group, cl_audio_root through cl_top,
     * sits ahead of clear_text, clip_horizontal and the other cle, cli and clo names.
     */
    public static final int clear_text = 0x7f080179;

    public static final int clip_horizontal = 0x7f08017a;

    public static final int clip_vertical = 0x7f08017b;

    public static final int clockwise = 0x7f08017c;

    public static final int collapseActionView = 0x7f08017f;

    public static final int common_title = 0x7f080180;

    public static final int confirm_button = 0x7f080183;

    public static final int constraintLayout = 0x7f080185;

    public static final int container = 0x7f080187;

    public static final int content = 0x7f08018a;

    public static final int contentPanel = 0x7f08018b;

    public static final int contiguous = 0x7f08018d;

    public static final int coordinator = 0x7f08018e;

    public static final int cos = 0x7f080192;

    public static final int counterclockwise = 0x7f080193;

    public static final int cp_playing = 0x7f080196;

    public static final int cpv_audio_play = 0x7f080198;

    public static final int cpv_stop = 0x7f080199;

    public static final int custom = 0x7f0801a6;

    public static final int customPanel = 0x7f0801a7;

    public static final int cut = 0x7f0801a8;

    public static final int dataBinding = 0x7f0801ab;

    public static final int date_picker_actions = 0x7f0801af;

    public static final int decelerate = 0x7f0801b0;

    public static final int decelerateAndComplete = 0x7f0801b1;

    public static final int decode = 0x7f0801b2;

    public static final int decode_failed = 0x7f0801b3;

    public static final int decode_succeeded = 0x7f0801b4;

    public static final int decor_content_parent = 0x7f0801b5;

    public static final int default_activity_button = 0x7f0801b6;

    public static final int deltaRelative = 0x7f0801b7;

    public static final int design_bottom_sheet = 0x7f0801b9;

    public static final int design_menu_item_action_area = 0x7f0801ba;

    public static final int design_menu_item_action_area_stub = 0x7f0801bb;

    public static final int design_menu_item_text = 0x7f0801bc;

    public static final int design_navigation_view = 0x7f0801bd;

    public static final int dialog_button = 0x7f0801be;

    public static final int dialog_root = 0x7f0801bf;

    public static final int disableHome = 0x7f0801c2;

    public static final int disjoint = 0x7f0801c5;

    public static final int dragDown = 0x7f0801c7;

    public static final int dragEnd = 0x7f0801c8;

    public static final int dragLeft = 0x7f0801c9;

    public static final int dragRight = 0x7f0801ca;

    public static final int dragStart = 0x7f0801cb;

    public static final int dragUp = 0x7f0801cc;

    public static final int drawerContentContainer = 0x7f0801cd;

    public static final int drawerLayout = 0x7f0801ce;

    public static final int dropdown_menu = 0x7f0801cf;

    public static final int easeIn = 0x7f0801d4;

    public static final int easeInOut = 0x7f0801d5;

    public static final int easeOut = 0x7f0801d6;

    public static final int edit_query = 0x7f0801d8;

    /**
     * edtTxt_search (0x7f0801da) precedes edt_password (0x7f0801ea). After the shared "edt", the
     * next characters are 'T' and '_', and uppercase letters sort before the underscore.
     * Mixed-case names therefore do not fall where a case-insensitive sort would put them; such a
     * sort would place edtTxt_search after edt_password, since 't' sorts after '_'.
     */
    public static final int edtTxt_search = 0x7f0801da;

    public static final int edt_password = 0x7f0801ea;

    public static final int edt_url_input = 0x7f0801f3;

    public static final int elastic = 0x7f0801f6;

    public static final int end = 0x7f0801fb;

    public static final int endToStart = 0x7f0801fc;

    public static final int end_padder = 0x7f0801fd;

    public static final int enterAlways = 0x7f0801fe;

    public static final int enterAlwaysCollapsed = 0x7f0801ff;

    /**
     * The et_ password fields sit in name order as et_cnewpassword, et_input, et_newpassword and
     * et_oldpassword, at 0x7f080202, 0x7f080205, 0x7f080206 and 0x7f080207. Their order follows
     * spelling, not any order in which a screen might use them.
     */
    public static final int et_cnewpassword = 0x7f080202;

    public static final int et_input = 0x7f080205;

    public static final int et_newpassword = 0x7f080206;

    public static final int et_oldpassword = 0x7f080207;

    public static final int exitUntilCollapsed = 0x7f08020c;

    public static final int expand_activities_button = 0x7f08020d;

    public static final int expanded_menu = 0x7f08020e;

    public static final int fade = 0x7f080210;

    public static final int fill = 0x7f080215;

    public static final int fill_horizontal = 0x7f080219;

    public static final int fill_vertical = 0x7f08021a;

    public static final int filled = 0x7f08021b;

    public static final int fitCenter = 0x7f08021c;

    public static final int fitXY = 0x7f080220;

    public static final int fixed = 0x7f080222;

    public static final int fl_content = 0x7f080228;

    public static final int flip = 0x7f08023b;

    public static final int floating = 0x7f08023c;

    public static final int forever = 0x7f08023f;

    public static final int fragment_container_view_tag = 0x7f080241;

    public static final int fragment_content = 0x7f080242;

    public static final int fullPopupContainer = 0x7f080244;

    public static final int ghost_view = 0x7f080246;

    public static final int ghost_view_holder = 0x7f080247;

    public static final int glide_custom_view_target_tag = 0x7f080249;

    public static final int gone = 0x7f08024a;

    public static final int grid = 0x7f08024e;

    public static final int group_audio_level = 0x7f080252;

    public static final int group_bottom_bar = 0x7f080254;

    public static final int group_divider = 0x7f080258;

    public static final int group_option = 0x7f080265;

    public static final int group_stop = 0x7f08026d;

    public static final int guideline = 0x7f080275;

    public static final int guideline6 = 0x7f08027b;

    public static final int header_title = 0x7f08028d;

    public static final int hierarchy = 0x7f080290;

    public static final int home = 0x7f080292;

    public static final int homeAsUp = 0x7f080293;

    public static final int honorRequest = 0x7f080296;

    public static final int horizontal = 0x7f080297;

    public static final int icon = 0x7f080299;

    public static final int icon_group = 0x7f08029a;

    public static final int ifRoom = 0x7f08029b;

    public static final int ignore = 0x7f08029c;

    public static final int ignoreRequest = 0x7f08029d;

    public static final int image = 0x7f08029e;

    /**
     * imgClose (0x7f0802a8) comes before img_audio_play (0x7f0802ac) because 'C' sorts before '_'.
     * All img names precede the immersion_ names, which start at 0x7f0802f1, because 'g' sorts
     * before 'm'.
     */
    public static final int imgClose = 0x7f0802a8;

    public static final int img_audio_play = 0x7f0802ac;

    public static final int img_audio_start = 0x7f0802ad;

    public static final int img_audio_stop = 0x7f0802ae;

    public static final int immersion_fits_layout_overlap = 0x7f0802f1;

    public static final int immersion_navigation_bar_view = 0x7f0802f2;

    public static final int immersion_status_bar_view = 0x7f0802f3;

    public static final int indicator_container = 0x7f0802f9;

    public static final int info = 0x7f0802fa;

    public static final int invisible = 0x7f0802fc;

    public static final int inward = 0x7f0802fd;

    public static final int isexpand = 0x7f0802fe;

    public static final int italic = 0x7f0802ff;

    public static final int item_touch_helper_previous_elevation = 0x7f080300;

    /**
     * ivTorch (0x7f080302) likewise precedes the whole iv_ group starting at iv_audio_play
     * (0x7f08030c), since at the third character 'T' sorts before '_'.
     */
    public static final int ivTorch = 0x7f080302;

    public static final int iv_audio_play = 0x7f08030c;

    public static final int iv_audio_stop = 0x7f08030e;

    public static final int iv_back = 0x7f080310;

    public static final int iv_clear = 0x7f08031a;

    public static final int iv_close = 0x7f08031b;

    public static final int iv_fail = 0x7f08033b;

    public static final int iv_icon = 0x7f08034d;

    public static final int iv_image = 0x7f080350;

    public static final int iv_pause = 0x7f080367;

    public static final int iv_pop = 0x7f08036b;

    public static final int iv_real_search = 0x7f080372;

    public static final int iv_right = 0x7f080378;

    public static final int iv_stop = 0x7f080391;

    public static final int iv_top_image = 0x7f0803a1;

    public static final int jumpToEnd = 0x7f0803aa;

    public static final int jumpToStart = 0x7f0803ab;

    public static final int key_apostrophe = 0x7f0803af;

    public static final int key_dash = 0x7f0803b0;

    public static final int key_delete = 0x7f0803b1;

    public static final int key_done = 0x7f0803b2;

    public static final int key_shift = 0x7f0803b3;

    public static final int key_space = 0x7f0803b4;

    public static final int key_toggle = 0x7f0803b5;

    public static final int labelGroup = 0x7f0803b6;

    public static final int labeled = 0x7f0803b7;

    public static final int largeLabel = 0x7f0803b9;

    public static final int launch_product_query = 0x7f0803ba;

    public static final int layout = 0x7f0803bb;

    public static final int left = 0x7f0803d0;

    public static final int leftBottom = 0x7f0803d1;

    public static final int leftRecyclerView = 0x7f0803d2;

    public static final int leftToRight = 0x7f0803d3;

    public static final int leftTop = 0x7f0803d4;

    public static final int line = 0x7f0803d7;

    /**
     * line and line1 take 0x7f0803d7 and 0x7f0803d8, while line3 steps to 0x7f0803da. A name that
     * is a prefix of a longer one sorts first, which is why line heads this group.
     */
    public static final int line1 = 0x7f0803d8;

    public static final int line3 = 0x7f0803da;

    public static final int linear = 0x7f0803e2;

    public static final int listMode = 0x7f0803e5;

    public static final int list_item = 0x7f0803e6;

    public static final int ll_content = 0x7f0803ff;

    public static final int ll_editor = 0x7f08040a;

    public static final int load_more_load_end_view = 0x7f08045f;

    public static final int load_more_load_fail_view = 0x7f080460;

    public static final int load_more_loading_view = 0x7f080461;

    public static final int loading_progress = 0x7f080463;

    public static final int loading_text = 0x7f080464;

    public static final int loading_text_tip = 0x7f080465;

    public static final int loadview = 0x7f080466;

    /**
     * mRecyclerView (0x7f0804a1) precedes mainframe_error_container_id (0x7f0804d3) because 'R'
     * sorts before 'a'. A search for it among the lowercase m names by position would not find it.
     */
    public static final int mRecyclerView = 0x7f0804a1;

    public static final int mainframe_error_container_id = 0x7f0804d3;

    public static final int mainframe_error_viewsub_id = 0x7f0804d4;

    public static final int masked = 0x7f0804d6;

    public static final int material_clock_display = 0x7f0804d8;

    public static final int material_clock_face = 0x7f0804d9;

    public static final int material_clock_hand = 0x7f0804da;

    public static final int material_clock_period_am_button = 0x7f0804db;

    public static final int material_clock_period_pm_button = 0x7f0804dc;

    public static final int material_clock_period_toggle = 0x7f0804dd;

    public static final int material_hour_text_input = 0x7f0804de;

    public static final int material_hour_tv = 0x7f0804df;

    public static final int material_label = 0x7f0804e0;

    public static final int material_minute_text_input = 0x7f0804e1;

    public static final int material_minute_tv = 0x7f0804e2;

    public static final int material_textinput_timepicker = 0x7f0804e3;

    public static final int material_timepicker_cancel_button = 0x7f0804e4;

    public static final int material_timepicker_container = 0x7f0804e5;

    public static final int material_timepicker_edit_text = 0x7f0804e6;

    public static final int material_timepicker_mode_button = 0x7f0804e7;

    public static final int material_timepicker_ok_button = 0x7f0804e8;

    public static final int material_timepicker_view = 0x7f0804e9;

    public static final int material_value_index = 0x7f0804ea;

    /**
     * media_actions at 0x7f08050b follows material_value_index at 0x7f0804ea, a step of 33, while
     * the material_ group before it runs in consecutive values from 0x7f0804d8.
     */
    public static final int media_actions = 0x7f08050b;

    public static final int message = 0x7f08050c;

    public static final int middle = 0x7f08050f;

    public static final int mini = 0x7f080510;

    public static final int month_grid = 0x7f080511;

    public static final int month_navigation_bar = 0x7f080512;

    public static final int month_navigation_fragment_toggle = 0x7f080513;

    public static final int month_navigation_next = 0x7f080514;

    public static final int month_navigation_previous = 0x7f080515;

    public static final int month_title = 0x7f080516;

    public static final int motion_base = 0x7f080517;

    public static final int mtrl_anchor_parent = 0x7f080519;

    public static final int mtrl_calendar_day_selector_frame = 0x7f08051a;

    public static final int mtrl_calendar_days_of_week = 0x7f08051b;

    public static final int mtrl_calendar_frame = 0x7f08051c;

    public static final int mtrl_calendar_main_pane = 0x7f08051d;

    public static final int mtrl_calendar_months = 0x7f08051e;

    public static final int mtrl_calendar_selection_frame = 0x7f08051f;

    public static final int mtrl_calendar_text_input_frame = 0x7f080520;

    public static final int mtrl_calendar_year_selector_frame = 0x7f080521;

    public static final int mtrl_card_checked_layer_id = 0x7f080522;

    public static final int mtrl_child_content_container = 0x7f080523;

    public static final int mtrl_internal_children_alpha_tag = 0x7f080524;

    public static final int mtrl_motion_snapshot_view = 0x7f080525;

    public static final int mtrl_picker_fullscreen = 0x7f080526;

    public static final int mtrl_picker_header = 0x7f080527;

    public static final int mtrl_picker_header_selection_text = 0x7f080528;

    public static final int mtrl_picker_header_title_and_selection = 0x7f080529;

    public static final int mtrl_picker_header_toggle = 0x7f08052a;

    public static final int mtrl_picker_text_input_date = 0x7f08052b;

    public static final int mtrl_picker_text_input_range_end = 0x7f08052c;

    public static final int mtrl_picker_text_input_range_start = 0x7f08052d;

    public static final int mtrl_picker_title_text = 0x7f08052e;

    public static final int mtrl_view_tag_bottom_padding = 0x7f08052f;

    public static final int multiply = 0x7f080530;

    public static final int navigation_header_container = 0x7f080533;

    public static final int never = 0x7f080535;

    public static final int none = 0x7f080539;

    public static final int normal = 0x7f08053a;

    public static final int notification_background = 0x7f08053c;

    public static final int notification_main_column = 0x7f08053d;

    public static final int notification_main_column_container = 0x7f08053e;

    public static final int off = 0x7f080541;

    public static final int on = 0x7f080543;

    public static final int onAttachStateChangeListener = 0x7f080544;

    public static final int onDateChanged = 0x7f080545;

    public static final int outline = 0x7f080549;

    public static final int outward = 0x7f08054a;

    public static final int packed = 0x7f08054b;

    public static final int pager = 0x7f08054e;

    public static final int parallax = 0x7f080556;

    public static final int parent = 0x7f080557;

    public static final int parentPanel = 0x7f080558;

    public static final int parentRelative = 0x7f080559;

    public static final int parent_matrix = 0x7f08055a;

    public static final int password_toggle = 0x7f08055c;

    public static final int path = 0x7f08055d;

    public static final int pathRelative = 0x7f08055e;

    public static final int percent = 0x7f080568;

    public static final int photoViewContainer = 0x7f08056a;

    public static final int pin = 0x7f08056d;

    public static final int placeholderView = 0x7f08056f;

    public static final int play_btn = 0x7f080570;

    public static final int pop_more = 0x7f080571;

    public static final int popup_lv = 0x7f080573;

    public static final int popup_tv = 0x7f080574;

    public static final int position = 0x7f080576;

    public static final int positionPopupContainer = 0x7f080577;

    public static final int postLayout = 0x7f080578;

    public static final int progress = 0x7f08057e;

    public static final int progress_bar = 0x7f080581;

    public static final int progress_circular = 0x7f080584;

    public static final int progress_horizontal = 0x7f080585;

    public static final int progress_message = 0x7f080586;

    public static final int progress_message_layout = 0x7f080587;

    public static final int progress_number = 0x7f080588;

    public static final int progress_percent = 0x7f080589;

    public static final int progress_text = 0x7f08058a;

    public static final int quit = 0x7f080592;

    public static final int radio = 0x7f080593;

    public static final int rectangles = 0x7f0805ac;

    public static final int recyclerView = 0x7f0805ae;

    public static final int recyclerView1 = 0x7f0805af;

    public static final int recyclerView2 = 0x7f0805b0;

    public static final int restart_preview = 0x7f0805b9;

    public static final int return_scan_result = 0x7f0805bd;

    public static final int reverseSawtooth = 0x7f0805be;

    public static final int right = 0x7f0805c5;

    public static final int rightBottom = 0x7f0805c6;

    public static final int rightRecyclerView = 0x7f0805c7;

    public static final int rightToLeft = 0x7f0805c8;

    public static final int rightTop = 0x7f0805c9;

    public static final int right_icon = 0x7f0805cb;

    public static final int right_side = 0x7f0805cd;

    public static final int rl_fail = 0x7f0805df;

    public static final int rl_nodata = 0x7f0805f0;

    public static final int rl_title = 0x7f0805fc;

    public static final int rounded = 0x7f080609;

    public static final int row_index_key = 0x7f08060a;

    public static final int rv_level_1 = 0x7f08062f;

    public static final int rv_level_2 = 0x7f080630;

    public static final int rv_level_3 = 0x7f080631;

    public static final int save_non_transition_alpha = 0x7f080664;

    public static final int save_overlay_view = 0x7f080665;

    public static final int sawtooth = 0x7f080666;

    public static final int scale = 0x7f080668;

    public static final int screen = 0x7f08066a;

    public static final int scroll = 0x7f08066b;

    public static final int scrollIndicatorDown = 0x7f08066c;

    public static final int scrollIndicatorUp = 0x7f08066d;

    public static final int scrollView = 0x7f08066e;

    public static final int scroll_view = 0x7f080670;

    public static final int scrollable = 0x7f080671;

    public static final int search_badge = 0x7f080672;

    public static final int search_bar = 0x7f080673;

    public static final int search_button = 0x7f080676;

    public static final int search_close_btn = 0x7f080677;

    public static final int search_edit_frame = 0x7f080678;

    public static final int search_go_btn = 0x7f080679;

    public static final int search_mag_icon = 0x7f08067a;

    public static final int search_plate = 0x7f08067b;

    public static final int search_src_text = 0x7f08067c;

    public static final int search_voice_btn = 0x7f08067d;

    public static final int select_dialog_listview = 0x7f080680;

    public static final int selected = 0x7f080681;

    public static final int selection_type = 0x7f080682;

    public static final int shortcut = 0x7f080684;

    public static final int showCustom = 0x7f080685;

    public static final int showHome = 0x7f080686;

    public static final int showTitle = 0x7f080687;

    public static final int sin = 0x7f080689;

    public static final int slide = 0x7f08068d;

    public static final int smallLabel = 0x7f080692;

    public static final int snackbar_action = 0x7f080693;

    public static final int snackbar_text = 0x7f080694;

    public static final int snap = 0x7f080695;

    public static final int spacer = 0x7f08069a;

    public static final int special_effects_controller_view_tag = 0x7f08069b;

    public static final int spline = 0x7f08069c;

    public static final int split_action_bar = 0x7f08069e;

    public static final int spread = 0x7f08069f;

    public static final int spread_inside = 0x7f0806a0;

    public static final int square = 0x7f0806a1;

    public static final int src_atop = 0x7f0806a2;

    public static final int src_in = 0x7f0806a3;

    public static final int src_over = 0x7f0806a4;

    public static final int standard = 0x7f0806a6;

    public static final int start = 0x7f0806a7;

    public static final int startHorizontal = 0x7f0806a8;

    public static final int startToEnd = 0x7f0806a9;

    public static final int startVertical = 0x7f0806aa;

    public static final int staticLayout = 0x7f0806ad;

    public static final int staticPostLayout = 0x7f0806ae;

    public static final int status_bar_latest_event_content = 0x7f0806af;

    public static final int stop = 0x7f0806b0;

    public static final int stretch = 0x7f0806b1;

    public static final int stv_hide_board = 0x7f0806ea;

    /**
     * submenuarrow at 0x7f08076a comes 128 above stv_hide_board at 0x7f0806ea, and stv_hide_board
     * is itself 57 above stretch at 0x7f0806b1, yet the names stay adjacent in ASCII order.
     */
    public static final int submenuarrow = 0x7f08076a;

    public static final int submit_area = 0x7f08076b;

    public static final int surfaceView = 0x7f08076c;

    public static final int sv_flow = 0x7f080770;

    public static final int sw_add_SSLParams = 0x7f080779;

    public static final int sw_autoUpload = 0x7f08077c;

    public static final int sw_homepage = 0x7f08077e;

    public static final int sw_logcat = 0x7f08077f;

    public static final int sw_resource = 0x7f080780;

    public static final int sw_version = 0x7f080782;

    public static final int sw_webview = 0x7f080784;

    public static final int system = 0x7f080788;

    public static final int tabMode = 0x7f08078b;

    /**
     * The tag_ fields from tag_accessibility_actions to tag_window_insets_animation_callback take
     * the thirteen consecutive values 0x7f08078c to 0x7f080798. Within them,
     * tag_on_receive_content_listener precedes tag_on_receive_content_mime_types because 'l' sorts
     * before 'm'.
     */
    public static final int tag_accessibility_actions = 0x7f08078c;

    public static final int tag_accessibility_clickable_spans = 0x7f08078d;

    public static final int tag_accessibility_heading = 0x7f08078e;

    public static final int tag_accessibility_pane_title = 0x7f08078f;

    public static final int tag_on_apply_window_listener = 0x7f080790;

    public static final int tag_on_receive_content_listener = 0x7f080791;

    public static final int tag_on_receive_content_mime_types = 0x7f080792;

    public static final int tag_screen_reader_focusable = 0x7f080793;

    public static final int tag_state_description = 0x7f080794;

    public static final int tag_transition_group = 0x7f080795;

    public static final int tag_unhandled_key_event_manager = 0x7f080796;

    public static final int tag_unhandled_key_listeners = 0x7f080797;

    public static final int tag_window_insets_animation_callback = 0x7f080798;

    public static final int test_checkbox_android_button_tint = 0x7f08079b;

    public static final int test_checkbox_app_button_tint = 0x7f08079c;

    public static final int test_radiobutton_android_button_tint = 0x7f08079d;

    public static final int test_radiobutton_app_button_tint = 0x7f08079e;

    public static final int text = 0x7f08079f;

    /**
     * text2 (0x7f0807a1) follows text (0x7f08079f), its prefix, and precedes textSpacerNoButtons
     * (0x7f0807a4) because '2' sorts before 'S'.
     */
    public static final int text2 = 0x7f0807a1;

    public static final int textSpacerNoButtons = 0x7f0807a4;

    public static final int textSpacerNoTitle = 0x7f0807a5;

    /**
     * textView and textWatcher come before text_input_end_icon and the other text_ names, since
     * 'V' and 'W' sort before '_'. Their values, 0x7f0807a8 and 0x7f0807b3, stay below
     * text_input_end_icon at 0x7f0807b4.
     */
    public static final int textView = 0x7f0807a8;

    public static final int textWatcher = 0x7f0807b3;

    public static final int text_input_end_icon = 0x7f0807b4;

    public static final int text_input_error_icon = 0x7f0807b5;

    public static final int text_input_start_icon = 0x7f0807b6;

    public static final int textinput_counter = 0x7f0807b7;

    public static final int textinput_error = 0x7f0807b8;

    public static final int textinput_helper_text = 0x7f0807b9;

    public static final int textinput_placeholder = 0x7f0807ba;

    public static final int textinput_prefix_text = 0x7f0807bb;

    public static final int textinput_suffix_text = 0x7f0807bc;

    public static final int time = 0x7f0807bf;

    public static final int tipImageView = 0x7f0807c0;

    public static final int tipText = 0x7f0807c1;

    public static final int title = 0x7f0807c4;

    public static final int titleDividerNoCustom = 0x7f0807c8;

    public static final int title_container = 0x7f0807c9;

    public static final int title_template = 0x7f0807cb;

    public static final int title_text = 0x7f0807cc;

    public static final int toast_icon = 0x7f0807cd;

    public static final int toast_text = 0x7f0807ce;

    public static final int top = 0x7f0807d2;

    public static final int topPanel = 0x7f0807d3;

    public static final int topToBottom = 0x7f0807d4;

    public static final int touch_outside = 0x7f0807da;

    public static final int transition_current_scene = 0x7f0807dd;

    public static final int transition_layout_save = 0x7f0807de;

    public static final int transition_position = 0x7f0807df;

    public static final int transition_scene_layoutid_cache = 0x7f0807e0;

    public static final int transition_transform = 0x7f0807e1;

    public static final int triangle = 0x7f0807e2;

    /**
     * tvEmptyContent (0x7f0807e8) precedes tv_Title because 'E' sorts before '_' at the third
     * character.
     */
    public static final int tvEmptyContent = 0x7f0807e8;

    /**
     * tv_Title, with a capital T, sorts ahead of every lowercase tv_ name, such as tv_audio_delete
     * at 0x7f080817, and holds the lower value 0x7f0807fe. It is a separate field from tv_title
     * further down at 0x7f080a3f, so the two spellings must not be swapped.
     */
    public static final int tv_Title = 0x7f0807fe;

    public static final int tv_audio_delete = 0x7f080817;

    public static final int tv_audio_duration = 0x7f080818;

    public static final int tv_audio_send = 0x7f08081b;

    public static final int tv_audio_time = 0x7f08081c;

    /**
     * A blank final: with no initializer here, the compiler requires the static block to assign it
     * exactly once. It is not a constant expression, so it cannot be a case label in a switch.
     * Another class that reads it gets the value from this class at run time, and that read forces
     * ResourceIds to be initialized first.
     */
    public static final int tv_cancel;

    public static final int tv_common_title = 0x7f080859;

    /**
     * tv_confirm follows the same rule as tv_cancel. Because it is assigned in the static block,
     * code comparing against it must use if/else rather than a switch case. Its value is read from
     * this class at run time instead of being copied into the caller.
     */
    public static final int tv_confirm;

    public static final int tv_content = 0x7f08085e;

    public static final int tv_fail = 0x7f0808b0;

    public static final int tv_fail_retry = 0x7f0808b2;

    public static final int tv_input = 0x7f0808ef;

    public static final int tv_key = 0x7f0808f5;

    public static final int tv_left = 0x7f0808ff;

    public static final int tv_message = 0x7f080914;

    public static final int tv_name = 0x7f080924;

    public static final int tv_open_x5 = 0x7f08093a;

    public static final int tv_pager_indicator = 0x7f080943;

    public static final int tv_pause = 0x7f080949;

    /**
     * tv_privacy_policy is also a blank final. Its place in the listing still follows name order
     * between tv_pause and tv_prompt, even though its value is given only in the static block.
     */
    public static final int tv_privacy_policy;

    public static final int tv_prompt = 0x7f08096c;

    public static final int tv_right = 0x7f0809a2;

    public static final int tv_right_title = 0x7f0809a5;

    public static final int tv_save = 0x7f0809a8;

    public static final int tv_text = 0x7f080a29;

    public static final int tv_title = 0x7f080a3f;

    public static final int tv_update = 0x7f080a61;

    /**
     * tv_user_agreement is the last of the four blank finals. The compiler rejects the class if
     * the static block leaves it unassigned or assigns it twice.
     */
    public static final int tv_user_agreement;

    public static final int tv_version = 0x7f080a68;

    public static final int unchecked = 0x7f080a9e;

    public static final int uniform = 0x7f080aa0;

    public static final int unlabeled = 0x7f080aa1;

    public static final int up = 0x7f080aa2;

    public static final int useLogo = 0x7f080aa3;

    public static final int view_background = 0x7f080abd;

    public static final int view_bottom = 0x7f080ac1;

    public static final int view_h = 0x7f080ad7;

    public static final int view_line = 0x7f080adb;

    public static final int view_line_v = 0x7f080ae2;

    public static final int view_offset_helper = 0x7f080aec;

    public static final int view_root = 0x7f080af3;

    public static final int view_top_bg = 0x7f080aff;

    public static final int view_tree_lifecycle_owner = 0x7f080b02;

    public static final int view_tree_saved_state_registry_owner = 0x7f080b03;

    public static final int view_tree_view_model_store_owner = 0x7f080b04;

    public static final int view_v = 0x7f080b06;

    public static final int viewfinderView = 0x7f080b08;

    public static final int visible = 0x7f080b0b;

    public static final int visible_removing_fragment_view_tag = 0x7f080b0c;

    public static final int vv_divider = 0x7f080b16;

    public static final int web_parent_layout_id = 0x7f080b18;

    public static final int withText = 0x7f080b1c;

    public static final int withinBounds = 0x7f080b1d;

    public static final int wrap = 0x7f080b1e;

    public static final int wrap_content = 0x7f080b1f;

    public static final int xpopup_divider = 0x7f080b21;

    public static final int xpopup_divider1 = 0x7f080b22;

    public static final int xpopup_divider2 = 0x7f080b23;

    /**
     * zero_corner_chip ends the listing with the largest value, 0x7f080b27, since 'z' sorts after
     * every other leading letter used here.
     */
    public static final int zero_corner_chip = 0x7f080b27;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // 0x7f080836 keeps tv_cancel between tv_audio_time (0x7f08081c) and tv_common_title
        // (0x7f080859). The value order matches the name order even though the value is assigned
        // here rather than at the declaration.
        tv_cancel = 0x7f080836;
        // 0x7f08085b places tv_confirm between tv_common_title (0x7f080859) and tv_content
        // (0x7f08085e). Changing it means choosing a value in that narrow range or giving up the
        // rising order.
        tv_confirm = 0x7f08085b;
        // 0x7f080965 lies between tv_pause (0x7f080949) and tv_prompt (0x7f08096c), so this value
        // also stays unique and in name order.
        tv_privacy_policy = 0x7f080965;
        // 0x7f080a64 lies between tv_update (0x7f080a61) and tv_version (0x7f080a68). These four
        // assignments run once, in the order written, when ResourceIds is initialized.
        tv_user_agreement = 0x7f080a64;
    }

    /**
     * This private constructor is the only constructor, so no code outside the class can create an
     * instance, and no code inside creates one. The fields are read through the class name alone.
     */
    private ResourceIds() {
    }
}
