// Stands in for XXPermissions' IPermissionInterceptor: may explain the permissions before the system asks.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** Call request to go on with the system request; the default goes on at once. */
    default void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        request.run();
    }
}
