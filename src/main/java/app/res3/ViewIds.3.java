package app.res3;

// Resource ids of the app's views and layout elements.
public final class ViewIds {
    /**
     * Every field here that has a value is a compile-time constant, so any class that reads it
     * copies the number into its own bytecode. Changing a value here does not reach such a class
     * until that class is compiled again too.
     */
    public static final int mCropPanel = 2131231872;
    public static final int mCroupContainer = 2131231873;
    /**
     * A field with no initializer is not a constant expression. It cannot be a case label in a
     * switch, and readers fetch its value when the program runs instead of copying it in. Its
     * neighbours hold 2131231873 and 2131231875, and no field with a shown value uses 2131231874.
     */
    public static final int mCustomRadioGroup;
    /**
     * mDirButton is 2131231875, three above mCropPanel, matching its position three entries later.
     * An entry counts as one step whether or not it shows a value, except where the sequence
     * skips.
     */
    public static final int mDirButton = 2131231875;
    public static final int mDivider = 2131231876;
    public static final int mFirstRecyclerView;
    public static final int mGuideIcon;
    public static final int mGuideLayout;
    public static final int mGuideText;
    public static final int mGuideView;
    public static final int mHeaderView;
    public static final int mImageSetMasker = 2131231883;
    public static final int mImageSetRecyclerView = 2131231884;
    public static final int mImageView = 2131231885;
    public static final int mIndicator;
    public static final int mInvisibleContainer = 2131231887;
    public static final int mJudgmentView;
    public static final int mKnowledgeRefreshView;
    public static final int mLocalSwipeRefreshLayout;
    public static final int mMagicIndicator;
    public static final int mMatrixView;
    public static final int mNetDiscView;
    public static final int mOriginalCheckBox = 2131231894;
    public static final int mPhotoView = 2131231895;
    public static final int mPrecisionCorrectExamProcessView;
    public static final int mPrecisionCorrectExamRecordView;
    public static final int mPrecisionCorrectExamTopicView;
    public static final int mPreview = 2131231899;
    public static final int mPreviewPanel = 2131231900;
    public static final int mPreviewRecyclerView = 2131231901;
    public static final int mProgressBar;
    public static final int mQuestionListView;
    public static final int mQuickSearchKeyBoard;
    public static final int mRecyclerView;
    public static final int mRecyclerView1;
    public static final int mRecyclerView2;
    public static final int mRefreshLayout;
    public static final int mRefreshRecyclerView;
    public static final int mRefreshView;
    public static final int mResourceFileView;
    public static final int mResourceRecyclerView;
    public static final int mResourceSearchView;
    public static final int mRightRecyclerView;
    /**
     * mRoot is 2131231915, which is 43 above mCropPanel and matches its position 43 entries
     * further on.
     */
    public static final int mRoot = 2131231915;
    public static final int mSearchBar;
    public static final int mSearchView;
    public static final int mSelectBookView;
    public static final int mSelectCheckBox = 2131231919;
    public static final int mSelectMagicIndicator;
    public static final int mSetAnswerSheetHeaderView;
    public static final int mSetAnswerSheetView;
    public static final int mSetArrowImg = 2131231923;
    public static final int mSetQuestionFootView;
    public static final int mSetQuestionHeaderView;
    public static final int mSetRecyclerView = 2131231926;
    public static final int mSingleTypeView;
    public static final int mSrl_folder;
    public static final int mStatusBar = 2131231929;
    public static final int mSwipeRefreshLayout;
    public static final int mTagFlowLayout;
    public static final int mTitleBar = 2131231932;
    public static final int mTitleContainer = 2131231933;
    public static final int mTitleRoot = 2131231934;
    public static final int mTopicRecyclerView;
    public static final int mTopicResourceView;
    public static final int mTopicSearchView;
    public static final int mTopicView;
    public static final int mTouchView;
    public static final int mTvCount = 2131231940;
    public static final int mTvDuration = 2131231941;
    public static final int mTvFullOrGap = 2131231942;
    public static final int mTvIndex = 2131231943;
    public static final int mTvNext = 2131231944;
    public static final int mTvSelectNum = 2131231945;
    public static final int mTvSetName = 2131231946;
    public static final int mVideoLayout = 2131231947;
    public static final int mVideoTime = 2131231948;
    public static final int mViewPager;
    public static final int mViewPager2 = 2131231950;
    public static final int mWaterRippleView;
    public static final int mWebTouchView;
    public static final int mWebView;
    /**
     * Names follow plain ASCII order, not case-insensitive order. magic_indicator comes after
     * mWebView because 'a' (97) is above 'W' (87). Placing a new name by any other rule would
     * break the ascending run of ids.
     */
    public static final int magic_indicator;
    /**
     * The value continues the run without a break: mViewPager2 is 2131231950, followed by four
     * fields without values, and then this field holds 2131231955.
     */
    public static final int mainframe_error_container_id = 2131231955;
    public static final int mainframe_error_viewsub_id = 2131231956;
    public static final int mark;
    public static final int masked = 2131231958;
    public static final int masking = 2131231959;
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
    public static final int material_value_index = 2131231978;
    public static final int md_buttonDefaultNegative = 2131231979;
    public static final int md_buttonDefaultNeutral = 2131231980;
    public static final int md_buttonDefaultPositive = 2131231981;
    public static final int md_colorA = 2131231982;
    public static final int md_colorALabel = 2131231983;
    public static final int md_colorAValue = 2131231984;
    public static final int md_colorB = 2131231985;
    public static final int md_colorBLabel = 2131231986;
    public static final int md_colorBValue = 2131231987;
    public static final int md_colorChooserCustomFrame = 2131231988;
    public static final int md_colorG = 2131231989;
    public static final int md_colorGLabel = 2131231990;
    public static final int md_colorGValue = 2131231991;
    public static final int md_colorIndicator = 2131231992;
    public static final int md_colorR = 2131231993;
    public static final int md_colorRLabel = 2131231994;
    public static final int md_colorRValue = 2131231995;
    public static final int md_content = 2131231996;
    public static final int md_contentListViewFrame = 2131231997;
    public static final int md_contentRecyclerView = 2131231998;
    public static final int md_contentScrollView = 2131231999;
    public static final int md_control = 2131232000;
    public static final int md_customViewFrame = 2131232001;
    public static final int md_grid = 2131232002;
    public static final int md_hexInput = 2131232003;
    public static final int md_icon = 2131232004;
    public static final int md_label = 2131232005;
    public static final int md_minMax = 2131232006;
    public static final int md_promptCheckbox = 2131232007;
    public static final int md_root = 2131232008;
    public static final int md_title = 2131232009;
    public static final int md_titleFrame = 2131232010;
    public static final int media_actions = 2131232011;
    /**
     * message is 2131232012, which is 140 above mCropPanel and matches its position 140 entries
     * on. The run is still unbroken at this point.
     */
    public static final int message = 2131232012;
    public static final int mhv_pop1;
    public static final int mhv_pop2;
    public static final int middle;
    public static final int mini = 2131232016;
    public static final int month_grid = 2131232017;
    public static final int month_navigation_bar = 2131232018;
    public static final int month_navigation_fragment_toggle = 2131232019;
    public static final int month_navigation_next = 2131232020;
    public static final int month_navigation_previous = 2131232021;
    public static final int month_title = 2131232022;
    public static final int motion_base = 2131232023;
    public static final int move_layout;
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
    public static final int name = 2131232049;
    public static final int navigation1;
    public static final int navigation_header_container = 2131232051;
    public static final int nestedScrollView;
    public static final int never = 2131232053;
    public static final int next;
    public static final int ngv_image;
    /**
     * Counting from never (2131232053) past next and ngv_image gives 2131232056, but none holds
     * 2131232057. This is another place where the sequence skips a value.
     */
    public static final int none = 2131232057;
    public static final int normal = 2131232058;
    public static final int note;
    public static final int notification_background = 2131232060;
    public static final int notification_main_column = 2131232061;
    public static final int notification_main_column_container = 2131232062;
    public static final int nsl_content;
    public static final int number = 2131232064;
    public static final int off = 2131232065;
    public static final int offLineDataProgress = 2131232066;
    public static final int on = 2131232067;
    public static final int onAttachStateChangeListener = 2131232068;
    public static final int onDateChanged = 2131232069;
    public static final int onTouch = 2131232070;
    public static final int one = 2131232071;
    public static final int option;
    public static final int outline = 2131232073;
    public static final int outward = 2131232074;
    public static final int packed = 2131232075;
    public static final int page_indicator;
    public static final int page_name;
    public static final int pager = 2131232078;
    public static final int paintView;
    public static final int panel_addition;
    public static final int panel_audio;
    public static final int panel_container;
    public static final int panel_emotion;
    public static final int panel_switch_layout;
    public static final int paper_pen_bind_micro;
    public static final int parallax = 2131232086;
    public static final int parent = 2131232087;
    public static final int parentPanel = 2131232088;
    public static final int parentRelative = 2131232089;
    public static final int parent_matrix = 2131232090;
    public static final int password = 2131232091;
    public static final int password_toggle = 2131232092;
    public static final int path = 2131232093;
    public static final int pathRelative = 2131232094;
    public static final int pb = 2131232095;
    /**
     * pb holds 2131232095 and this field holds 2131232097, with no declaration between them. The
     * step here is two, so an id cannot be found by counting lines from a known one.
     */
    public static final int penAutoPowerOn = 2131232097;
    public static final int penBeepSW = 2131232098;
    public static final int penEnableLED = 2131232099;
    public static final int pen_blue;
    public static final int pen_red;
    public static final int pen_tool_bar;
    public static final int pen_yellow;
    public static final int percent = 2131232104;
    public static final int performance = 2131232105;
    public static final int photoViewContainer = 2131232106;
    public static final int physica_platform;
    public static final int pieChartView;
    public static final int pin = 2131232109;
    public static final int pizhu;
    public static final int placeholderView = 2131232111;
    public static final int play_btn = 2131232112;
    public static final int pop_more;
    public static final int popup_container;
    public static final int popup_lv;
    public static final int popup_tv;
    public static final int popup_view;
    public static final int position = 2131232118;
    public static final int positionPopupContainer = 2131232119;
    public static final int postLayout = 2131232120;
    public static final int poster = 2131232121;
    public static final int ppt_control_tool_bar;
    public static final int ppt_mark_bottom_layout;
    public static final int pre;
    public static final int preview_view;
    public static final int progress = 2131232126;
    public static final int progressBar = 2131232127;
    public static final int progressBar1;
    public static final int progress_bar;
    public static final int progress_bar_revised;
    public static final int progress_bar_submit;
    /**
     * progress_circular is 2131232132. Counting from mCropPanel gives 2131232130, so by this point
     * the sequence has skipped two values.
     */
    public static final int progress_circular = 2131232132;
    public static final int progress_horizontal = 2131232133;
    public static final int progress_message = 2131232134;
    public static final int progress_message_layout = 2131232135;
    public static final int progress_number = 2131232136;
    public static final int progress_percent = 2131232137;
    public static final int progress_text = 2131232138;
    public static final int provinceAndCity = 2131232139;
    public static final int pv = 2131232140;
    public static final int pv_res_image;
    public static final int ques1RecyclerView;
    public static final int ques7RecyclerView;
    public static final int questionView;
    public static final int questitle;
    public static final int quit = 2131232146;
    public static final int radio = 2131232147;
    public static final int rb_add;
    public static final int rb_all;
    public static final int rb_asc;
    public static final int rb_bar;
    public static final int rb_correct_fill_by_big_big;
    public static final int rb_correct_fill_by_big_small;
    public static final int rb_correct_fill_by_small_small;
    public static final int rb_correct_type_by_big;
    public static final int rb_correct_type_by_small;
    public static final int rb_custom;
    public static final int rb_desc;
    public static final int rb_encoding_cpu;
    public static final int rb_encoding_gpu;
    public static final int rb_keyboard;
    public static final int rb_student;
    public static final int rb_sub;
    public static final int rb_time01;
    public static final int rb_time05;
    public static final int rb_time1;
    public static final int rb_time15;
    public static final int rb_time2;
    public static final int rc_images;
    public static final int read_pop_view = 2131232171;
    public static final int rectangles = 2131232172;
    public static final int recycler;
    public static final int recyclerView;
    /**
     * recyclerView1 is 2131232175, three above what counting from mCropPanel gives. A third
     * skipped value lies somewhere between radio (2131232147) and read_pop_view (2131232171).
     */
    public static final int recyclerView1 = 2131232175;
    public static final int recyclerView2 = 2131232176;
    public static final int red;
    public static final int refresh = 2131232178;
    public static final int refreshView;
    public static final int relativeLayout = 2131232180;
    public static final int relativeLayout2;
    public static final int replay_text = 2131232182;
    public static final int resource;
    public static final int resource_search;
    public static final int restart_preview = 2131232185;
    public static final int retry;
    public static final int retry_btn = 2131232187;
    public static final int retry_layout = 2131232188;
    public static final int return_scan_result = 2131232189;
    public static final int reverseSawtooth = 2131232190;
    public static final int rg_fill;
    public static final int rg_scope;
    public static final int rg_scoring_custom;
    public static final int rg_scoring_method;
    public static final int rg_scoring_order;
    public static final int rg_scoring_time;
    public static final int right = 2131232197;
    public static final int rightBottom = 2131232198;
    public static final int rightRecyclerView;
    public static final int rightToLeft = 2131232200;
    public static final int rightTop = 2131232201;
    public static final int rightWebView;
    public static final int right_icon = 2131232203;
    public static final int right_layout;
    public static final int right_side = 2131232205;
    /**
     * rl_SearchRipple comes before rl_answer_body because 'S' (83) sorts below 'a' (97).
     */
    public static final int rl_SearchRipple;
    public static final int rl_answer_body;
    public static final int rl_audio;
    public static final int rl_bottom;
    public static final int rl_bottom_bar = 2131232210;
    public static final int rl_bottom_evaluation;
    public static final int rl_char;
    public static final int rl_choose_group;
    public static final int rl_city_empty = 2131232214;
    public static final int rl_city_list = 2131232215;
    public static final int rl_content;
    public static final int rl_district_list = 2131232217;
    public static final int rl_evaluation_classfiy;
    public static final int rl_evaluation_icon_list;
    public static final int rl_evaluation_list;
    public static final int rl_evaluation_name;
    public static final int rl_evaluation_score;
    public static final int rl_fail = 2131232223;
    public static final int rl_fun_bar;
    public static final int rl_function;
    public static final int rl_group_allot_main;
    public static final int rl_group_current;
    public static final int rl_group_manage;
    public static final int rl_group_others;
    public static final int rl_head;
    public static final int rl_image;
    public static final int rl_letter = 2131232232;
    public static final int rl_letter_list = 2131232233;
    public static final int rl_list = 2131232234;
    public static final int rl_loading;
    public static final int rl_logout = 2131232236;
    public static final int rl_mirror_function;
    public static final int rl_net_link;
    public static final int rl_network;
    public static final int rl_nodata = 2131232240;
    public static final int rl_pop = 2131232241;
    public static final int rl_result;
    public static final int rl_root;
    public static final int rl_school_list = 2131232244;
    public static final int rl_search = 2131232245;
    public static final int rl_select_school = 2131232246;
    public static final int rl_select_subject = 2131232247;
    public static final int rl_share_unified_report;
    public static final int rl_student_list;
    public static final int rl_subject_list = 2131232250;
    public static final int rl_sum_score;
    public static final int rl_title;
    public static final int rl_title1;
    public static final int rl_title2;
    public static final int rl_top;
    public static final int rl_top_bar = 2131232256;
    public static final int rl_topic;
    public static final int rl_type_list;
    public static final int rl_unified_report;
    public static final int rl_view_pager;
    public static final int rlv_resource;
    public static final int rootView = 2131232262;
    public static final int rotate = 2131232263;
    public static final int rotateNum = 2131232264;
    public static final int rounded = 2131232265;
    public static final int row_index_key = 2131232266;
    public static final int rrv_history;
    public static final int rrv_page;
    public static final int rrv_syn;
    public static final int rrv_topic;
    public static final int rv_add_question;
    public static final int rv_all;
    public static final int rv_answer_sheet;
    public static final int rv_base_res;
    public static final int rv_book;
    public static final int rv_catalog;
    public static final int rv_catalogue;
    public static final int rv_chapter_search;
    /**
     * rv_classList comes before rv_class_comparison because 'L' (76) sorts below '_' (95).
     */
    public static final int rv_classList;
    public static final int rv_class_comparison;
    public static final int rv_class_distribution;
    public static final int rv_class_list;
    public static final int rv_class_member_list;
    public static final int rv_classify_list;
    public static final int rv_connect_function;
    public static final int rv_detail_analysis;
    public static final int rv_device_list;
    public static final int rv_emotion;
    public static final int rv_especially;
    public static final int rv_fast_comment;
    public static final int rv_file;
    public static final int rv_first_type;
    public static final int rv_folder;
    public static final int rv_folder_res;
    public static final int rv_function;
    public static final int rv_grade;
    public static final int rv_group_list;
    public static final int rv_image = 2131232298;
    public static final int rv_image_list;
    public static final int rv_keyboard;
    public static final int rv_knowledge_point;
    public static final int rv_letter;
    public static final int rv_level_1 = 2131232303;
    public static final int rv_level_2 = 2131232304;
    public static final int rv_level_3 = 2131232305;
    public static final int rv_list;
    public static final int rv_local_res;
    public static final int rv_mark_record_list;
    public static final int rv_member_list;
    public static final int rv_method;
    public static final int rv_my_class_list;
    public static final int rv_now;
    public static final int rv_page_index = 2131232313;
    public static final int rv_point_analysis;
    public static final int rv_process;
    public static final int rv_publish;
    public static final int rv_question;
    public static final int rv_question_list;
    public static final int rv_rate;
    public static final int rv_receive_class;
    public static final int rv_res_bk;
    public static final int rv_res_move;
    public static final int rv_resource;
    public static final int rv_resource_filter;
    public static final int rv_resource_list;
    public static final int rv_right_answer;
    public static final int rv_school;
    public static final int rv_second_type;
    public static final int rv_select_class;
    public static final int rv_send_img;
    public static final int rv_set_answer_sheet;
    public static final int rv_small_analysis;
    public static final int rv_small_change;
    public static final int rv_small_list;
    public static final int rv_speed_list = 2131232335;
    public static final int rv_step;
    public static final int rv_student_list;
    public static final int rv_student_result;
    public static final int rv_student_scroll;
    public static final int rv_student_select;
    public static final int rv_sub;
    public static final int rv_subject;
    public static final int rv_teacher_list;
    public static final int rv_thumbnail;
    public static final int rv_topic;
    public static final int rv_topic_catalogue;
    public static final int rv_type;
    public static final int rv_type_analysis;
    public static final int rv_type_list;
    public static final int rv_unite;
    public static final int rv_wrong_ques;
    public static final int sa_name;
    public static final int sa_score;
    public static final int sa_time;
    public static final int save = 2131232355;
    public static final int save_non_transition_alpha = 2131232356;
    public static final int save_overlay_view = 2131232357;
    public static final int sawtooth = 2131232358;
    public static final int sb_view_pager;
    public static final int scale = 2131232360;
    public static final int scan_code;
    public static final int screen = 2131232362;
    public static final int scroll = 2131232363;
    public static final int scrollIndicatorDown = 2131232364;
    public static final int scrollIndicatorUp = 2131232365;
    public static final int scrollView = 2131232366;
    public static final int scrollView2;
    public static final int scroll_view = 2131232368;
    public static final int scrollable = 2131232369;
    public static final int search_badge = 2131232370;
    public static final int search_bar = 2131232371;
    public static final int search_book_contents_failed = 2131232372;
    public static final int search_book_contents_succeeded = 2131232373;
    public static final int search_button = 2131232374;
    public static final int search_close_btn = 2131232375;
    public static final int search_edit_frame = 2131232376;
    public static final int search_go_btn = 2131232377;
    public static final int search_mag_icon = 2131232378;
    public static final int search_plate = 2131232379;
    public static final int search_src_text = 2131232380;
    public static final int search_voice_btn = 2131232381;
    public static final int seekbar_pro = 2131232382;
    public static final int seekbar_speed = 2131232383;
    public static final int select_dialog_listview = 2131232384;
    public static final int selected = 2131232385;
    public static final int selection_type = 2131232386;
    public static final int shape_square_mark;
    public static final int shortcut = 2131232388;
    public static final int showCustom = 2131232389;
    public static final int showHome = 2131232390;
    public static final int showTitle = 2131232391;
    public static final int shrink_bar;
    /**
     * sin is 2131232393, still three above the count, while slide at 2131232397 is four above.
     * That puts the fourth skipped value between size and slide.
     */
    public static final int sin = 2131232393;
    public static final int size = 2131232394;
    public static final int sl_big_layout;
    public static final int slide = 2131232397;
    /**
     * The span from 2131231872 to 2131232398 is 527 values for 523 names. That means four steps in
     * the sequence skip a value; the steps before none and before penAutoPowerOn are two of them.
     * Each value shown in this class is larger than the one before it, so no two of those fields
     * share an id. A repeated id would let two names address the same view.
     */
    public static final int slow = 2131232398;
}
