// Stands in for the permission library's entry point: builds requests for a context, activity or fragment and
// tells whether a permission was denied with "don't ask again".
package grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import option.GeometryUtils;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static GeometryUtils withContext(Context context) {
        return new GeometryUtils(context);
    }

    public static GeometryUtils withActivity(Activity activity) {
        return new GeometryUtils(activity);
    }

    public static GeometryUtils withFragment(Fragment fragment) {
        return new GeometryUtils(fragment.requireActivity());
    }

    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
