/*
 * Re-exposes eight string resource ids of the app for this package, each equal to the R.string
 * field of the same name; resolve one with getString or setText, as the value itself is only an
 * id.
 */
package app.res2;

import com.brasavia.pptAssistant.R;

public final class StringRes2 {
    public static final int confirm_have_read = R.string.confirm_have_read;
    public static final int interactive_main_title = R.string.interactive_main_title;
    public static final int message_main_title = R.string.message_main_title;
    public static final int network_error = R.string.network_error;
    public static final int notice_have_open = R.string.notice_have_open;
    public static final int notice_have_read = R.string.notice_have_read;
    public static final int tip_empty_interactive = R.string.tip_empty_interactive;
    public static final int tip_empty_notification = R.string.tip_empty_notification;
}
