/*
 * Gives each of 1000 layout names a fixed int as a public static final field, so other code can
 * refer to a layout by a compile-time constant instead of a literal. The values form one ascending
 * run with no gaps: 2131427328 for the first field and 2131428327 for the last, each entry exactly
 * one above the one before, so no value is used twice. Every field is a constant variable, so
 * javac copies the number into each class that reads it, and a changed value only reaches a caller
 * once that caller is recompiled. The class has no state and no methods that need calling in any
 * order.
 */
package app.res3;

/**
 * 布局资源的 id
 */

public final class LayoutIds {
    /**
     * First of 17 entries sharing the _xpopup_ prefix, which hold 2131427328 to 2131427344.
     * Because the run never skips a number, any field's value follows from its position: the nth
     * field of the table, counting this one as the first, holds 2131427328 + n − 1. For example,
     * the 17th, _xpopup_position_popup_view, is 2131427328 + 16 = 2131427344. Going the other way,
     * value − 2131427328 + 1 gives a field's ordinal, which is a quick way to check that an edited
     * table still has no gaps or repeats.
     */
    public static final int _xpopup_adapter_text = 2131427328;
    public static final int _xpopup_adapter_text_match = 2131427329;
    public static final int _xpopup_attach_impl_list = 2131427330;
    public static final int _xpopup_attach_popup_view = 2131427331;
    public static final int _xpopup_bottom_impl_list = 2131427332;
    public static final int _xpopup_bottom_popup_view = 2131427333;
    public static final int _xpopup_bubble_attach_popup_view = 2131427334;
    public static final int _xpopup_center_impl_confirm = 2131427335;
    public static final int _xpopup_center_impl_list = 2131427336;
    public static final int _xpopup_center_impl_loading = 2131427337;
    public static final int _xpopup_center_popup_view = 2131427338;
    /**
     * _xpopup_divider, 2131427339, is the only name in this group without a popup_view, impl_ or
     * adapter_ part. Like its neighbours it is a bare int with no link to any other field, so a
     * reader of this class cannot tell from the value alone which group it came from.
     */
    public static final int _xpopup_divider = 2131427339;
    public static final int _xpopup_drawer_popup_view = 2131427340;
    public static final int _xpopup_fullscreen_popup_view = 2131427341;
    public static final int _xpopup_image_viewer_popup_view = 2131427342;
    public static final int _xpopup_partshadow_popup_view = 2131427343;
    public static final int _xpopup_position_popup_view = 2131427344;
    /**
     * Opens the 28 abc_ entries, 2131427345 through 2131427372 (2131427372 − 2131427345 + 1 = 28).
     * The first value here is 17 above the table's first, matching the 17 _xpopup_ fields declared
     * before it. A class compiled against these constants stores 2131427345 itself rather than a
     * reference to this field, so renumbering here changes nothing in such a class until it is
     * compiled again, and two classes compiled at different times could then disagree about the
     * same name.
     */
    public static final int abc_action_bar_title_item = 2131427345;
    public static final int abc_action_bar_up_container = 2131427346;
    public static final int abc_action_menu_item_layout = 2131427347;
    public static final int abc_action_menu_layout = 2131427348;
    public static final int abc_action_mode_bar = 2131427349;
    public static final int abc_action_mode_close_item_material = 2131427350;
    public static final int abc_activity_chooser_view = 2131427351;
    public static final int abc_activity_chooser_view_list_item = 2131427352;
    public static final int abc_alert_dialog_button_bar_material = 2131427353;
    public static final int abc_alert_dialog_material = 2131427354;
    public static final int abc_alert_dialog_title_material = 2131427355;
    public static final int abc_cascading_menu_item_layout = 2131427356;
    public static final int abc_dialog_title_material = 2131427357;
    public static final int abc_expanded_menu_layout = 2131427358;
    public static final int abc_list_menu_item_checkbox = 2131427359;
    public static final int abc_list_menu_item_icon = 2131427360;
    public static final int abc_list_menu_item_layout = 2131427361;
    public static final int abc_list_menu_item_radio = 2131427362;
    public static final int abc_popup_menu_header_item_layout = 2131427363;
    public static final int abc_popup_menu_item_layout = 2131427364;
    /**
     * abc_screen_content_include holds 2131427365 and the three abc_screen_ names after it run to
     * 2131427368. Since every field is positive and the largest is below Integer.MAX_VALUE, none
     * of these ids can be confused with the negative numbers or the zero that an int field
     * defaults to before assignment.
     */
    public static final int abc_screen_content_include = 2131427365;
    public static final int abc_screen_simple = 2131427366;
    public static final int abc_screen_simple_overlay_action_mode = 2131427367;
    public static final int abc_screen_toolbar = 2131427368;
    public static final int abc_search_dropdown_item_icons_2line = 2131427369;
    public static final int abc_search_view = 2131427370;
    public static final int abc_select_dialog_material = 2131427371;
    public static final int abc_tooltip = 2131427372;
    /**
     * Start of the activity_ block: 61 entries from 2131427373 to 2131427433, the fourth largest
     * group after item_, fragment_ and layout_. No two constants in this class are equal, so any
     * mix of them can appear as case labels in one switch; duplicate labels are the only clash
     * Java would reject there, and == on two of these ints is true only for the same name.
     */
    public static final int activity_about = 2131427373;
    public static final int activity_browser = 2131427374;
    public static final int activity_camera_cropper = 2131427375;
    public static final int activity_chat = 2131427376;
    public static final int activity_class = 2131427377;
    public static final int activity_compare = 2131427378;
    public static final int activity_connect_help = 2131427379;
    public static final int activity_connect_resource = 2131427380;
    public static final int activity_endisable_service = 2131427381;
    public static final int activity_environment_config = 2131427382;
    public static final int activity_evaluation = 2131427383;
    public static final int activity_exercise = 2131427384;
    public static final int activity_feedback = 2131427385;
    /**
     * activity_feedback and activity_feedback_land are adjacent, holding 2131427385 and
     * 2131427386. They are two separate ids that differ by one; nothing in this class ties them
     * together, so a caller wanting the _land form must pass that constant itself, and the plain
     * name never yields 2131427386.
     */
    public static final int activity_feedback_land = 2131427386;
    public static final int activity_func = 2131427387;
    public static final int activity_group_manger = 2131427388;
    public static final int activity_home = 2131427389;
    public static final int activity_home_work = 2131427390;
    public static final int activity_home_work_create_filleva_answer = 2131427391;
    public static final int activity_hw_fast_comment = 2131427392;
    public static final int activity_image_browse_new = 2131427393;
    public static final int activity_image_select = 2131427394;
    public static final int activity_input = 2131427395;
    public static final int activity_interactive = 2131427396;
    public static final int activity_launcher_home_work = 2131427397;
    public static final int activity_login = 2131427398;
    public static final int activity_main = 2131427399;
    public static final int activity_micro_lesson = 2131427400;
    public static final int activity_micro_record = 2131427401;
    public static final int activity_micro_upload_list = 2131427402;
    public static final int activity_notice = 2131427403;
    public static final int activity_paper_pen = 2131427404;
    public static final int activity_preview = 2131427405;
    public static final int activity_push = 2131427406;
    public static final int activity_resource = 2131427407;
    public static final int activity_scan = 2131427408;
    public static final int activity_school_res = 2131427409;
    public static final int activity_select_ppt = 2131427410;
    public static final int activity_share_add = 2131427411;
    public static final int activity_share_class = 2131427412;
    public static final int activity_show_dialog = 2131427413;
    public static final int activity_speed_video_play = 2131427414;
    /**
     * activity_splash is 2131427415 and activity_splash_telit is 2131427416. A suffix added to an
     * existing name produces a new field with its own value, placed where its name falls among the
     * others, not at the end of the table.
     */
    public static final int activity_splash = 2131427415;
    public static final int activity_splash_telit = 2131427416;
    public static final int activity_study_situation = 2131427417;
    public static final int activity_take_explanation = 2131427418;
    /**
     * Four take_photo entries follow in order: activity_take_photo at 2131427419, then _new,
     * _with_crop and _x at 2131427420, 2131427421 and 2131427422. Reaching a variant by adding 1
     * to another id only works while the neighbours stay exactly in this order, so each variant
     * needs to be referenced by its own field.
     */
    public static final int activity_take_photo = 2131427419;
    public static final int activity_take_photo_new = 2131427420;
    public static final int activity_take_photo_with_crop = 2131427421;
    public static final int activity_take_photo_x = 2131427422;
    /**
     * The take_video entries repeat the pattern with three ids, 2131427423 for the base name and
     * 2131427424 and 2131427425 for _review and _x. A take_photo id and a take_video id with the
     * same suffix differ by a number that depends only on how many names lie between them; for _x
     * it is 2131427425 − 2131427422 = 3.
     */
    public static final int activity_take_video = 2131427423;
    public static final int activity_take_video_review = 2131427424;
    public static final int activity_take_video_x = 2131427425;
    public static final int activity_teach_resource = 2131427426;
    public static final int activity_transit = 2131427427;
    public static final int activity_unified_share = 2131427428;
    public static final int activity_user = 2131427429;
    public static final int activity_user_modify_password = 2131427430;
    /**
     * activity_x5_file_reader (2131427431) and activity_x5_main (2131427432) are the last
     * activity_ entries but one; activity_yiqi_kaoyue at 2131427433 closes the group, 2131427433 −
     * 2131427373 + 1 = 61 entries.
     */
    public static final int activity_x5_file_reader = 2131427431;
    public static final int activity_x5_main = 2131427432;
    public static final int activity_yiqi_kaoyue = 2131427433;
    /**
     * From here to custom_dialog sits a run of small prefixes: two adapter_ entries and nine
     * single fields, agentweb_error_page through custom_dialog, covering 2131427434 to 2131427444.
     * The +1 step carries on across every change of prefix, so group boundaries leave no unused
     * numbers anywhere in the table.
     */
    public static final int adapter_folder = 2131427434;
    public static final int adapter_images_item = 2131427435;
    public static final int agentweb_error_page = 2131427436;
    public static final int agreement_dialog_layout = 2131427437;
    public static final int board_bottom_layout = 2131427438;
    public static final int brvah_quick_view_load_more = 2131427439;
    public static final int camera_container_layout = 2131427440;
    public static final int common_progress_dialog_layout = 2131427441;
    public static final int connect_fail_layout = 2131427442;
    public static final int crop_image_view = 2131427443;
    public static final int custom_dialog = 2131427444;
    /**
     * The design_ group has 15 entries, 2131427445 to 2131427459. Its last member,
     * design_text_input_start_icon, is followed directly by dialog_add_class_group at 2131427460.
     * Because the gaps are zero throughout, the 1000 fields cover exactly 1000 consecutive values:
     * 2131428327 − 2131427328 + 1 = 1000.
     */
    public static final int design_bottom_navigation_item = 2131427445;
    public static final int design_bottom_sheet_dialog = 2131427446;
    public static final int design_layout_snackbar = 2131427447;
    public static final int design_layout_snackbar_include = 2131427448;
    public static final int design_layout_tab_icon = 2131427449;
    public static final int design_layout_tab_text = 2131427450;
    public static final int design_menu_item_action_area = 2131427451;
    public static final int design_navigation_item = 2131427452;
    public static final int design_navigation_item_header = 2131427453;
    public static final int design_navigation_item_separator = 2131427454;
    public static final int design_navigation_item_subheader = 2131427455;
    public static final int design_navigation_menu = 2131427456;
    public static final int design_navigation_menu_item = 2131427457;
    public static final int design_text_input_end_icon = 2131427458;
    public static final int design_text_input_start_icon = 2131427459;
    /**
     * First of 44 dialog_ entries, 2131427460 through 2131427503. Each field is static final and
     * set by a constant expression, so javac records the value with the field itself as a
     * ConstantValue attribute; no static initializer runs to set it, and reading the field through
     * reflection reports the same number that callers have inlined.
     */
    public static final int dialog_add_class_group = 2131427460;
    public static final int dialog_audio_cover = 2131427461;
    public static final int dialog_audio_record_view = 2131427462;
    public static final int dialog_auth = 2131427463;
    public static final int dialog_class_member = 2131427464;
    public static final int dialog_common_input = 2131427465;
    /**
     * The four dialog_exam_ names take 2131427466 to 2131427469, the three with pe_ in them coming
     * after dialog_exam_finish. A caller comparing a received id against these must list all four;
     * they share no bit pattern or range marker that a single test could pick out.
     */
    public static final int dialog_exam_finish = 2131427466;
    public static final int dialog_exam_pe_break = 2131427467;
    public static final int dialog_exam_pe_finish = 2131427468;
    public static final int dialog_exam_pe_timeout = 2131427469;
    public static final int dialog_generated_report_class = 2131427470;
    public static final int dialog_get_big_screen_package = 2131427471;
    public static final int dialog_home_work_comment = 2131427472;
    public static final int dialog_home_work_comment_input = 2131427473;
    public static final int dialog_hw_comment = 2131427474;
    public static final int dialog_hw_correct_filter = 2131427475;
    public static final int dialog_image_select = 2131427476;
    public static final int dialog_invite_student = 2131427477;
    public static final int dialog_lesson_edit = 2131427478;
    public static final int dialog_login_type_select = 2131427479;
    public static final int dialog_main_tip = 2131427480;
    public static final int dialog_modify_pwd = 2131427481;
    public static final int dialog_remove_prompt = 2131427482;
    public static final int dialog_reset_passwork_success = 2131427483;
    public static final int dialog_save_file = 2131427484;
    public static final int dialog_score_average = 2131427485;
    public static final int dialog_score_select = 2131427486;
    public static final int dialog_select_book = 2131427487;
    public static final int dialog_select_dir = 2131427488;
    public static final int dialog_select_subject = 2131427489;
    public static final int dialog_share_add_tip = 2131427490;
    public static final int dialog_share_smart_book = 2131427491;
    public static final int dialog_student_select = 2131427492;
    public static final int dialog_tea_random = 2131427493;
    public static final int dialog_time_select = 2131427494;
    public static final int dialog_tip_full = 2131427495;
    public static final int dialog_update_check = 2131427496;
    public static final int dialog_version_update = 2131427497;
    public static final int dialog_view_images = 2131427498;
    /**
     * dialog_view_setting_score, _new and _new2 hold 2131427499, 2131427500 and 2131427501. The
     * order of the suffixes and of the values agrees here, but the ids carry no version number;
     * 2131427501 is simply the value after 2131427500.
     */
    public static final int dialog_view_setting_score = 2131427499;
    public static final int dialog_view_setting_score_new = 2131427500;
    public static final int dialog_view_setting_score_new2 = 2131427501;
    public static final int dialog_word_share_third = 2131427502;
    public static final int dialog_wrong_ques_setting = 2131427503;
    /**
     * empty_member_list is the only field with its prefix and holds 2131427504, between the last
     * dialog_ value, 2131427503, and the first fragment_ value, 2131427505.
     */
    public static final int empty_member_list = 2131427504;
    /**
     * Begins the fragment_ group, second largest with 242 entries from 2131427505 to 2131427746.
     * This field's offset from the table's first value is 2131427505 − 2131427328 = 177, which
     * equals the fields declared before it: 17 + 28 + 61 + 11 + 15 + 44 + 1 = 177.
     */
    public static final int fragment_add_group = 2131427505;
    public static final int fragment_add_school_textbook = 2131427506;
    public static final int fragment_base_local_res = 2131427507;
    public static final int fragment_base_res = 2131427508;
    public static final int fragment_book_select = 2131427509;
    public static final int fragment_city_search = 2131427510;
    public static final int fragment_city_select = 2131427511;
    public static final int fragment_class_group = 2131427512;
    public static final int fragment_class_member_list = 2131427513;
    public static final int fragment_class_select = 2131427514;
    public static final int fragment_compare_detail = 2131427515;
    public static final int fragment_compare_list = 2131427516;
    public static final int fragment_connect = 2131427517;
    public static final int fragment_connect_datedu = 2131427518;
    public static final int fragment_connect_funtion = 2131427519;
    public static final int fragment_content_analysis = 2131427520;
    public static final int fragment_courseware_main = 2131427521;
    public static final int fragment_edit_evaluation_add = 2131427522;
    public static final int fragment_edit_evaluation_main = 2131427523;
    public static final int fragment_edit_password = 2131427524;
    public static final int fragment_edit_topic = 2131427525;
    public static final int fragment_english_work_send = 2131427526;
    public static final int fragment_eva_create_edit = 2131427527;
    public static final int fragment_eva_dialog = 2131427528;
    public static final int fragment_evaluation_classify = 2131427529;
    public static final int fragment_evaluation_create = 2131427530;
    public static final int fragment_evaluation_data = 2131427531;
    public static final int fragment_evaluation_data_list = 2131427532;
    public static final int fragment_evaluation_dialog = 2131427533;
    public static final int fragment_evaluation_evatype = 2131427534;
    public static final int fragment_evaluation_group_select_stu = 2131427535;
    public static final int fragment_evaluation_home = 2131427536;
    public static final int fragment_evaluation_home_group = 2131427537;
    public static final int fragment_evaluation_home_single = 2131427538;
    public static final int fragment_evaluation_info = 2131427539;
    public static final int fragment_evaluation_report = 2131427540;
    public static final int fragment_evaluation_select_class = 2131427541;
    public static final int fragment_exam_schedule_list = 2131427542;
    public static final int fragment_find_password = 2131427543;
    public static final int fragment_folder_res = 2131427544;
    public static final int fragment_funtion = 2131427545;
    public static final int fragment_group_allot_main = 2131427546;
    public static final int fragment_group_edit = 2131427547;
    /**
     * Four group_manage names sit together: fragment_group_manage at 2131427548, then
     * fragment_group_manager, _manager_child and _manager_member at 2131427549 to 2131427551.
     * Names this close in spelling are still unrelated numbers, so choosing the wrong one still
     * compiles, because every field has the same int type.
     */
    public static final int fragment_group_manage = 2131427548;
    public static final int fragment_group_manager = 2131427549;
    public static final int fragment_group_manager_child = 2131427550;
    public static final int fragment_group_manager_member = 2131427551;
    public static final int fragment_home_lecture = 2131427552;
    public static final int fragment_home_work_check = 2131427553;
    public static final int fragment_home_work_choose_jyeoo = 2131427554;
    public static final int fragment_home_work_choose_question = 2131427555;
    public static final int fragment_home_work_chosen_question = 2131427556;
    public static final int fragment_home_work_correct_type = 2131427557;
    public static final int fragment_home_work_correction_horizontal = 2131427558;
    public static final int fragment_home_work_correction_list = 2131427559;
    public static final int fragment_home_work_correction_main = 2131427560;
    /**
     * Six correction_mark entries sit side by side: the plain name at 2131427561, then _land,
     * _land_new, _land_new2, _new and _new2 at 2131427562 through 2131427566. This class never
     * derives a suffixed id from its base; each is a distinct constant that a caller must name
     * directly.
     */
    public static final int fragment_home_work_correction_mark = 2131427561;
    public static final int fragment_home_work_correction_mark_land = 2131427562;
    public static final int fragment_home_work_correction_mark_land_new = 2131427563;
    public static final int fragment_home_work_correction_mark_land_new2 = 2131427564;
    public static final int fragment_home_work_correction_mark_new = 2131427565;
    public static final int fragment_home_work_correction_mark_new2 = 2131427566;
    public static final int fragment_home_work_create_list = 2131427567;
    public static final int fragment_home_work_custom_create_main = 2131427568;
    public static final int fragment_home_work_custom_create_question = 2131427569;
    public static final int fragment_home_work_custom_preview = 2131427570;
    public static final int fragment_home_work_draft = 2131427571;
    public static final int fragment_home_work_exam = 2131427572;
    public static final int fragment_home_work_exam_list = 2131427573;
    public static final int fragment_home_work_feedback = 2131427574;
    /**
     * fragment_home_work_history, _history_revise and _history_revise_land take 2131427575,
     * 2131427576 and 2131427577. Removing or renaming any of them would stop callers' source from
     * compiling, yet classes already compiled keep working with the inlined number, since the
     * field is never looked up at run time.
     */
    public static final int fragment_home_work_history = 2131427575;
    public static final int fragment_home_work_history_revise = 2131427576;
    public static final int fragment_home_work_history_revise_land = 2131427577;
    public static final int fragment_home_work_image_browse_list = 2131427578;
    public static final int fragment_home_work_image_browse_main = 2131427579;
    public static final int fragment_home_work_jyeoo_chapter_select = 2131427580;
    public static final int fragment_home_work_jyeoo_home = 2131427581;
    public static final int fragment_home_work_jyeoo_knowledge_list = 2131427582;
    public static final int fragment_home_work_jyeoo_suit_paper_list = 2131427583;
    /**
     * fragment_home_work_list is 2131427584, in the middle of the fragment_home_work_ run that
     * goes from fragment_home_work_check at 2131427553 to fragment_home_work_wrong_details at
     * 2131427625, 73 ids in all. A range test such as 2131427553 ≤ id ≤ 2131427625 selects that
     * prefix only for this exact table, because any insertion moves the bounds.
     */
    public static final int fragment_home_work_list = 2131427584;
    public static final int fragment_home_work_main = 2131427585;
    public static final int fragment_home_work_photo_analysis = 2131427586;
    public static final int fragment_home_work_photo_search = 2131427587;
    public static final int fragment_home_work_recycler = 2131427588;
    public static final int fragment_home_work_report = 2131427589;
    public static final int fragment_home_work_report_grade_analysis = 2131427590;
    public static final int fragment_home_work_report_que_analysis = 2131427591;
    public static final int fragment_home_work_res_comment = 2131427592;
    public static final int fragment_home_work_res_full = 2131427593;
    public static final int fragment_home_work_res_look = 2131427594;
    public static final int fragment_home_work_resource = 2131427595;
    public static final int fragment_home_work_review_full = 2131427596;
    public static final int fragment_home_work_review_home = 2131427597;
    public static final int fragment_home_work_review_knowledge_list = 2131427598;
    public static final int fragment_home_work_review_suit_paper_list = 2131427599;
    public static final int fragment_home_work_school_create_list = 2131427600;
    public static final int fragment_home_work_school_knowledge = 2131427601;
    public static final int fragment_home_work_school_paper = 2131427602;
    public static final int fragment_home_work_school_question = 2131427603;
    public static final int fragment_home_work_school_question_child = 2131427604;
    public static final int fragment_home_work_school_test = 2131427605;
    public static final int fragment_home_work_school_textbook = 2131427606;
    public static final int fragment_home_work_school_textbook_catalogue = 2131427607;
    public static final int fragment_home_work_send = 2131427608;
    public static final int fragment_home_work_share_teacher = 2131427609;
    public static final int fragment_home_work_single_details = 2131427610;
    public static final int fragment_home_work_statistics_details_list = 2131427611;
    public static final int fragment_home_work_statistics_details_main = 2131427612;
    public static final int fragment_home_work_stu_answer_details = 2131427613;
    public static final int fragment_home_work_student_state_list = 2131427614;
    public static final int fragment_home_work_student_state_main = 2131427615;
    public static final int fragment_home_work_student_state_page = 2131427616;
    public static final int fragment_home_work_sync_chapter = 2131427617;
    public static final int fragment_home_work_sync_home = 2131427618;
    public static final int fragment_home_work_sync_primary = 2131427619;
    public static final int fragment_home_work_sync_suit = 2131427620;
    public static final int fragment_home_work_template = 2131427621;
    public static final int fragment_home_work_tiku_details = 2131427622;
    public static final int fragment_home_work_tinker_test = 2131427623;
    public static final int fragment_home_work_unified_report = 2131427624;
    public static final int fragment_home_work_wrong_details = 2131427625;
    public static final int fragment_interactive = 2131427626;
    public static final int fragment_interactive_chat = 2131427627;
    public static final int fragment_interactive_list = 2131427628;
    public static final int fragment_interactive_message_chat = 2131427629;
    public static final int fragment_interactive_message_list = 2131427630;
    public static final int fragment_interactive_message_main = 2131427631;
    public static final int fragment_interactive_micro_select = 2131427632;
    public static final int fragment_interactive_notice = 2131427633;
    public static final int fragment_interactive_notice_create = 2131427634;
    /**
     * Five login fragments follow in a row, 2131427635 to 2131427639: fragment_login, then the
     * _boya, _land, _nwfs and _xhwl forms. This class offers no lookup by suffix or by name
     * string, so code choosing among them from some setting has to map that setting to one of
     * these constants itself.
     */
    public static final int fragment_login = 2131427635;
    public static final int fragment_login_boya = 2131427636;
    public static final int fragment_login_land = 2131427637;
    public static final int fragment_login_nwfs = 2131427638;
    public static final int fragment_login_xhwl = 2131427639;
    public static final int fragment_me = 2131427640;
    public static final int fragment_message = 2131427641;
    public static final int fragment_micro_record = 2131427642;
    public static final int fragment_micro_record_ppt = 2131427643;
    public static final int fragment_mine_res = 2131427644;
    public static final int fragment_mine_share = 2131427645;
    public static final int fragment_mkwebview = 2131427646;
    /**
     * fragment_modify_stu is 2131427647 and its _land form is 2131427648. As with every pair here,
     * the two have to be stored and compared as plain ints; boxing them into Integer and comparing
     * with == is unreliable, because Integer.valueOf only promises to reuse objects for -128 to
     * 127 and these values are far above that.
     */
    public static final int fragment_modify_stu = 2131427647;
    public static final int fragment_modify_stu_land = 2131427648;
    public static final int fragment_move_chapter = 2131427649;
    public static final int fragment_my_class = 2131427650;
    public static final int fragment_my_netdisc = 2131427651;
    public static final int fragment_my_prepar_course = 2131427652;
    public static final int fragment_njedu_login = 2131427653;
    public static final int fragment_notication_child = 2131427654;
    public static final int fragment_notication_interactive = 2131427655;
    public static final int fragment_notice_read_main = 2131427656;
    public static final int fragment_notice_select = 2131427657;
    public static final int fragment_notice_student_read = 2131427658;
    public static final int fragment_notification = 2131427659;
    public static final int fragment_paper_local = 2131427660;
    public static final int fragment_paper_pen_center_main = 2131427661;
    public static final int fragment_pcm_audio = 2131427662;
    public static final int fragment_pen_correct = 2131427663;
    public static final int fragment_pen_guide = 2131427664;
    public static final int fragment_pen_home = 2131427665;
    public static final int fragment_pen_image = 2131427666;
    public static final int fragment_pen_micro_guide = 2131427667;
    public static final int fragment_pen_offlinedata_upload = 2131427668;
    public static final int fragment_pen_search = 2131427669;
    public static final int fragment_pen_setting = 2131427670;
    public static final int fragment_pen_track = 2131427671;
    public static final int fragment_photo_explanation = 2131427672;
    public static final int fragment_ppt_control = 2131427673;
    /**
     * fragment_precision_correction_horizontal, _horizontal_new and _vertical_new take 2131427674,
     * 2131427675 and 2131427676. The table has no plain vertical entry under this name, so the
     * _new form is the only vertical id it offers.
     */
    public static final int fragment_precision_correction_horizontal = 2131427674;
    public static final int fragment_precision_correction_horizontal_new = 2131427675;
    public static final int fragment_precision_correction_vertical_new = 2131427676;
    public static final int fragment_preview = 2131427677;
    public static final int fragment_register_district = 2131427678;
    public static final int fragment_register_help = 2131427679;
    public static final int fragment_register_main = 2131427680;
    public static final int fragment_register_password = 2131427681;
    public static final int fragment_register_school = 2131427682;
    public static final int fragment_register_subject = 2131427683;
    public static final int fragment_register_user_name = 2131427684;
    public static final int fragment_res = 2131427685;
    public static final int fragment_res_center = 2131427686;
    public static final int fragment_res_chapter = 2131427687;
    public static final int fragment_res_folder = 2131427688;
    public static final int fragment_res_move = 2131427689;
    public static final int fragment_res_topic = 2131427690;
    public static final int fragment_resource = 2131427691;
    public static final int fragment_resource_local = 2131427692;
    /**
     * fragment_resource_share_2_school and _2_stu hold 2131427693 and 2131427694, and
     * fragment_resource_share_main follows at 2131427695. Names built from the same stem need not
     * sit together: fragment_share_to_school, further down, is 2131427718.
     */
    public static final int fragment_resource_share_2_school = 2131427693;
    public static final int fragment_resource_share_2_stu = 2131427694;
    public static final int fragment_resource_share_main = 2131427695;
    public static final int fragment_resource_upload_list = 2131427696;
    public static final int fragment_same_screen = 2131427697;
    public static final int fragment_school_all_res = 2131427698;
    public static final int fragment_school_base_resource = 2131427699;
    public static final int fragment_school_book = 2131427700;
    public static final int fragment_school_resource = 2131427701;
    public static final int fragment_school_search = 2131427702;
    public static final int fragment_school_synchronous = 2131427703;
    public static final int fragment_school_teaching_topics = 2131427704;
    public static final int fragment_scoring_exam_list = 2131427705;
    public static final int fragment_selector = 2131427706;
    /**
     * fragment_send_select_student is 2131427707 and _with_group is 2131427708. The ids give no
     * hint which one a screen uses; that choice is made wherever the constant is read.
     */
    public static final int fragment_send_select_student = 2131427707;
    public static final int fragment_send_select_student_with_group = 2131427708;
    public static final int fragment_share_center = 2131427709;
    public static final int fragment_share_record = 2131427710;
    public static final int fragment_share_select_main = 2131427711;
    public static final int fragment_share_select_school = 2131427712;
    public static final int fragment_share_select_school_textbook = 2131427713;
    public static final int fragment_share_select_student = 2131427714;
    public static final int fragment_share_select_teacher = 2131427715;
    /**
     * fragment_share_select_third and _third_land, 2131427716 and 2131427717, close the
     * fragment_share_select_ run that started at fragment_share_select_main, 2131427711, seven ids
     * in all.
     */
    public static final int fragment_share_select_third = 2131427716;
    public static final int fragment_share_select_third_land = 2131427717;
    public static final int fragment_share_to_school = 2131427718;
    public static final int fragment_smart_book = 2131427719;
    public static final int fragment_smart_book_custom_report = 2131427720;
    public static final int fragment_smart_book_main = 2131427721;
    public static final int fragment_smart_book_page = 2131427722;
    public static final int fragment_smart_book_page_home = 2131427723;
    public static final int fragment_smart_book_selet = 2131427724;
    public static final int fragment_smart_book_setting = 2131427725;
    public static final int fragment_smart_teach_assistant = 2131427726;
    public static final int fragment_specific_classlist = 2131427727;
    public static final int fragment_stu_class_export = 2131427728;
    public static final int fragment_stu_review_list = 2131427729;
    public static final int fragment_stu_submit_list = 2131427730;
    /**
     * fragment_study_situation holds 2131427731, while activity_study_situation is 2131427417 and
     * item_study_situation_body is 2131428044. The same stem under different prefixes lands in
     * different parts of the run, 314 and 313 apart, so neighbouring numbers say nothing about
     * related names.
     */
    public static final int fragment_study_situation = 2131427731;
    public static final int fragment_sync_resource = 2131427732;
    public static final int fragment_tea_quick = 2131427733;
    public static final int fragment_teach = 2131427734;
    public static final int fragment_teach_assistant = 2131427735;
    public static final int fragment_teach_resource = 2131427736;
    public static final int fragment_topic = 2131427737;
    public static final int fragment_unite_book = 2131427738;
    public static final int fragment_view_report = 2131427739;
    public static final int fragment_web_container = 2131427740;
    public static final int fragment_web_login = 2131427741;
    public static final int fragment_white_board = 2131427742;
    public static final int fragment_word_book_select = 2131427743;
    public static final int fragment_word_catalogue = 2131427744;
    public static final int fragment_word_preview = 2131427745;
    /**
     * fragment_word_select, 2131427746, closes the fragment_ group: 2131427746 − 2131427505 + 1 =
     * 242 entries. The two fields after it, hwpush_trans_activity and interactive_add_selector,
     * take 2131427747 and 2131427748 and separate this group from item_.
     */
    public static final int fragment_word_select = 2131427746;
    public static final int hwpush_trans_activity = 2131427747;
    public static final int interactive_add_selector = 2131427748;
    /**
     * Opens item_, the largest group with 318 entries from 2131427749 to 2131428066, almost a
     * third of the 1000 fields. The offset from the table's first value is 421, equal to the 421
     * fields declared above. Any two ids can be subtracted without overflow, since the widest gap
     * in the table is 999, but adding two ids overflows int: 2131427328 + 2131428327 wraps to
     * −32111641.
     */
    public static final int item_add_school_textbook = 2131427749;
    public static final int item_answer_card_audio = 2131427750;
    public static final int item_answer_card_choice = 2131427751;
    public static final int item_answer_card_fill_eva = 2131427752;
    public static final int item_answer_card_image = 2131427753;
    public static final int item_answer_card_judgment = 2131427754;
    public static final int item_answer_card_multi_choice = 2131427755;
    public static final int item_audio_play_view = 2131427756;
    public static final int item_audio_record_view = 2131427757;
    public static final int item_bottom_dialog = 2131427758;
    public static final int item_city_letter = 2131427759;
    public static final int item_city_select = 2131427760;
    public static final int item_class_body = 2131427761;
    public static final int item_class_choose = 2131427762;
    public static final int item_class_export = 2131427763;
    public static final int item_class_group = 2131427764;
    public static final int item_class_header = 2131427765;
    public static final int item_class_member = 2131427766;
    public static final int item_cloud_exam_analyze = 2131427767;
    public static final int item_cloud_exam_list = 2131427768;
    public static final int item_common_search_view = 2131427769;
    public static final int item_compare_details = 2131427770;
    public static final int item_comparedetail = 2131427771;
    public static final int item_connect_device_item = 2131427772;
    public static final int item_connect_function = 2131427773;
    public static final int item_courseware_select_student_child = 2131427774;
    public static final int item_courseware_select_student_header = 2131427775;
    public static final int item_custom_keyboard_key = 2131427776;
    public static final int item_custom_keyboard_view = 2131427777;
    public static final int item_down_select_popup = 2131427778;
    public static final int item_emotion = 2131427779;
    public static final int item_eva_dialog = 2131427780;
    public static final int item_eva_type = 2131427781;
    public static final int item_evaluation_class = 2131427782;
    public static final int item_evaluation_class_new = 2131427783;
    public static final int item_evaluation_classify = 2131427784;
    public static final int item_evaluation_create = 2131427785;
    public static final int item_evaluation_data = 2131427786;
    public static final int item_evaluation_dialog = 2131427787;
    public static final int item_evaluation_edit_main = 2131427788;
    public static final int item_evaluation_header = 2131427789;
    public static final int item_evaluation_icon = 2131427790;
    public static final int item_evaluation_select_class = 2131427791;
    public static final int item_evaluation_student_group = 2131427792;
    public static final int item_evaluation_student_new = 2131427793;
    public static final int item_evaluation_student_single = 2131427794;
    public static final int item_exam_schedule_list = 2131427795;
    /**
     * item_feedback_image is 2131427796 and item_feedback_image_land is 2131427797. For a midpoint
     * or average of ids, a + (b − a) / 2 stays in range, whereas (a + b) / 2 on these two gives a
     * negative result after the int sum wraps.
     */
    public static final int item_feedback_image = 2131427796;
    public static final int item_feedback_image_land = 2131427797;
    public static final int item_file_filter = 2131427798;
    public static final int item_group_allot = 2131427799;
    public static final int item_group_main_header = 2131427800;
    public static final int item_group_manager_child_body = 2131427801;
    public static final int item_group_manager_child_header = 2131427802;
    public static final int item_group_manager_member_header = 2131427803;
    public static final int item_group_manager_member_student = 2131427804;
    public static final int item_group_student_body = 2131427805;
    public static final int item_group_student_with_delete = 2131427806;
    public static final int item_home_exam_mark = 2131427807;
    public static final int item_home_exam_record = 2131427808;
    public static final int item_home_history = 2131427809;
    public static final int item_home_tab_center_layout = 2131427810;
    public static final int item_home_tab_layout = 2131427811;
    public static final int item_home_work_add_micro_course = 2131427812;
    public static final int item_home_work_answer_statistics_body = 2131427813;
    public static final int item_home_work_answer_statistics_header = 2131427814;
    public static final int item_home_work_big_small = 2131427815;
    public static final int item_home_work_class_comparison = 2131427816;
    public static final int item_home_work_class_distribution = 2131427817;
    public static final int item_home_work_class_overview = 2131427818;
    public static final int item_home_work_class_performance_comparison = 2131427819;
    public static final int item_home_work_class_performance_distribution = 2131427820;
    /**
     * item_home_work_correct_class_select at 2131427821 is followed by its _popup_view at
     * 2131427822 and _popup_view_land at 2131427823. Three names with a common stem become three
     * consecutive values only because nothing else sorts between them here.
     */
    public static final int item_home_work_correct_class_select = 2131427821;
    public static final int item_home_work_correct_class_select_popup_view = 2131427822;
    public static final int item_home_work_correct_class_select_popup_view_land = 2131427823;
    public static final int item_home_work_correct_exam_tool_bar_view = 2131427824;
    public static final int item_home_work_correct_hor_tool_bar_view = 2131427825;
    public static final int item_home_work_correct_landscape_tool_bar_view = 2131427826;
    public static final int item_home_work_correct_mark_class_select = 2131427827;
    public static final int item_home_work_correct_mark_view = 2131427828;
    public static final int item_home_work_correct_review_view = 2131427829;
    public static final int item_home_work_correct_sign = 2131427830;
    public static final int item_home_work_correct_type = 2131427831;
    public static final int item_home_work_correction_entity = 2131427832;
    public static final int item_home_work_correction_question = 2131427833;
    public static final int item_home_work_create_main = 2131427834;
    public static final int item_home_work_create_set_answer_sheet = 2131427835;
    public static final int item_home_work_create_set_answer_type = 2131427836;
    public static final int item_home_work_custom_choice = 2131427837;
    public static final int item_home_work_custom_choice_child = 2131427838;
    public static final int item_home_work_custom_fill_eva = 2131427839;
    public static final int item_home_work_custom_fill_eva_child = 2131427840;
    public static final int item_home_work_custom_fill_short = 2131427841;
    public static final int item_home_work_custom_judgment = 2131427842;
    public static final int item_home_work_custom_template = 2131427843;
    public static final int item_home_work_custom_voice = 2131427844;
    public static final int item_home_work_custom_wrong_child = 2131427845;
    public static final int item_home_work_detail = 2131427846;
    public static final int item_home_work_empty_view = 2131427847;
    public static final int item_home_work_feedback_keyword = 2131427848;
    public static final int item_home_work_header = 2131427849;
    public static final int item_home_work_history_revise = 2131427850;
    public static final int item_home_work_history_revise_land = 2131427851;
    public static final int item_home_work_image_single_child = 2131427852;
    public static final int item_home_work_jyeoo_suit_paper = 2131427853;
    public static final int item_home_work_jyeoo_suit_paper_keyword = 2131427854;
    /**
     * The key_exam entries pair each base with a _new form: bar_normal 2131427855 and 2131427856,
     * custom_normal 2131427857 and 2131427858, normal 2131427859 and 2131427860, score 2131427861
     * and 2131427862. Each pair differs by one purely through position, so callers cannot depend
     * on that spacing.
     */
    public static final int item_home_work_key_exam_bar_normal = 2131427855;
    public static final int item_home_work_key_exam_bar_normal_new = 2131427856;
    public static final int item_home_work_key_exam_custom_normal = 2131427857;
    public static final int item_home_work_key_exam_custom_normal_new = 2131427858;
    public static final int item_home_work_key_exam_normal = 2131427859;
    public static final int item_home_work_key_exam_normal_new = 2131427860;
    public static final int item_home_work_key_exam_score = 2131427861;
    public static final int item_home_work_key_exam_score_new = 2131427862;
    public static final int item_home_work_key_exam_stu_image_view = 2131427863;
    /**
     * key_normal and key_score come with _land, _landpad and, for score only, a _pad form,
     * 2131427864 to 2131427870 in all. Seven ids serve two base names, so the choice of form rests
     * entirely with the code that reads these constants.
     */
    public static final int item_home_work_key_normal = 2131427864;
    public static final int item_home_work_key_normal_land = 2131427865;
    public static final int item_home_work_key_normal_landpad = 2131427866;
    public static final int item_home_work_key_score = 2131427867;
    public static final int item_home_work_key_score_land = 2131427868;
    public static final int item_home_work_key_score_landpad = 2131427869;
    public static final int item_home_work_key_score_pad = 2131427870;
    public static final int item_home_work_key_topic_grouping_normal = 2131427871;
    public static final int item_home_work_key_topic_grouping_normal_new = 2131427872;
    /**
     * Eight keyboard entries run from item_home_work_keyboard at 2131427873 to
     * item_home_work_keyboard_landscape at 2131427880, mixing _bar, _custom, _land and _new
     * endings. item_land_home_work_keyboard, a similar name with the parts in another order, is
     * far off at 2131427953.
     */
    public static final int item_home_work_keyboard = 2131427873;
    public static final int item_home_work_keyboard_bar = 2131427874;
    public static final int item_home_work_keyboard_bar_new = 2131427875;
    public static final int item_home_work_keyboard_custom = 2131427876;
    public static final int item_home_work_keyboard_custom_new = 2131427877;
    public static final int item_home_work_keyboard_land = 2131427878;
    public static final int item_home_work_keyboard_land_new = 2131427879;
    public static final int item_home_work_keyboard_landscape = 2131427880;
    public static final int item_home_work_knowledge = 2131427881;
    public static final int item_home_work_knowledge_point = 2131427882;
    public static final int item_home_work_list = 2131427883;
    public static final int item_home_work_look_micro_course = 2131427884;
    public static final int item_home_work_mark = 2131427885;
    public static final int item_home_work_mark_land = 2131427886;
    public static final int item_home_work_mark_land_pad = 2131427887;
    public static final int item_home_work_mark_top_view = 2131427888;
    public static final int item_home_work_null_single = 2131427889;
    public static final int item_home_work_point = 2131427890;
    public static final int item_home_work_question_details_popup = 2131427891;
    public static final int item_home_work_recycler_list = 2131427892;
    public static final int item_home_work_res_browse = 2131427893;
    public static final int item_home_work_res_comment = 2131427894;
    public static final int item_home_work_res_look = 2131427895;
    public static final int item_home_work_review_full_body = 2131427896;
    public static final int item_home_work_review_full_header = 2131427897;
    public static final int item_home_work_review_full_right_answer = 2131427898;
    public static final int item_home_work_review_suit_paper = 2131427899;
    public static final int item_home_work_school_paper = 2131427900;
    public static final int item_home_work_school_paper_textbook = 2131427901;
    public static final int item_home_work_school_question_create_main = 2131427902;
    public static final int item_home_work_search_view = 2131427903;
    public static final int item_home_work_send_class_body = 2131427904;
    public static final int item_home_work_send_class_header = 2131427905;
    public static final int item_home_work_share_teacher = 2131427906;
    public static final int item_home_work_small_answer_view = 2131427907;
    public static final int item_home_work_statistics_details_answer = 2131427908;
    public static final int item_home_work_statistics_details_resource = 2131427909;
    public static final int item_home_work_statistics_details_student = 2131427910;
    public static final int item_home_work_student_answer_body = 2131427911;
    public static final int item_home_work_student_answer_details = 2131427912;
    public static final int item_home_work_student_state = 2131427913;
    public static final int item_home_work_student_submission = 2131427914;
    public static final int item_home_work_sub_score = 2131427915;
    public static final int item_home_work_submission_pie_chart = 2131427916;
    public static final int item_home_work_submission_radar_chart = 2131427917;
    public static final int item_home_work_suit_paper_search_view = 2131427918;
    public static final int item_home_work_sync_suit_paper = 2131427919;
    public static final int item_home_work_tag_select = 2131427920;
    public static final int item_home_work_textbook_sync = 2131427921;
    public static final int item_home_work_tiku_big = 2131427922;
    public static final int item_home_work_tiku_details_body = 2131427923;
    public static final int item_home_work_tiku_details_header = 2131427924;
    public static final int item_home_work_tiku_details_remind = 2131427925;
    public static final int item_home_work_tiku_small = 2131427926;
    public static final int item_home_work_tiku_statistics = 2131427927;
    public static final int item_home_work_tiku_sub = 2131427928;
    public static final int item_home_work_topic_grouping = 2131427929;
    public static final int item_home_work_topic_grouping_new = 2131427930;
    public static final int item_home_work_type = 2131427931;
    public static final int item_home_work_type_select_left = 2131427932;
    public static final int item_home_work_type_select_right = 2131427933;
    public static final int item_home_work_wrong_ques = 2131427934;
    public static final int item_hw_correct_filter_question = 2131427935;
    public static final int item_hw_correct_filter_student = 2131427936;
    public static final int item_hw_fast_comment_add = 2131427937;
    public static final int item_hw_fast_comment_edit = 2131427938;
    public static final int item_hw_fast_comment_text = 2131427939;
    /**
     * The interactive chat entries come as left and right sets of audio, image, text and video,
     * but not as matched neighbours: the four left_ ids are 2131427940 to 2131427943, micro_select
     * and prohibit take 2131427944 and 2131427945, and the right_ ids are 2131427946 to
     * 2131427949. The left and right id of the same kind therefore differ by six, e.g. left_text
     * 2131427942 and right_text 2131427948.
     */
    public static final int item_interactive_left_audio = 2131427940;
    public static final int item_interactive_left_image = 2131427941;
    public static final int item_interactive_left_text = 2131427942;
    public static final int item_interactive_left_video = 2131427943;
    public static final int item_interactive_micro_select = 2131427944;
    public static final int item_interactive_prohibit = 2131427945;
    public static final int item_interactive_right_audio = 2131427946;
    public static final int item_interactive_right_image = 2131427947;
    public static final int item_interactive_right_text = 2131427948;
    public static final int item_interactive_right_video = 2131427949;
    public static final int item_interactive_student = 2131427950;
    public static final int item_keyboard = 2131427951;
    public static final int item_label = 2131427952;
    public static final int item_land_home_work_keyboard = 2131427953;
    public static final int item_launcher_mirror_home = 2131427954;
    public static final int item_local_paper = 2131427955;
    public static final int item_local_resource = 2131427956;
    public static final int item_login_type_dialog = 2131427957;
    public static final int item_micro_record_draw = 2131427958;
    public static final int item_micro_record_touch = 2131427959;
    public static final int item_micro_record_web_touch = 2131427960;
    public static final int item_mine_share = 2131427961;
    public static final int item_mirco_lesson = 2131427962;
    public static final int item_mirco_upload = 2131427963;
    public static final int item_mirror_home = 2131427964;
    public static final int item_more_popup = 2131427965;
    public static final int item_myclass_member_body = 2131427966;
    public static final int item_myclass_member_header = 2131427967;
    public static final int item_myclass_member_invite = 2131427968;
    public static final int item_net_resource_type = 2131427969;
    public static final int item_new_resource = 2131427970;
    public static final int item_new_share = 2131427971;
    public static final int item_none = 2131427972;
    public static final int item_notice = 2131427973;
    public static final int item_notice_file = 2131427974;
    public static final int item_notice_image = 2131427975;
    public static final int item_notice_send_img_layout = 2131427976;
    public static final int item_notification_child = 2131427977;
    public static final int item_notiice_from_launch = 2131427978;
    public static final int item_pen_device = 2131427979;
    public static final int item_pen_offlinedata = 2131427980;
    /**
     * item_percision_exam_mark and its _new form take 2131427981 and 2131427982, while the
     * item_precision_ names begin at 2131427990. Names are used as they stand; a search by one
     * spelling will not find fields spelled the other way.
     */
    public static final int item_percision_exam_mark = 2131427981;
    public static final int item_percision_exam_mark_new = 2131427982;
    public static final int item_photoview = 2131427983;
    public static final int item_pic = 2131427984;
    public static final int item_pic_por = 2131427985;
    public static final int item_pop_type = 2131427986;
    public static final int item_popup = 2131427987;
    public static final int item_popup_icon = 2131427988;
    public static final int item_ppt_thumbnail_popup = 2131427989;
    public static final int item_precision_correct_exam_tool_bar_view = 2131427990;
    public static final int item_precision_correct_process = 2131427991;
    public static final int item_precision_exam_record = 2131427992;
    public static final int item_precision_exam_setting_esc = 2131427993;
    public static final int item_precision_exam_setting_esc_check = 2131427994;
    public static final int item_precision_exam_setting_method = 2131427995;
    public static final int item_precision_exam_setting_step = 2131427996;
    public static final int item_preview = 2131427997;
    public static final int item_random_result = 2131427998;
    public static final int item_random_scroll = 2131427999;
    /**
     * item_refresh_recyclerview holds 2131428000, exactly 672 above the first value 2131427328, so
     * it is the 673rd field of the table.
     */
    public static final int item_refresh_recyclerview = 2131428000;
    public static final int item_res_file = 2131428001;
    public static final int item_resource = 2131428002;
    public static final int item_resource_file = 2131428003;
    public static final int item_resource_filter = 2131428004;
    public static final int item_resource_folder = 2131428005;
    public static final int item_resource_move = 2131428006;
    public static final int item_resource_new_btn = 2131428007;
    public static final int item_resource_search_view = 2131428008;
    public static final int item_school_res_chapter = 2131428009;
    public static final int item_school_search = 2131428010;
    public static final int item_scoring_exam_list = 2131428011;
    public static final int item_select_homework = 2131428012;
    public static final int item_select_school_book = 2131428013;
    public static final int item_select_school_type = 2131428014;
    /**
     * Five item_send_select_student_ entries, 2131428015 to 2131428019, end with three _type_
     * forms for class, group and stu. Integer.hashCode returns the int itself, so hashing these
     * ids in a HashMap or HashSet spreads them the same way as their raw values.
     */
    public static final int item_send_select_student_child = 2131428015;
    public static final int item_send_select_student_header = 2131428016;
    public static final int item_send_select_student_type_class = 2131428017;
    public static final int item_send_select_student_type_group = 2131428018;
    public static final int item_send_select_student_type_stu = 2131428019;
    public static final int item_share = 2131428020;
    public static final int item_share_school_textbook = 2131428021;
    public static final int item_share_select_class_body = 2131428022;
    public static final int item_share_select_class_header = 2131428023;
    public static final int item_share_select_school_textbook = 2131428024;
    public static final int item_share_select_teacher_header = 2131428025;
    public static final int item_share_selected_student = 2131428026;
    public static final int item_share_tag = 2131428027;
    public static final int item_simple_string = 2131428028;
    public static final int item_smart_book_class = 2131428029;
    public static final int item_smart_book_custom_choice = 2131428030;
    public static final int item_smart_book_custom_judgment = 2131428031;
    public static final int item_smart_book_header = 2131428032;
    public static final int item_smart_book_list = 2131428033;
    public static final int item_smart_book_page = 2131428034;
    public static final int item_smart_book_report_header = 2131428035;
    public static final int item_smart_book_select = 2131428036;
    public static final int item_smart_book_small_question = 2131428037;
    public static final int item_smart_teach_assistant = 2131428038;
    public static final int item_speed = 2131428039;
    public static final int item_stu_review = 2131428040;
    public static final int item_stu_submit = 2131428041;
    public static final int item_stu_submit_image = 2131428042;
    public static final int item_student_answer_details = 2131428043;
    public static final int item_study_situation_body = 2131428044;
    public static final int item_study_situation_header = 2131428045;
    public static final int item_teach_assistant = 2131428046;
    public static final int item_teach_fun_bottom = 2131428047;
    public static final int item_teach_function_1 = 2131428048;
    public static final int item_teach_function_2 = 2131428049;
    public static final int item_teach_function_banner = 2131428050;
    public static final int item_teach_function_im = 2131428051;
    public static final int item_teach_function_title = 2131428052;
    public static final int item_teach_function_welcome = 2131428053;
    public static final int item_tiku_question = 2131428054;
    public static final int item_tiku_question_header = 2131428055;
    public static final int item_topic = 2131428056;
    public static final int item_unit_book = 2131428057;
    public static final int item_upload_wrong_big = 2131428058;
    public static final int item_upload_wrong_image = 2131428059;
    public static final int item_upload_wrong_small = 2131428060;
    public static final int item_upload_wrong_student = 2131428061;
    public static final int item_word_book_select = 2131428062;
    public static final int item_word_chapter = 2131428063;
    public static final int item_word_preview = 2131428064;
    public static final int item_word_select = 2131428065;
    /**
     * item_word_type, 2131428066, ends the item_ group: 2131428066 − 2131427749 + 1 = 318.
     */
    public static final int item_word_type = 2131428066;
    /**
     * Six jz_ entries, 2131428067 through 2131428072, three with dialog_ and three with layout_
     * after the prefix.
     */
    public static final int jz_dialog_brightness = 2131428067;
    public static final int jz_dialog_progress = 2131428068;
    public static final int jz_dialog_volume = 2131428069;
    public static final int jz_layout_clarity = 2131428070;
    public static final int jz_layout_clarity_item = 2131428071;
    public static final int jz_layout_std = 2131428072;
    /**
     * Start of the 79 layout_ entries, 2131428073 to 2131428151. The prefix exists only in the
     * field name; since the values run on without regard to prefix, nothing in an id at run time
     * tells a layout_ entry from an item_ or view_ one.
     */
    public static final int layout_bind_pen_micro = 2131428073;
    public static final int layout_circle_audio_play_view_with_duration = 2131428074;
    public static final int layout_circle_audio_play_view_with_out_duraticon = 2131428075;
    public static final int layout_common_audio_record_view = 2131428076;
    public static final int layout_common_dialog = 2131428077;
    public static final int layout_common_header_view = 2131428078;
    public static final int layout_common_load_view = 2131428079;
    public static final int layout_common_progress_view = 2131428080;
    public static final int layout_context_popup = 2131428081;
    public static final int layout_down_select_popup = 2131428082;
    public static final int layout_empty_view = 2131428083;
    public static final int layout_empty_view_new = 2131428084;
    public static final int layout_empty_view_student = 2131428085;
    public static final int layout_empty_view_teacher = 2131428086;
    public static final int layout_expandable_textview = 2131428087;
    public static final int layout_home_work_big_edit_dialog = 2131428088;
    /**
     * Five layout_home_work_comment_ entries, 2131428089 to 2131428093, four with audio_ in the
     * name and one with word_input. Each is as independent of the others as any two fields in the
     * table.
     */
    public static final int layout_home_work_comment_audio_complete = 2131428089;
    public static final int layout_home_work_comment_audio_play_part = 2131428090;
    public static final int layout_home_work_comment_audio_prepare = 2131428091;
    public static final int layout_home_work_comment_audio_record = 2131428092;
    public static final int layout_home_work_comment_word_input = 2131428093;
    public static final int layout_home_work_correction_revise_name_count = 2131428094;
    public static final int layout_home_work_create_add_question = 2131428095;
    public static final int layout_home_work_create_question_answer = 2131428096;
    public static final int layout_home_work_create_set_answer_sheet = 2131428097;
    public static final int layout_home_work_create_set_answer_sheet_header = 2131428098;
    public static final int layout_home_work_create_set_answer_type = 2131428099;
    public static final int layout_home_work_create_set_question_footer = 2131428100;
    public static final int layout_home_work_create_set_question_header = 2131428101;
    public static final int layout_home_work_exam_func = 2131428102;
    public static final int layout_home_work_exam_mask = 2131428103;
    public static final int layout_home_work_ppexam_mask = 2131428104;
    public static final int layout_home_work_press = 2131428105;
    public static final int layout_home_work_res_comment = 2131428106;
    public static final int layout_home_work_small_score_dialog = 2131428107;
    public static final int layout_home_work_suit = 2131428108;
    public static final int layout_home_work_suit_paper_header = 2131428109;
    public static final int layout_homework_template_dialog = 2131428110;
    public static final int layout_hor_audio_play_view = 2131428111;
    public static final int layout_input_dialog = 2131428112;
    public static final int layout_input_view = 2131428113;
    public static final int layout_media_config_dialog = 2131428114;
    public static final int layout_mkwebview_more = 2131428115;
    public static final int layout_no_city = 2131428116;
    public static final int layout_no_data_tip = 2131428117;
    public static final int layout_notice_audio_single_view = 2131428118;
    /**
     * layout_notice_load_more_view_stu and _tch hold 2131428119 and 2131428120, a pair told apart
     * only by their last letters.
     */
    public static final int layout_notice_load_more_view_stu = 2131428119;
    public static final int layout_notice_load_more_view_tch = 2131428120;
    public static final int layout_pen_shutdown_time_dialog = 2131428121;
    public static final int layout_pop_right_text = 2131428122;
    public static final int layout_popup_menu = 2131428123;
    public static final int layout_popup_middle = 2131428124;
    public static final int layout_popup_middle_multi = 2131428125;
    public static final int layout_popup_middle_top = 2131428126;
    public static final int layout_popup_right = 2131428127;
    public static final int layout_popup_type = 2131428128;
    public static final int layout_ppt_thumbnail_popup = 2131428129;
    /**
     * layout_precision_correct_func and _func_vertical are 2131428130 and 2131428131; unlike the
     * fragment_precision_ names earlier, this stem has both a plain and a vertical entry.
     */
    public static final int layout_precision_correct_func = 2131428130;
    public static final int layout_precision_correct_func_vertical = 2131428131;
    public static final int layout_precision_correct_process = 2131428132;
    public static final int layout_precision_correct_record = 2131428133;
    public static final int layout_precision_correct_topic = 2131428134;
    public static final int layout_push_login_dialog = 2131428135;
    public static final int layout_quick_search_keyboard = 2131428136;
    public static final int layout_record_controller = 2131428137;
    public static final int layout_resource_empty_net_error = 2131428138;
    public static final int layout_resource_empty_no_data = 2131428139;
    public static final int layout_resource_empty_select_book = 2131428140;
    public static final int layout_resource_folder = 2131428141;
    public static final int layout_resource_share_qrcode = 2131428142;
    public static final int layout_round_red_text = 2131428143;
    public static final int layout_school_question_guide = 2131428144;
    public static final int layout_school_res_top_func = 2131428145;
    public static final int layout_score_custom_text_view = 2131428146;
    public static final int layout_select_book = 2131428147;
    public static final int layout_speed_player_view = 2131428148;
    public static final int layout_tag_view = 2131428149;
    public static final int layout_toast = 2131428150;
    /**
     * layout_un_bind_pen, 2131428151, is the last layout_ entry. mark_wait_layout at 2131428152
     * comes next; its name ends with layout rather than starting with it, so a search by prefix
     * alone would miss it.
     */
    public static final int layout_un_bind_pen = 2131428151;
    public static final int mark_wait_layout = 2131428152;
    /**
     * The material_ group has 14 entries from 2131428153 to 2131428166;
     * material_clock_period_toggle and its _land form sit at 2131428156 and 2131428157.
     */
    public static final int material_chip_input_combo = 2131428153;
    public static final int material_clock_display = 2131428154;
    public static final int material_clock_display_divider = 2131428155;
    public static final int material_clock_period_toggle = 2131428156;
    public static final int material_clock_period_toggle_land = 2131428157;
    public static final int material_clockface_textview = 2131428158;
    public static final int material_clockface_view = 2131428159;
    public static final int material_radial_view_group = 2131428160;
    public static final int material_textinput_timepicker = 2131428161;
    public static final int material_time_chip = 2131428162;
    public static final int material_time_input = 2131428163;
    public static final int material_timepicker = 2131428164;
    public static final int material_timepicker_dialog = 2131428165;
    public static final int material_timepicker_textinput_display = 2131428166;
    /**
     * The md_ group holds 25 entries, 2131428167 to 2131428191, split among md_dialog_,
     * md_listitem, md_stub_ and two single names. The class keeps no list or grouping of its own,
     * so enumerating a group at run time would mean reflecting over field names.
     */
    public static final int md_dialog_basic = 2131428167;
    public static final int md_dialog_basic_check = 2131428168;
    public static final int md_dialog_colorchooser = 2131428169;
    public static final int md_dialog_custom = 2131428170;
    public static final int md_dialog_input = 2131428171;
    public static final int md_dialog_input_check = 2131428172;
    public static final int md_dialog_list = 2131428173;
    public static final int md_dialog_list_check = 2131428174;
    /**
     * md_dialog_progress and its two indeterminate forms take 2131428175 to 2131428177; the
     * md_stub_progress names repeat the same three endings at 2131428187 to 2131428189, twelve ids
     * later.
     */
    public static final int md_dialog_progress = 2131428175;
    public static final int md_dialog_progress_indeterminate = 2131428176;
    public static final int md_dialog_progress_indeterminate_horizontal = 2131428177;
    public static final int md_listitem = 2131428178;
    public static final int md_listitem_multichoice = 2131428179;
    public static final int md_listitem_singlechoice = 2131428180;
    public static final int md_preference_custom = 2131428181;
    public static final int md_simplelist_item = 2131428182;
    public static final int md_stub_actionbuttons = 2131428183;
    public static final int md_stub_colorchooser_custom = 2131428184;
    public static final int md_stub_colorchooser_grid = 2131428185;
    public static final int md_stub_inputpref = 2131428186;
    public static final int md_stub_progress = 2131428187;
    public static final int md_stub_progress_indeterminate = 2131428188;
    public static final int md_stub_progress_indeterminate_horizontal = 2131428189;
    public static final int md_stub_titleframe = 2131428190;
    public static final int md_stub_titleframe_lesspadding = 2131428191;
    /**
     * 28 mtrl_ entries follow, 2131428192 through 2131428219, the same count as the abc_ group
     * near the top of the table.
     */
    public static final int mtrl_alert_dialog = 2131428192;
    public static final int mtrl_alert_dialog_actions = 2131428193;
    public static final int mtrl_alert_dialog_title = 2131428194;
    public static final int mtrl_alert_select_dialog_item = 2131428195;
    public static final int mtrl_alert_select_dialog_multichoice = 2131428196;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131428197;
    public static final int mtrl_calendar_day = 2131428198;
    public static final int mtrl_calendar_day_of_week = 2131428199;
    public static final int mtrl_calendar_days_of_week = 2131428200;
    /**
     * mtrl_calendar_horizontal is 2131428201 and mtrl_calendar_vertical is 2131428206; the
     * calendar month and year names between and after them make the two orientation ids five apart
     * rather than adjacent.
     */
    public static final int mtrl_calendar_horizontal = 2131428201;
    public static final int mtrl_calendar_month = 2131428202;
    public static final int mtrl_calendar_month_labeled = 2131428203;
    public static final int mtrl_calendar_month_navigation = 2131428204;
    public static final int mtrl_calendar_months = 2131428205;
    public static final int mtrl_calendar_vertical = 2131428206;
    public static final int mtrl_calendar_year = 2131428207;
    public static final int mtrl_layout_snackbar = 2131428208;
    public static final int mtrl_layout_snackbar_include = 2131428209;
    public static final int mtrl_picker_actions = 2131428210;
    public static final int mtrl_picker_dialog = 2131428211;
    public static final int mtrl_picker_fullscreen = 2131428212;
    public static final int mtrl_picker_header_dialog = 2131428213;
    public static final int mtrl_picker_header_fullscreen = 2131428214;
    public static final int mtrl_picker_header_selection_text = 2131428215;
    public static final int mtrl_picker_header_title_text = 2131428216;
    public static final int mtrl_picker_header_toggle = 2131428217;
    public static final int mtrl_picker_text_input_date = 2131428218;
    public static final int mtrl_picker_text_input_date_range = 2131428219;
    /**
     * 15 notification_ entries, 2131428220 to 2131428234, ending with the two
     * notification_template_part_ names.
     */
    public static final int notification_action = 2131428220;
    public static final int notification_action_tombstone = 2131428221;
    public static final int notification_media_action = 2131428222;
    public static final int notification_media_cancel_action = 2131428223;
    /**
     * Four big_media entries, plain, _custom, _narrow and _narrow_custom, take 2131428224 to
     * 2131428227. Their values rise with each added suffix only because of where the names fall.
     */
    public static final int notification_template_big_media = 2131428224;
    public static final int notification_template_big_media_custom = 2131428225;
    public static final int notification_template_big_media_narrow = 2131428226;
    public static final int notification_template_big_media_narrow_custom = 2131428227;
    public static final int notification_template_custom_big = 2131428228;
    public static final int notification_template_icon_group = 2131428229;
    public static final int notification_template_lines_media = 2131428230;
    public static final int notification_template_media = 2131428231;
    public static final int notification_template_media_custom = 2131428232;
    public static final int notification_template_part_chronometer = 2131428233;
    public static final int notification_template_part_time = 2131428234;
    /**
     * A run of seven short groups and single names, pager_navigator_layout through
     * permission_dialog_wait, occupies 2131428235 to 2131428241. The _no_scroll form of
     * pager_navigator_layout is, like other suffixed names, just the next number, 2131428236.
     */
    public static final int pager_navigator_layout = 2131428235;
    public static final int pager_navigator_layout_no_scroll = 2131428236;
    public static final int panel_audio_layout = 2131428237;
    public static final int panel_emotion_layout = 2131428238;
    public static final int pen_color_selector_layout = 2131428239;
    public static final int pen_tool_bar = 2131428240;
    public static final int permission_dialog_wait = 2131428241;
    /**
     * picker_ holds 17 entries, 2131428242 to 2131428258, the same size as the _xpopup_ group at
     * the top of the table.
     */
    public static final int picker_activity_crop = 2131428242;
    public static final int picker_activity_crop_cover = 2131428243;
    public static final int picker_activity_fragment_wrapper = 2131428244;
    public static final int picker_activity_multi_crop = 2131428245;
    public static final int picker_activity_multipick = 2131428246;
    public static final int picker_activity_preview = 2131428247;
    public static final int picker_default_bottombar = 2131428248;
    public static final int picker_default_titlebar = 2131428249;
    public static final int picker_folder_item = 2131428250;
    public static final int picker_image_grid_item = 2131428251;
    public static final int picker_item = 2131428252;
    public static final int picker_item_camera = 2131428253;
    public static final int picker_item_image_set = 2131428254;
    public static final int picker_item_root = 2131428255;
    public static final int picker_redbook_titlebar = 2131428256;
    public static final int picker_wx_crop_titlebar = 2131428257;
    public static final int picker_wx_preview_bottombar = 2131428258;
    /**
     * pop_page at 2131428259 is a single name; the six popup_ entries after it take 2131428260 to
     * 2131428265.
     */
    public static final int pop_page = 2131428259;
    public static final int popup_class_member = 2131428260;
    public static final int popup_file_filter = 2131428261;
    public static final int popup_home_work_tag_view = 2131428262;
    public static final int popup_message_option = 2131428263;
    public static final int popup_more_func = 2131428264;
    public static final int popup_vertical_container = 2131428265;
    /**
     * Seven entries from ppt_control_bottom_layout to sboard_bottom_layout span 2131428266 to
     * 2131428272. board_bottom_layout near the start of the table (2131427438) and
     * sboard_bottom_layout here share most of their spelling but are 834 apart.
     */
    public static final int ppt_control_bottom_layout = 2131428266;
    public static final int ppt_mark_bottom_layout = 2131428267;
    public static final int precision_exam_problem_pop = 2131428268;
    public static final int precision_exam_score_custom_text_view = 2131428269;
    public static final int record_controller = 2131428270;
    public static final int register_setp_view = 2131428271;
    public static final int sboard_bottom_layout = 2131428272;
    /**
     * Three select_dialog_ entries and support_simple_spinner_dropdown_item take 2131428273 to
     * 2131428276.
     */
    public static final int select_dialog_item_material = 2131428273;
    public static final int select_dialog_multichoice_material = 2131428274;
    public static final int select_dialog_singlechoice_material = 2131428275;
    public static final int support_simple_spinner_dropdown_item = 2131428276;
    /**
     * Nine test_ entries, 2131428277 to 2131428285, are public constants like the rest; nothing in
     * this class limits where they can be read.
     */
    public static final int test_action_chip = 2131428277;
    public static final int test_chip_zero_corner_radius = 2131428278;
    public static final int test_design_checkbox = 2131428279;
    public static final int test_design_radiobutton = 2131428280;
    public static final int test_reflow_chipgroup = 2131428281;
    public static final int test_toolbar = 2131428282;
    public static final int test_toolbar_custom_background = 2131428283;
    public static final int test_toolbar_elevation = 2131428284;
    public static final int test_toolbar_surface = 2131428285;
    /**
     * Five text_view_ entries, 2131428286 to 2131428290, whose names differ only in their endings.
     */
    public static final int text_view_with_line_height_from_appearance = 2131428286;
    public static final int text_view_with_line_height_from_layout = 2131428287;
    public static final int text_view_with_line_height_from_style = 2131428288;
    public static final int text_view_with_theme_line_height = 2131428289;
    public static final int text_view_without_line_height = 2131428290;
    public static final int toast_class_comment = 2131428291;
    public static final int top_defaults_view_pickerview_dialog = 2131428292;
    /**
     * The user_function_ group lists 13 entries, 2131428293 to 2131428305, directly after
     * toast_class_comment at 2131428291 and top_defaults_view_pickerview_dialog at 2131428292.
     */
    public static final int user_function_about = 2131428293;
    public static final int user_function_check_update = 2131428294;
    public static final int user_function_clear_cache = 2131428295;
    public static final int user_function_correct_setting = 2131428296;
    public static final int user_function_feedback = 2131428297;
    public static final int user_function_group_manager = 2131428298;
    public static final int user_function_header = 2131428299;
    public static final int user_function_logout = 2131428300;
    public static final int user_function_me_info = 2131428301;
    public static final int user_function_me_select = 2131428302;
    public static final int user_function_modify_password = 2131428303;
    public static final int user_function_multi_subject_setting = 2131428304;
    public static final int user_function_my_class = 2131428305;
    /**
     * 19 view_ entries run from 2131428306 to 2131428324. view_notice_class_empty and
     * view_notice_empty, at 2131428313 and 2131428314, are a case where two nearly identical names
     * differ by one.
     */
    public static final int view_book_select = 2131428306;
    public static final int view_eraser_mode_selector = 2131428307;
    public static final int view_expandable_textview = 2131428308;
    public static final int view_header = 2131428309;
    public static final int view_layout_home_work_judgment = 2131428310;
    public static final int view_more_selector = 2131428311;
    public static final int view_net_disc = 2131428312;
    public static final int view_notice_class_empty = 2131428313;
    public static final int view_notice_empty = 2131428314;
    public static final int view_pen_mode_selector = 2131428315;
    public static final int view_resource_list = 2131428316;
    public static final int view_resource_share_tag = 2131428317;
    public static final int view_resoure_search = 2131428318;
    public static final int view_setting_new = 2131428319;
    public static final int view_tiku_question = 2131428320;
    public static final int view_topic = 2131428321;
    public static final int view_topic_resource = 2131428322;
    public static final int view_upload_wrong = 2131428323;
    public static final int view_vertical_pen_tool_bar = 2131428324;
    /**
     * vp_item_image, web_error_page and zxl_capture close the table at 2131428325, 2131428326 and
     * 2131428327. The last value is 16055320 below Integer.MAX_VALUE (2147483647), so int holds
     * every value here with room to spare. A field appended after zxl_capture that kept the +1
     * pattern would take 2131428328, while one inserted earlier would shift every later value by
     * one.
     */
    public static final int vp_item_image = 2131428325;
    public static final int web_error_page = 2131428326;
    public static final int zxl_capture = 2131428327;

    /**
     * With the class final and this constructor private, no instance or subclass can exist. Every
     * member is static, so LayoutIds.name is the only way to reach a value, and such reads do not
     * trigger class initialization, because each field is a constant variable.
     */
    private LayoutIds() {}
}
