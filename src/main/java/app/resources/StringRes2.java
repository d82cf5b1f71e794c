/*
 * Re-exposes string resource ids of the app for this package, each equal to the R.string field of
 * the same name and resolved with getString or setText.
 */
package app.resources;

import com.brasavia.pptAssistant.R;

/**
 * A class of the same simple name lives in app.res2, so code that needs both must write one of
 * them fully qualified.
 */
public final class StringRes2 {
    public static final int check_network = R.string.check_network;
    public static final int consumer_hotline = R.string.consumer_hotline;
    public static final int consumer_hotline_tlt = R.string.consumer_hotline_tlt;
    public static final int edit_password_error_no_same_password = R.string.edit_password_error_no_same_password;
    public static final int find_password_error_check_code = R.string.find_password_error_check_code;
    public static final int find_password_error_get_check_code = R.string.find_password_error_get_check_code;
    public static final int find_password_error_phone_num = R.string.find_password_error_phone_num;
    public static final int find_password_get_check_code = R.string.find_password_get_check_code;
    public static final int login_Xhwl = R.string.login_Xhwl;
    public static final int login_boya = R.string.login_boya;
    public static final int login_datedu = R.string.login_datedu;
    /**
     * login_null_account and login_null_password are distinct ids; since all fields are plain
     * ints, passing the wrong one compiles and only shows the wrong text at runtime.
     */
    public static final int login_null_account = R.string.login_null_account;
    public static final int login_null_password = R.string.login_null_password;
    public static final int login_nwfs = R.string.login_nwfs;
    public static final int login_pl = R.string.login_pl;
    public static final int register_search_school_empty = R.string.register_search_school_empty;
    public static final int register_user_name_hint = R.string.register_user_name_hint;
    public static final int register_user_school_hint = R.string.register_user_school_hint;
    public static final int register_user_subject_hint = R.string.register_user_subject_hint;
}
