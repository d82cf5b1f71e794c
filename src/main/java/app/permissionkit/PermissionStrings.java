/*
 * Re-exposes the app's permission-name string resource ids as constants of this package, each
 * equal to the R.string field of the same name. Resolve one with getString or setText to get the
 * label. The fields carry no @StringRes annotation, so lint cannot catch one passed where another
 * kind of resource id is expected.
 */
package app.permissionkit;

import com.brasavia.pptAssistant.R;

public final class PermissionStrings {
    public static final int permission_name_activity_recognition = R.string.permission_name_activity_recognition;
    public static final int permission_name_calendar = R.string.permission_name_calendar;
    public static final int permission_name_call_log = R.string.permission_name_call_log;
    public static final int permission_name_camera = R.string.permission_name_camera;
    public static final int permission_name_contacts = R.string.permission_name_contacts;
    public static final int permission_name_location = R.string.permission_name_location;
    public static final int permission_name_microphone = R.string.permission_name_microphone;
    public static final int permission_name_phone = R.string.permission_name_phone;
    public static final int permission_name_sensors = R.string.permission_name_sensors;
    public static final int permission_name_sms = R.string.permission_name_sms;
    public static final int permission_name_storage = R.string.permission_name_storage;
}
