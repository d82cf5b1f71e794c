/*
 * Shared base for permission requests: it stores the host and the granted, denied and rationale
 * callbacks set through the fluent on* methods. Its static helpers are chained by subclasses in
 * start(). removeUnsupported drops duplicates and permissions the running SDK lacks. getNotGranted
 * filters by a Checker, and getRationaleList keeps those the host says need an explanation.
 * notifyGranted, notifyDenied and showRationale then deliver the outcome. The granted and denied
 * listeners are optional, while the default rationale handler goes straight on to
 * executor.execute().
 */
package app.permission;

import app.checker.Checker;
import app.permissionkit.PermissionExecutor;
import app.permissionkit.PermissionListener;
import app.permissionkit.RationaleHandler;
import app.source.PermissionHost;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

abstract class BasePermissionRequest implements PermissionRequest2 {

    private PermissionHost host;

    private PermissionListener<List<String>> grantedListener;
    /**
     * The default shows no explanation and continues the request at once; onRationale replaces it.
     */
    private RationaleHandler<List<String>> rationaleHandler = new RationaleHandler<List<String>>() {
        @Override
        public void showRationale(Context context, List<String> data, PermissionExecutor executor) {
            executor.execute();
        }
    };
    private PermissionListener<List<String>> deniedListener;

    BasePermissionRequest(PermissionHost host) {
        this.host = host;
    }

    public static List<String> removeUnsupported(List<String> permissions) {
        // Passing the list through a HashSet removes duplicates but does not keep the caller's
        // order.
        List<String> result = new ArrayList<>(new HashSet<>(permissions));
        // These two permissions only exist from API 26, so on older SDKs they are removed before
        // any grant check.
        if (Build.VERSION.SDK_INT < 26) {
            result.remove("android.permission.READ_PHONE_NUMBERS");
            result.remove("android.permission.ANSWER_PHONE_CALLS");
        }
        // These two permissions only exist from API 29 and are removed below it in the same way.
        if (Build.VERSION.SDK_INT < 29) {
            result.remove("android.permission.ACTIVITY_RECOGNITION");
            result.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        return result;
    }

    public static List<String> getNotGranted(Checker checker, PermissionHost host,
                                             List<String> permissions) {
        List<String> notGranteds = new ArrayList<>(1);
        for (String permission : permissions) {
            // Checks each permission against the host's context; an empty input gives an empty
            // list.
            if (!checker.isGranted(host.getContext(), permission)) {
                notGranteds.add(permission);
            }
        }
        return notGranteds;
    }

    public static List<String> getRationaleList(PermissionHost host,
                                                List<String> notGrantedPermissions) {
        List<String> deniedAndNeverAskPermissions = new ArrayList<>(1);
        for (String permission : notGrantedPermissions) {
            // Keeps only those not-granted permissions for which host.shouldShowRationale returns
            // true.
            if (host.shouldShowRationale(permission)) {
                deniedAndNeverAskPermissions.add(permission);
            }
        }
        return deniedAndNeverAskPermissions;
    }

    @Override
    public PermissionRequest2 onGranted(
            @NonNull PermissionListener<List<String>> listener) {
        this.grantedListener = listener;
        return this;
    }

    @Override
    public PermissionRequest2 onRationale(
            @NonNull RationaleHandler<List<String>> listener) {
        this.rationaleHandler = listener;
        return this;
    }

    @Override
    public PermissionRequest2 onDenied(@NonNull PermissionListener<List<String>> listener) {
        this.deniedListener = listener;
        return this;
    }

    /**
     * Did refused the collection of permissions.
     *
     * @param deniedPermissions deniedPermissions list.
     */
    final void notifyDenied(List<String> deniedPermissions) {
        // Does nothing if onDenied was never called; the same holds for onGranted below.
        if (deniedListener != null)
            deniedListener.onResult(deniedPermissions);
    }

    /**
     * Authorized for collect permissions.
     *
     * @param grantPermissions grantPermissions list.
     */
    final void notifyGranted(List<String> grantPermissions) {
        if (grantedListener != null)
            grantedListener.onResult(grantPermissions);
    }

    /**
     * Show rationale permission.
     *
     * @param deniedAndNeverAskPermissions permissions that need a rationale.
     * @param executor                     execute request.
     */
    final void showRationale(List<String> deniedAndNeverAskPermissions,
                             PermissionExecutor executor) {
        // The executor lets the handler continue the request by calling execute().
        rationaleHandler.showRationale(host.getContext(),
                deniedAndNeverAskPermissions, executor);
    }
}
