/*
 * Holds only named int constants, each a public static final field set from a literal, so the
 * compiler copies the value into every class that reads it. The private constructor means the
 * class is never instantiated. Values rise strictly in the alphabetical order of the names, so no
 * two constants share a value.
 */
package app.resource;

public final class DrawableIds {
    /**
     * The values run from 2131492865 here to 2131493590 for top_back, with frequent gaps, so a
     * value cannot be worked out from its neighbours.
     */
    public static final int add_bg = 2131492865;
    public static final int bg_failed = 2131492879;
    public static final int bg_loading = 2131492880;
    public static final int bg_loading2 = 2131492881;
    public static final int button_login_n = 2131492893;
    public static final int button_login_p = 2131492894;
    public static final int button_login_un = 2131492895;
    public static final int close = 2131492902;
    public static final int common_back = 2131492904;
    public static final int common_default = 2131492907;
    public static final int common_down_gray = 2131492908;
    public static final int common_fail = 2131492910;
    public static final int common_next_gray = 2131492912;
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
    public static final int icon_huadong_student = 2131493111;
    public static final int icon_huadong_teacher = 2131493112;
    public static final int icon_huohua = 2131493115;
    public static final int icon_loading = 2131493132;
    public static final int icon_loadingfailed = 2131493133;
    public static final int icon_no_data = 2131493164;
    /**
     * Its value is one above icon_no_data's (2131493165 against 2131493164), and a comparison
     * against one constant never matches the other.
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
    public static final int icon_zhuti = 2131493361;
    public static final int img_failed = 2131493366;
    public static final int img_loading = 2131493367;
    public static final int message_icon_voice_selected = 2131493416;
    public static final int message_icon_voice_stop = 2131493417;
    public static final int takeph_back = 2131493577;
    public static final int top_back = 2131493590;

    /**
     * The class is final and this constructor is private, so the fields are reached only as
     * DrawableIds.name.
     */
    private DrawableIds() {
    }
}
