// Stands in for XXPermissions (com.hjq.permissions): checks the real permission state and asks the system for
// the missing ones through a headless fragment, reporting granted and denied permissions to the callback.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.PermissionResultCallback;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Skips the manifest declaration checks, which this stand-in does not make anyway. */
    public XXPermissions unchecked() {
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) return false;
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        // Calls canDrawOverlays with no version test; the library counts this permission as
        // granted below Android 6, where that call is missing.
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) return Settings.canDrawOverlays(context);
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // Below Android 11 this stub counts the permission as granted; the library checks the
            // read and write storage permissions there instead.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            // Calls canRequestPackageInstalls with no version test; the library counts this
            // permission as granted below Android 8.
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void request(final PermissionResultCallback callback) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (!(context instanceof Activity)) {
            if (callback != null) callback.onDenied(missing, false);
            return;
        }
        final Activity activity = (Activity) context;
        Runnable ask = () -> {
            RequestFragment fragment = new RequestFragment();
            fragment.asked = new ArrayList<>(permissions);
            fragment.missing = missing;
            fragment.callback = callback;
            activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        };
        if (interceptor != null) interceptor.launchPermissionRequest(activity, missing, ask);
        else ask.run();
    }

    /** Headless fragment that asks the system and reports the answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5850;
        List<String> asked;
        List<String> missing;
        PermissionResultCallback callback;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Asks for every missing permission through requestPermissions, special ones included;
            // the library opens the matching settings page for special permissions such as
            // SYSTEM_ALERT_WINDOW, which the runtime dialog cannot grant.
            if (missing != null) requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : asked) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    if (!activity.shouldShowRequestPermissionRationale(permission)) never = true;
                }
            }
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
