/*
 * Holds named int ids as static constants of a final class that cannot be instantiated, so other
 * code reads them as DrawableIds fields. Every value has 0x7f0c in its high 16 bits, and the low
 * 16 bits rise strictly in declaration order, which is also name order. Most fields get a hex or
 * decimal literal and are compile-time constants. Five are blank finals filled by the static
 * initializer, so their values are only fixed when the class initialises.
 */
package app.res2;

public final class DrawableIds {

  /**
   * The ids here start at entry 0x0001. Because every value shares the 0x7f0c high half, only the
   * low 16 bits tell one entry from another.
   */
  public static final int add_bg = 0x7f0c0001;
  /**
   * Entries are not dense: after 0x0001 the next value here is 0x000f. An id therefore cannot be
   * found by adding one to its neighbour and must be read by name.
   */
  public static final int bg_failed = 0x7f0c000f;
  public static final int bg_loading = 0x7f0c0010;
  public static final int bg_loading2 = 0x7f0c0011;
  public static final int bg_photo = 0x7f0c0012;
  public static final int bg_photo_big = 0x7f0c0013;
  public static final int bofang_icon = 0x7f0c001a;
  public static final int button_login_n = 0x7f0c001d;
  public static final int button_login_p = 0x7f0c001e;
  public static final int button_login_un = 0x7f0c001f;
  public static final int camera_back = 0x7f0c0020;
  public static final int camera_convert = 0x7f0c0021;
  public static final int camera_delete = 0x7f0c0022;
  public static final int camera_light_off = 0x7f0c0023;
  public static final int camera_light_on = 0x7f0c0024;
  public static final int camera_top_pic = 0x7f0c0025;
  public static final int close = 0x7f0c0026;
  public static final int common_back = 0x7f0c0028;
  public static final int common_default = 0x7f0c002b;
  public static final int common_down_gray = 0x7f0c002c;
  public static final int common_down_white = 0x7f0c002d;
  public static final int common_fail = 0x7f0c002e;
  public static final int common_next_gray = 0x7f0c0030;
  public static final int download = 0x7f0c0056;
  public static final int fanzhuan_icon = 0x7f0c005b;
  /**
   * This is a blank final with no initializer, so Java requires the static block to assign it
   * exactly once. That makes it not a compile-time constant, so it cannot serve as a switch case
   * label. Its value there, 2131492962, is 0x7f0c0062, which keeps the ascending order between
   * fanzhuan_icon at 0x005b and ic_delete at 0x0073.
   */
  public static final int home_avatar_login;
  public static final int ic_delete = 0x7f0c0073;
  public static final int ic_thin_delete = 0x7f0c0074;
  public static final int ico_pigai_cuo24_nor = 0x7f0c007f;
  public static final int ico_pigai_dui24_nor = 0x7f0c0081;
  public static final int ico_search_green = 0x7f0c0083;
  public static final int icon_album = 0x7f0c0091;
  public static final int icon_banca = 0x7f0c0096;
  public static final int icon_camera = 0x7f0c009f;
  public static final int icon_capital = 0x7f0c00a0;
  public static final int icon_capital_selected = 0x7f0c00a1;
  public static final int icon_clear = 0x7f0c00ac;
  public static final int icon_complete = 0x7f0c00b2;
  public static final int icon_error = 0x7f0c00d7;
  public static final int icon_flashlamp_n = 0x7f0c00de;
  public static final int icon_flashlamp_s = 0x7f0c00df;
  public static final int icon_huadong_circle = 0x7f0c00f6;
  public static final int icon_huadong_student = 0x7f0c00f7;
  public static final int icon_huadong_teacher = 0x7f0c00f8;
  public static final int icon_huohua = 0x7f0c00fb;
  public static final int icon_loading = 0x7f0c010c;
  public static final int icon_loadingfailed = 0x7f0c010d;
  public static final int icon_nine = 0x7f0c012b;
  public static final int icon_no_data = 0x7f0c012c;
  /**
   * Both names are filled in the static block. 2131493165 is 0x7f0c012d, right after icon_no_data
   * at 0x012c, and icon_no_web gets 2131493166, which is 0x012e, so the three names hold adjacent
   * ids.
   */
  public static final int icon_no_date;
  public static final int icon_no_web;
  public static final int icon_noevaluation = 0x7f0c0130;
  public static final int icon_notice_classroom = 0x7f0c0132;
  public static final int icon_notice_data = 0x7f0c0133;
  public static final int icon_notice_evaluate = 0x7f0c0134;
  public static final int icon_notice_note = 0x7f0c0136;
  public static final int icon_notice_point = 0x7f0c0137;
  public static final int icon_page_down = 0x7f0c0140;
  public static final int icon_play = 0x7f0c0148;
  public static final int icon_remake = 0x7f0c0159;
  public static final int icon_right = 0x7f0c0161;
  public static final int icon_rotate = 0x7f0c0162;
  public static final int icon_select = 0x7f0c016c;
  public static final int icon_shut = 0x7f0c0172;
  public static final int icon_stop = 0x7f0c0177;
  public static final int icon_takephoto = 0x7f0c0188;
  public static final int icon_tanjiu = 0x7f0c0189;
  public static final int icon_top_back = 0x7f0c01b9;
  public static final int icon_update_close = 0x7f0c01c3;
  public static final int icon_upgrade_blue = 0x7f0c01c5;
  public static final int icon_upgrade_green = 0x7f0c01c6;
  public static final int icon_zhuti = 0x7f0c01f1;
  /**
   * img_failed gets 2131493366 (0x7f0c01f6) and img_loading gets 2131493367 (0x7f0c01f7) in the
   * static block. That keeps both between icon_zhuti at 0x01f1 and luzhi_icon at 0x0212.
   */
  public static final int img_failed;
  public static final int img_loading;
  public static final int luzhi_icon = 0x7f0c0212;
  public static final int luzhizhong_icon = 0x7f0c0213;
  public static final int mango_icon_last = 0x7f0c0214;
  public static final int masssge_thumbnail_move = 0x7f0c0219;
  public static final int masssgr_icon_failure = 0x7f0c021a;
  public static final int message_icon_play = 0x7f0c021b;
  /**
   * A decimal literal is the same int as its hex form. 2131493404 minus 0x7f0c0000 (2131492864) is
   * 540, or 0x021c. So the three numbered frames take 0x021c to 0x021e, directly after
   * message_icon_play at 0x021b.
   */
  public static final int message_icon_play_1 = 2131493404;
  public static final int message_icon_play_2 = 2131493405;
  public static final int message_icon_play_3 = 2131493406;
  public static final int message_icon_play_white = 0x7f0c021f;
  /**
   * 2131493408 is 0x7f0c0220, so the white frames run 0x0220 to 0x0222. They sit between
   * message_icon_play_white at 0x021f and message_icon_plus at 0x0223, and every value from 0x021b
   * to 0x0229 is already held by a field.
   */
  public static final int message_icon_play_white_1 = 2131493408;
  public static final int message_icon_play_white_2 = 2131493409;
  public static final int message_icon_play_white_3 = 2131493410;
  public static final int message_icon_plus = 0x7f0c0223;
  public static final int message_icon_plus_close = 0x7f0c0224;
  public static final int message_icon_voice = 0x7f0c0225;
  public static final int message_icon_voice_begin = 0x7f0c0226;
  public static final int message_icon_voice_click = 0x7f0c0227;
  public static final int message_icon_voice_selected = 0x7f0c0228;
  public static final int message_icon_voice_stop = 0x7f0c0229;
  public static final int mkweb_icon_back = 0x7f0c022a;
  public static final int mkweb_icon_browser = 0x7f0c022b;
  public static final int mkweb_icon_chrome = 0x7f0c022c;
  public static final int mkweb_icon_cleanrefresh = 0x7f0c022d;
  public static final int mkweb_icon_close = 0x7f0c022e;
  public static final int mkweb_icon_close_b = 0x7f0c022f;
  public static final int mkweb_icon_copy = 0x7f0c0230;
  public static final int mkweb_icon_forward = 0x7f0c0231;
  public static final int mkweb_icon_home = 0x7f0c0232;
  public static final int mkweb_icon_more = 0x7f0c0233;
  public static final int mkweb_icon_refresh = 0x7f0c0234;
  public static final int picker_arrow_down = 0x7f0c0253;
  public static final int picker_ic_camera = 0x7f0c0254;
  public static final int picker_icon_back_black = 0x7f0c0255;
  public static final int picker_icon_close_black = 0x7f0c0256;
  public static final int picker_icon_fill = 0x7f0c0257;
  public static final int picker_icon_fit = 0x7f0c0258;
  public static final int picker_icon_full = 0x7f0c0259;
  public static final int picker_icon_haswhite = 0x7f0c025a;
  public static final int picker_icon_item_photo = 0x7f0c025b;
  public static final int picker_icon_unselect = 0x7f0c025c;
  public static final int picker_icon_video = 0x7f0c025d;
  public static final int picker_item_video = 0x7f0c025e;
  public static final int picker_item_video_mask = 0x7f0c025f;
  public static final int picker_text_indicator = 0x7f0c0260;
  public static final int picker_wechat_select = 0x7f0c0261;
  public static final int picker_wechat_unselect = 0x7f0c0262;
  public static final int pricker_drop_down_checked = 0x7f0c028d;
  public static final int sgdk_icon = 0x7f0c02b9;
  public static final int shanguangdeng_icon = 0x7f0c02ba;
  public static final int takeph_back = 0x7f0c02c9;
  public static final int takephoto = 0x7f0c02ca;
  public static final int top_back = 0x7f0c02d6;
  public static final int video_play_small = 0x7f0c02d7;
  public static final int zanting_icon = 0x7f0c0303;

  static {
    // The assignment order need not match the declaration order, because nothing reads these
    // fields inside the block. Each of the five blank finals must be assigned here exactly once,
    // or compilation fails.
    icon_no_date = 2131493165;
    home_avatar_login = 2131492962;
    img_loading = 2131493367;
    img_failed = 2131493366;
    icon_no_web = 2131493166;
  }

  /**
   * The private constructor and the final class together leave the type as a holder of static
   * values, with no instances and no subclasses.
   */
  private DrawableIds() {}
}
