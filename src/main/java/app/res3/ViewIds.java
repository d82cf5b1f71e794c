package app.res3;

/**
 * Resource identifiers of views.
 */
public final class ViewIds {

    /**
     * Each initialized value packs three parts. The top byte is 0x7F, the next byte is 0x08, and
     * the low 16 bits are the entry index, so ALT is entry 0. These fields are compile-time
     * constants, so Java copies their values into every class that uses them and they can serve as
     * switch case labels. A changed value only reaches callers once those callers are recompiled.
     */
    public static final int ALT = 0x7F080000;

    public static final int BOTTOM_END = 0x7F080001;

    public static final int BOTTOM_START = 0x7F080002;

    /**
     * Names are sorted by character code, so all uppercase initials come before lowercase ones.
     * BaseQuickAdapter_* follows BOTTOM_START because 'O' (0x4F) sorts before 'a' (0x61).
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7F080003;

    public static final int BaseQuickAdapter_dragging_support = 0x7F080004;

    public static final int BaseQuickAdapter_swiping_support = 0x7F080005;

    public static final int BaseQuickAdapter_viewholder_support = 0x7F080006;

    /**
     * Java names are case-sensitive, so CENTER (0x7F080007) and center (0x7F0800C5) are two
     * separate IDs. Swapping one for the other compiles without error but looks up a different
     * view.
     */
    public static final int CENTER = 0x7F080007;

    public static final int CTRL = 0x7F080008;

    public static final int CropOverlayView = 0x7F080009;

    public static final int FUNCTION = 0x7F08000A;

    public static final int Guideline;

    public static final int Guideline2;

    public static final int ImageView_image = 0x7F08000D;

    public static final int LEFT = 0x7F08000E;

    public static final int META = 0x7F08000F;

    public static final int NO_DEBUG = 0x7F080010;

    public static final int RIGHT = 0x7F080011;

    public static final int SHIFT = 0x7F080012;

    public static final int SHOW_ALL = 0x7F080013;

    public static final int SHOW_PATH = 0x7F080014;

    public static final int SHOW_PROGRESS = 0x7F080015;

    public static final int SYM = 0x7F080016;

    public static final int TOP_END = 0x7F080017;

    public static final int TOP_START = 0x7F080018;

    /**
     * _ll_temp sits between TOP_START and about_version_code because '_' (0x5F) sorts after every
     * uppercase letter and before every lowercase one.
     */
    public static final int _ll_temp = 0x7F080019;

    public static final int about_version_code = 0x7F08001A;

    public static final int accelerate = 0x7F08001B;

    public static final int accessibility_action_clickable_span = 0x7F08001C;

    public static final int accessibility_custom_action_0 = 0x7F08001D;

    public static final int accessibility_custom_action_1 = 0x7F08001E;

    /**
     * Names are ordered as strings, not by number, so _10 to _19 come between _1 and _2. That puts
     * _2 at 0x7F080029, right after _19 at 0x7F080028. An action's ID cannot be worked out as _0's
     * value plus its suffix; look up each constant by name.
     */
    public static final int accessibility_custom_action_10 = 0x7F08001F;

    public static final int accessibility_custom_action_11 = 0x7F080020;

    public static final int accessibility_custom_action_12 = 0x7F080021;

    public static final int accessibility_custom_action_13 = 0x7F080022;

    public static final int accessibility_custom_action_14 = 0x7F080023;

    public static final int accessibility_custom_action_15 = 0x7F080024;

    public static final int accessibility_custom_action_16 = 0x7F080025;

    public static final int accessibility_custom_action_17 = 0x7F080026;

    public static final int accessibility_custom_action_18 = 0x7F080027;

    public static final int accessibility_custom_action_19 = 0x7F080028;

    public static final int accessibility_custom_action_2 = 0x7F080029;

    public static final int accessibility_custom_action_20 = 0x7F08002A;

    public static final int accessibility_custom_action_21 = 0x7F08002B;

    public static final int accessibility_custom_action_22 = 0x7F08002C;

    public static final int accessibility_custom_action_23 = 0x7F08002D;

    public static final int accessibility_custom_action_24 = 0x7F08002E;

    public static final int accessibility_custom_action_25 = 0x7F08002F;

    public static final int accessibility_custom_action_26 = 0x7F080030;

    public static final int accessibility_custom_action_27 = 0x7F080031;

    public static final int accessibility_custom_action_28 = 0x7F080032;

    public static final int accessibility_custom_action_29 = 0x7F080033;

    public static final int accessibility_custom_action_3 = 0x7F080034;

    public static final int accessibility_custom_action_30 = 0x7F080035;

    public static final int accessibility_custom_action_31 = 0x7F080036;

    public static final int accessibility_custom_action_4 = 0x7F080037;

    public static final int accessibility_custom_action_5 = 0x7F080038;

    public static final int accessibility_custom_action_6 = 0x7F080039;

    public static final int accessibility_custom_action_7 = 0x7F08003A;

    public static final int accessibility_custom_action_8 = 0x7F08003B;

    public static final int accessibility_custom_action_9 = 0x7F08003C;

    public static final int action0 = 0x7F08003D;

    public static final int action_bar = 0x7F08003E;

    public static final int action_bar_activity_content = 0x7F08003F;

    public static final int action_bar_container = 0x7F080040;

    public static final int action_bar_root = 0x7F080041;

    public static final int action_bar_spinner = 0x7F080042;

    public static final int action_bar_subtitle = 0x7F080043;

    public static final int action_bar_title = 0x7F080044;

    public static final int action_container = 0x7F080045;

    public static final int action_context_bar = 0x7F080046;

    public static final int action_divider = 0x7F080047;

    public static final int action_image = 0x7F080048;

    public static final int action_menu_divider = 0x7F080049;

    public static final int action_menu_presenter = 0x7F08004A;

    public static final int action_mode_bar = 0x7F08004B;

    public static final int action_mode_bar_stub = 0x7F08004C;

    public static final int action_mode_close_button = 0x7F08004D;

    public static final int action_text = 0x7F08004E;

    public static final int actions = 0x7F08004F;

    public static final int activity_chooser_view_content = 0x7F080050;

    public static final int add = 0x7F080051;

    public static final int afterText = 0x7F080052;

    public static final int agentweb_webview_id = 0x7F080053;

    public static final int album_btn = 0x7F080054;

    public static final int alertTitle = 0x7F080055;

    public static final int aligned = 0x7F080056;

    public static final int all = 0x7F080057;

    public static final int always = 0x7F080058;

    public static final int animateToEnd = 0x7F080059;

    public static final int animateToStart = 0x7F08005A;

    public static final int animation_indicator;

    public static final int ap_play_view = 0x7F08005C;

    public static final int asConfigured = 0x7F08005D;

    public static final int ass_gp_pre_next;

    public static final int ass_next;

    public static final int ass_page_indicator;

    public static final int ass_pre;

    public static final int async = 0x7F080062;

    public static final int attachPopupContainer = 0x7F080063;

    public static final int audio_level_left = 0x7F080064;

    public static final int audio_level_right = 0x7F080065;

    public static final int audio_play_time = 0x7F080066;

    public static final int audio_play_view;

    public static final int audio_seek_bg = 0x7F080068;

    public static final int audio_seekbar = 0x7F080069;

    public static final int auto = 0x7F08006A;

    public static final int autoComplete = 0x7F08006B;

    public static final int autoCompleteToEnd = 0x7F08006C;

    public static final int autoCompleteToStart = 0x7F08006D;

    public static final int auto_focus = 0x7F08006E;

    public static final int back;

    public static final int back_tiny = 0x7F080070;

    public static final int background_blue;

    public static final int background_white;

    public static final int background_white_one;

    public static final int background_white_two;

    public static final int barChart;

    public static final int barrier = 0x7F080076;

    public static final int base_popup_content_root = 0x7F080077;

    public static final int baseline = 0x7F080078;

    public static final int battery_level = 0x7F080079;

    public static final int battery_time_layout = 0x7F08007A;

    public static final int beforeText = 0x7F08007B;

    /**
     * The value 0x7F08007C is skipped, since beforeText is 0x7F08007B and beginning is 0x7F08007D.
     * Values are not contiguous, so one field's ID cannot be found by adding or subtracting from a
     * neighbour's.
     */
    public static final int beginning = 0x7F08007D;

    public static final int bg;

    public static final int bigLine;

    public static final int bigRecyclerView;

    public static final int black;

    public static final int blocking = 0x7F080082;

    public static final int blue;

    public static final int board_bottom_layout;

    public static final int book_recyclerview;

    public static final int bottom = 0x7F080086;

    public static final int bottomBarContainer = 0x7F080087;

    public static final int bottomLine;

    public static final int bottomPopupContainer = 0x7F080089;

    public static final int bottomToTop = 0x7F08008A;

    public static final int bottom_bar = 0x7F08008B;

    public static final int bottom_control_view;

    public static final int bottom_progress = 0x7F08008D;

    public static final int bottom_seek_progress = 0x7F08008E;

    public static final int bounce = 0x7F08008F;

    public static final int brightness_progressbar = 0x7F080090;

    public static final int btnBack1;

    public static final int btnExit1;

    public static final int btnForward1;

    public static final int btnGo1;

    public static final int btnHome1;

    public static final int btn_Delete;

    public static final int btn_Enter;

    public static final int btn_Send;

    public static final int btn_back;

    public static final int btn_cancel = 0x7F08009A;

    public static final int btn_close;

    public static final int btn_comment;

    public static final int btn_confirm = 0x7F08009D;

    public static final int btn_folder = 0x7F08009E;

    public static final int btn_load_patch;

    public static final int btn_login;

    public static final int btn_modify_password = 0x7F0800A1;

    public static final int btn_no_group;

    public static final int btn_password_sure = 0x7F0800A3;

    public static final int btn_play;

    public static final int btn_play2;

    public static final int btn_preview = 0x7F0800A6;

    public static final int btn_record;

    public static final int btn_reset = 0x7F0800A8;

    public static final int btn_retry = 0x7F0800A9;

    public static final int btn_show_patch;

    public static final int btn_start;

    public static final int btn_start_location = 0x7F0800AC;

    public static final int btn_sure;

    public static final int btn_upload = 0x7F0800AE;

    public static final int bubbleContainer = 0x7F0800AF;

    public static final int button = 0x7F0800B0;

    public static final int buttonPanel = 0x7F0800B1;

    public static final int cameraView;

    public static final int camera_btn = 0x7F0800B4;

    public static final int camera_cancel = 0x7F0800B5;

    public static final int camera_close = 0x7F0800B6;

    public static final int camera_container = 0x7F0800B7;

    public static final int camera_guidance = 0x7F0800B8;

    public static final int camera_light = 0x7F0800B9;

    public static final int camera_rl = 0x7F0800BA;

    public static final int cancel;

    public static final int cancel_action = 0x7F0800BC;

    public static final int cancel_button = 0x7F0800BD;

    public static final int cardView;

    public static final int cb_choose_all;

    public static final int cb_custom = 0x7F0800C0;

    public static final int cb_exam_mask_six;

    public static final int cb_server = 0x7F0800C2;

    public static final int cb_test = 0x7F0800C3;

    public static final int cb_xw_test = 0x7F0800C4;

    /**
     * This lowercase center is a different ID from CENTER (0x7F080007).
     */
    public static final int center = 0x7F0800C5;

    public static final int centerCrop = 0x7F0800C6;

    public static final int centerInside = 0x7F0800C7;

    public static final int centerPopupContainer = 0x7F0800C8;

    public static final int center_horizontal = 0x7F0800C9;

    public static final int center_vertical = 0x7F0800CA;

    public static final int ch_header;

    public static final int chain = 0x7F0800CC;

    public static final int check_view = 0x7F0800CE;

    public static final int checkbox = 0x7F0800CF;

    public static final int checked = 0x7F0800D0;

    public static final int chip = 0x7F0800D1;

    public static final int chip1 = 0x7F0800D2;

    public static final int chip2 = 0x7F0800D3;

    public static final int chip3 = 0x7F0800D4;

    public static final int chip_group = 0x7F0800D5;

    public static final int chronometer = 0x7F0800D6;

    public static final int chv_book;

    public static final int chv_head;

    public static final int chv_header;

    public static final int chv_title;

    public static final int circle = 0x7F0800DB;

    public static final int circle_center = 0x7F0800DC;

    public static final int circular = 0x7F0800DD;

    public static final int cl_about = 0x7F0800DE;

    public static final int cl_above;

    public static final int cl_add;

    public static final int cl_all;

    public static final int cl_all_bth;

    public static final int cl_allow_late_submit;

    public static final int cl_answer;

    public static final int cl_audio_root = 0x7F0800E5;

    public static final int cl_big_answer;

    public static final int cl_big_photo_small;

    public static final int cl_big_score;

    public static final int cl_big_small;

    public static final int cl_black_tip = 0x7F0800EA;

    public static final int cl_body;

    public static final int cl_book;

    public static final int cl_book_type;

    public static final int cl_bottom;

    public static final int cl_bottom_bar;

    public static final int cl_bottom_input_bar;

    public static final int cl_bottom_photo;

    public static final int cl_c30_pre_next;

    public static final int cl_card;

    public static final int cl_card_one;

    public static final int cl_change;

    public static final int cl_check_update = 0x7F0800F6;

    public static final int cl_choose_platform;

    public static final int cl_choose_textbook;

    public static final int cl_class_group;

    public static final int cl_class_info;

    public static final int cl_clear;

    public static final int cl_clear_cache = 0x7F0800FC;

    public static final int cl_commom;

    public static final int cl_container = 0x7F0800FE;

    public static final int cl_content;

    public static final int cl_correct;

    public static final int cl_correct_setting = 0x7F080101;

    public static final int cl_correct_type;

    public static final int cl_cover;

    public static final int cl_create_homework;

    public static final int cl_create_smart_book;

    public static final int cl_disc_head;

    public static final int cl_downtime = 0x7F080107;

    public static final int cl_draft;

    public static final int cl_edit;

    public static final int cl_edit_tip;

    public static final int cl_empty;

    public static final int cl_empty_tip;

    public static final int cl_end_time;

    public static final int cl_exam;

    public static final int cl_exam_b;

    public static final int cl_exam_bottom;

    public static final int cl_exam_bottom_b;

    public static final int cl_exam_info;

    public static final int cl_exam_mask = 0x7F080113;

    public static final int cl_exam_mask_six;

    public static final int cl_export;

    public static final int cl_feedback = 0x7F080116;

    public static final int cl_feedback_photo;

    public static final int cl_first_step;

    public static final int cl_forbidden;

    public static final int cl_function;

    public static final int cl_grade;

    public static final int cl_gradle;

    public static final int cl_group_add;

    public static final int cl_group_manager = 0x7F08011E;

    public static final int cl_have_pen;

    public static final int cl_head;

    public static final int cl_headTitle;

    public static final int cl_head_move;

    public static final int cl_header;

    public static final int cl_info;

    public static final int cl_introduction;

    public static final int cl_item;

    public static final int cl_kaoqing;

    public static final int cl_keyBoardBarAndCustom;

    public static final int cl_logout;

    public static final int cl_main = 0x7F08012A;

    public static final int cl_micro_lesson;

    public static final int cl_middle_ing;

    public static final int cl_modify_password = 0x7F08012D;

    public static final int cl_multi_option;

    public static final int cl_my_class = 0x7F08012F;

    public static final int cl_name;

    public static final int cl_nav;

    public static final int cl_net = 0x7F080132;

    public static final int cl_object_type;

    public static final int cl_one;

    public static final int cl_open_to_student;

    public static final int cl_opinion_count;

    public static final int cl_opinion_type;

    public static final int cl_page;

    public static final int cl_parent;

    public static final int cl_password = 0x7F08013A;

    public static final int cl_pen_beep = 0x7F08013B;

    public static final int cl_pen_memory = 0x7F08013C;

    public static final int cl_pen_time = 0x7F08013D;

    public static final int cl_photo;

    public static final int cl_pre_next;

    public static final int cl_public;

    public static final int cl_question_type;

    public static final int cl_quick_right_result;

    public static final int cl_random_right_result;

    public static final int cl_rank;

    public static final int cl_refresh_data;

    public static final int cl_report;

    public static final int cl_resource;

    public static final int cl_resource_type;

    public static final int cl_review_type;

    public static final int cl_revise;

    public static final int cl_revise_top;

    public static final int cl_right;

    public static final int cl_root;

    public static final int cl_rule_score;

    public static final int cl_samll_score;

    public static final int cl_scene;

    public static final int cl_school_head;

    public static final int cl_school_name;

    public static final int cl_school_type;

    public static final int cl_search;

    public static final int cl_second_step;

    public static final int cl_select;

    public static final int cl_select_book;

    public static final int cl_send_select_subject;

    public static final int cl_share;

    public static final int cl_share_head;

    public static final int cl_show_answer_time;

    public static final int cl_small_change;

    public static final int cl_small_layout;

    public static final int cl_sort;

    public static final int cl_sort_or_delete;

    public static final int cl_step_type;

    public static final int cl_subject;

    public static final int cl_tab;

    public static final int cl_teach = 0x7F080163;

    public static final int cl_teach_book;

    public static final int cl_tip;

    public static final int cl_top;

    public static final int cl_top_book;

    public static final int cl_topic;

    public static final int cl_topic_header;

    public static final int cl_topic_name;

    public static final int cl_total;

    public static final int cl_type;

    public static final int cl_un_bind_pen;

    public static final int cl_un_bind_pen_tip1;

    public static final int cl_un_bind_pen_tip2;

    public static final int cl_un_bind_pen_tip3;

    public static final int cl_un_bind_pen_tip4;

    public static final int cl_up;

    public static final int cl_use_situation;

    public static final int cl_user_header = 0x7F080174;

    public static final int cl_usinghelper = 0x7F080175;

    public static final int cl_voice;

    public static final int cl_yuejuan;

    public static final int clarity = 0x7F080178;

    public static final int clear_text = 0x7F080179;

    public static final int clip_horizontal = 0x7F08017A;

    public static final int clip_vertical = 0x7F08017B;

    public static final int clockwise = 0x7F08017C;

    public static final int close;

    public static final int closeButton;

    public static final int collapseActionView = 0x7F08017F;

    public static final int common_title = 0x7F080180;

    public static final int compatible = 0x7F080181;

    public static final int confirm;

    public static final int confirm_button = 0x7F080183;

    public static final int constraint;

    public static final int constraintLayout;

    public static final int constraintLayout2;

    public static final int container;

    public static final int container_one;

    public static final int container_two;

    public static final int content = 0x7F08018A;

    public static final int contentPanel = 0x7F08018B;

    public static final int content_view;

    public static final int contiguous = 0x7F08018D;

    public static final int coordinator = 0x7F08018E;

    public static final int correct_tool_bar;

    public static final int correct_tool_bar2;

    public static final int correct_view_mark_header;

    public static final int cos = 0x7F080192;

    public static final int counterclockwise = 0x7F080193;

    public static final int cover = 0x7F080194;

    public static final int cp_loading;

    public static final int cp_playing;

    public static final int cpv_audio_finish_record;

    public static final int cpv_audio_play;

    public static final int cpv_stop = 0x7F080199;

    public static final int create_classify;

    public static final int create_group;

    public static final int crg_switch;

    public static final int cropView = 0x7F08019D;

    public static final int cropper_cancel = 0x7F08019E;

    public static final int cropper_rotate = 0x7F08019F;

    public static final int cropper_sure = 0x7F0801A0;

    public static final int cropper_tool_rl = 0x7F0801A1;

    public static final int cropper_view = 0x7F0801A2;

    public static final int ct_tool_bar;

    public static final int ct_tool_review;

    public static final int current = 0x7F0801A5;

    public static final int custom = 0x7F0801A6;

    public static final int customPanel = 0x7F0801A7;

    public static final int cut = 0x7F0801A8;

    public static final int cv_group_body = 0x7F0801A9;

    public static final int cv_title;

    public static final int dataBinding = 0x7F0801AB;

    public static final int dateHourMinute = 0x7F0801AC;

    public static final int datePickerView;

    public static final int dateTime = 0x7F0801AE;

    public static final int date_picker_actions = 0x7F0801AF;

    public static final int decelerate = 0x7F0801B0;

    public static final int decelerateAndComplete = 0x7F0801B1;

    public static final int decode = 0x7F0801B2;

    public static final int decode_failed = 0x7F0801B3;

    public static final int decode_succeeded = 0x7F0801B4;

    public static final int decor_content_parent = 0x7F0801B5;

    public static final int default_activity_button = 0x7F0801B6;

    public static final int deltaRelative = 0x7F0801B7;

    public static final int design_bottom_sheet = 0x7F0801B9;

    public static final int design_menu_item_action_area = 0x7F0801BA;

    public static final int design_menu_item_action_area_stub = 0x7F0801BB;

    public static final int design_menu_item_text = 0x7F0801BC;

    public static final int design_navigation_view = 0x7F0801BD;

    public static final int dialog_button = 0x7F0801BE;

    public static final int dialog_root = 0x7F0801BF;

    public static final int disableHome = 0x7F0801C2;

    public static final int disjoint = 0x7F0801C5;

    public static final int divider;

    public static final int dragDown = 0x7F0801C7;

    public static final int dragEnd = 0x7F0801C8;

    public static final int dragLeft = 0x7F0801C9;

    public static final int dragRight = 0x7F0801CA;

    public static final int dragStart = 0x7F0801CB;

    public static final int dragUp = 0x7F0801CC;

    public static final int drawerContentContainer = 0x7F0801CD;

    public static final int drawerLayout = 0x7F0801CE;

    public static final int dropdown_menu = 0x7F0801CF;

    public static final int dt_group_name;

    public static final int duration_image_tip = 0x7F0801D1;

    public static final int duration_progressbar = 0x7F0801D2;

    public static final int dynamic = 0x7F0801D3;

    public static final int easeIn = 0x7F0801D4;

    public static final int easeInOut = 0x7F0801D5;

    public static final int easeOut = 0x7F0801D6;

    public static final int editUrl1;

    public static final int edit_query = 0x7F0801D8;

    public static final int edit_stu_no;

    public static final int edtTxt_search;

    public static final int edt_CheckCode = 0x7F0801DB;

    public static final int edt_Input;

    public static final int edt_add_user_comment;

    public static final int edt_all_score;

    public static final int edt_comment_input;

    public static final int edt_details_input;

    public static final int edt_each_score;

    public static final int edt_evaluation_name;

    public static final int edt_group_name;

    public static final int edt_half_score;

    public static final int edt_homework_name;

    public static final int edt_input;

    public static final int edt_name;

    public static final int edt_notice_input;

    public static final int edt_opinion;

    public static final int edt_password = 0x7F0801EA;

    public static final int edt_question_name;

    public static final int edt_rule_score;

    public static final int edt_shutdown_time = 0x7F0801ED;

    public static final int edt_small_sort_max;

    public static final int edt_small_sort_min;

    public static final int edt_stu_name;

    public static final int edt_sub_score;

    public static final int edt_tip;

    public static final int edt_url_input = 0x7F0801F3;

    public static final int edt_user_name;

    public static final int eeRecyclerView;

    public static final int elastic = 0x7F0801F6;

    public static final int empty_tip = 0x7F0801F7;

    public static final int enable_service_text = 0x7F0801F8;

    public static final int encode_failed = 0x7F0801F9;

    public static final int encode_succeeded = 0x7F0801FA;

    public static final int end = 0x7F0801FB;

    public static final int endToStart = 0x7F0801FC;

    public static final int end_padder = 0x7F0801FD;

    public static final int enterAlways = 0x7F0801FE;

    public static final int enterAlwaysCollapsed = 0x7F0801FF;

    public static final int eraser;

    public static final int et_big_score;

    public static final int et_cnewpassword = 0x7F080202;

    public static final int et_count;

    public static final int et_desc;

    public static final int et_input = 0x7F080205;

    public static final int et_newpassword = 0x7F080206;

    public static final int et_oldpassword = 0x7F080207;

    public static final int et_search;

    public static final int et_small_score;

    public static final int etv_content;

    public static final int ew_radar;

    public static final int exitUntilCollapsed = 0x7F08020C;

    public static final int expand_activities_button = 0x7F08020D;

    public static final int expanded_menu = 0x7F08020E;

    public static final int explain;

    public static final int fade = 0x7F080210;

    public static final int fast = 0x7F080211;

    public static final int fastest = 0x7F080212;

    public static final int fifteen = 0x7F080213;

    public static final int filePath = 0x7F080214;

    public static final int fill = 0x7F080215;

    /**
     * This is the last entry shown. Its low 16 bits, 0x0216, make it entry 534 (2 × 256 + 16 + 6).
     */
    public static final int fillCenter = 0x7F080216;
}
