/*
 * Turns a list of denied Android permission strings into localized, user-facing group names such
 * as contacts, calendar, SMS or storage. Each permission is matched in a switch and its group's
 * string resource is loaded from the context. The name is added only if it is not already present,
 * so the result has no duplicates and keeps first-seen order. Permissions that match no case add
 * nothing.
 */
package app.permission;

import app.permissionkit.PermissionStrings;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionNameConverter {

    public static List<String> toPermissionNames(Context context,
                                                 List<String> deniedPermissions) {
        // An empty input gives an empty list.
        List<String> permissionNames = new ArrayList<>();
        String name;
        for (String permission : deniedPermissions) {
            // A switch on a String compares with equals, so a null entry throws
            // NullPointerException.
            switch (permission) {
                // All three contact permissions share one label. For example, [READ_CONTACTS,
                // WRITE_CONTACTS, CAMERA] gives [contacts, camera].
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS": {
                    name = context.getString(PermissionStrings.permission_name_contacts);
                    // Duplicates are expected because several permissions share one group;
                    // contains is a linear scan of the short list.
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR": {
                    name = context.getString(PermissionStrings.permission_name_calendar);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                // All SMS and MMS permissions, including WAP push, map to the SMS label.
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS": {
                    name = context.getString(PermissionStrings.permission_name_sms);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE": {
                    name = context.getString(PermissionStrings.permission_name_storage);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                case "android.permission.CAMERA": {
                    name = context.getString(PermissionStrings.permission_name_camera);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION": {
                    name = context.getString(PermissionStrings.permission_name_location);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                case "android.permission.RECORD_AUDIO": {
                    name = context.getString(PermissionStrings.permission_name_microphone);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                // On API 29 and up these three show under the call-log label; below that they use
                // the phone label and so merge with the phone group below.
                case "android.permission.PROCESS_OUTGOING_CALLS":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.READ_CALL_LOG": {
                    if (Build.VERSION.SDK_INT >= 29)
                        name = context.getString(PermissionStrings.permission_name_call_log);
                    else
                        name = context
                                .getString(PermissionStrings.permission_name_phone);

                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                // Phone-group permissions; below API 29 this label may already have been added by
                // the call-log case.
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.USE_SIP":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE": {
                    name = context.getString(PermissionStrings.permission_name_phone);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                case "android.permission.ACTIVITY_RECOGNITION": {
                    name = context.getString(PermissionStrings.permission_name_activity_recognition);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                case "android.permission.BODY_SENSORS": {
                    name = context.getString(PermissionStrings.permission_name_sensors);
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name);
                    }
                    break;
                }
                // Any other string, such as a custom permission, adds no name.
                default:
                    break;
            }
        }
        return permissionNames;
    }
}
