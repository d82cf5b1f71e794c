/*
 * Fluent contract for a permission request. You pick the permissions and attach granted, rationale
 * and denied callbacks, each returning the request for chaining, then call start() to run it.
 */
package app.permission;

import app.permissionkit.PermissionListener;
import app.permissionkit.RationaleHandler;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionRequest2 {

    PermissionRequest2 permissions(@NonNull String... permissions);

    PermissionRequest2 onGranted(@NonNull PermissionListener<List<String>> action);

    PermissionRequest2 onRationale(@NonNull RationaleHandler<List<String>>  rationale);

    PermissionRequest2 onDenied(@NonNull PermissionListener<List<String>>  action);

    void start();
}
