/*
 * Holds a fixed table of named int identifiers for images, kept in one final class that cannot be
 * instantiated. Callers read the fields directly, with nothing to set up first. The values rise
 * strictly in declaration order and none repeats. All but one are compile-time constants. The
 * exception, icon_fail_reload, is a blank final that gets its value in the static initializer.
 */
package com.drabelia.paperpen;

/**
 * Being final with a private constructor, the class exists only for its static fields and cannot
 * be subclassed or instantiated.
 */
public final class PaperPenDrawables {
    /**
     * At 2131492865 this is the lowest value in the class, and each later field is larger; keep
     * that ascending order when inserting a new constant.
     */
    public static final int add_bg = 2131492865;

    public static final int bg_failed = 2131492879;

    public static final int bg_loading = 2131492880;

    public static final int button_login_n = 2131492893;

    public static final int button_login_p = 2131492894;

    public static final int button_login_un = 2131492895;

    public static final int close = 2131492902;

    public static final int common_back = 2131492904;

    public static final int common_default = 2131492907;

    public static final int common_down_gray = 2131492908;

    public static final int common_fail = 2131492910;

    public static final int common_next_gray = 2131492912;

    public static final int download = 2131492950;

    public static final int ic_thin_delete = 2131492980;

    public static final int ico_pigai_cuo24_nor = 2131492991;

    public static final int ico_pigai_dui24_nor = 2131492993;

    public static final int ico_search_green = 2131492995;

    public static final int icon_banca = 2131493014;

    public static final int icon_camera = 2131493023;

    public static final int icon_capital = 2131493024;

    public static final int icon_capital_selected = 2131493025;

    public static final int icon_clear = 2131493036;

    public static final int icon_error = 2131493079;

    /**
     * As a blank final this is not a constant expression, so it cannot be used as a switch case
     * label or annotation value. Any read from another class loads the value at runtime, which
     * triggers this class's initialization, rather than copying it into the caller.
     */
    public static final int icon_fail_reload;

    public static final int icon_huadong_student = 2131493111;

    public static final int icon_huadong_teacher = 2131493112;

    public static final int icon_huohua = 2131493115;

    public static final int icon_loading = 2131493132;

    public static final int icon_loadingfailed = 2131493133;

    public static final int icon_no_data = 2131493164;

    /**
     * Separate from icon_no_data just above it: the values differ by one (2131493164 vs
     * 2131493165), so mixing up the two names picks a different entry with no compile error.
     */
    public static final int icon_no_date = 2131493165;

    public static final int icon_no_web = 2131493166;

    public static final int icon_page_down = 2131493184;

    public static final int icon_play = 2131493192;

    public static final int icon_right = 2131493217;

    public static final int icon_stop = 2131493239;

    public static final int icon_top_back = 2131493305;

    public static final int icon_update_close = 2131493315;

    public static final int icon_upgrade_blue = 2131493317;

    public static final int icon_upgrade_green = 2131493318;

    public static final int icon_yanshitu = 2131493341;

    public static final int icon_zhibi = 2131493352;

    public static final int icon_zhibi2 = 2131493353;

    public static final int icon_zhuti = 2131493361;

    public static final int img = 2131493365;

    public static final int img_failed = 2131493366;

    public static final int img_loading = 2131493367;

    public static final int message_icon_voice_selected = 2131493416;

    public static final int message_icon_voice_stop = 2131493417;

    public static final int mkweb_icon_back = 2131493418;

    public static final int mkweb_icon_browser = 2131493419;

    public static final int mkweb_icon_chrome = 2131493420;

    public static final int mkweb_icon_cleanrefresh = 2131493421;

    public static final int mkweb_icon_close = 2131493422;

    public static final int mkweb_icon_close_b = 2131493423;

    public static final int mkweb_icon_copy = 2131493424;

    public static final int mkweb_icon_forward = 2131493425;

    public static final int mkweb_icon_home = 2131493426;

    public static final int mkweb_icon_more = 2131493427;

    public static final int mkweb_icon_refresh = 2131493428;

    public static final int page_next_nor = 2131493435;

    public static final int page_pre_nor = 2131493436;

    public static final int takeph_back = 2131493577;

    /**
     * At 2131493590 this is the highest value declared here.
     */
    public static final int top_back = 2131493590;

    static {
        // Runs once when the class is initialized; Java requires the blank final to be definitely
        // assigned exactly once, so deleting this line fails compilation.
        icon_fail_reload = 2131493084;
    }

    /**
     * Never called.
     */
    private PaperPenDrawables() {
    }
}
