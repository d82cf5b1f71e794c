// Stands in for the permission library's request options: runtime permissions go through the XXPermissions
// stand-in, the overlay permission and the app's settings page through the system settings screens.
package option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.PermissionResultCallback;
import rationale.CorrectExamCallback;
import rationale.RationaleExecutor;

public final class GeometryUtils {
    private final Context context;

    public GeometryUtils(Context context) {
        this.context = context;
    }

    public interface Action<T> {
        void onAction(T data);
    }

    public Runtime runtime() {
        return new Runtime();
    }

    public Overlay overlay() {
        return new Overlay();
    }

    private void openSettings(String action, int requestCode) {
        Intent intent = new Intent(action, Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public final class Runtime {
        private final List<String> permissions = new ArrayList<>();
        private CorrectExamCallback<List<String>> rationale;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        public Runtime permission(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public Runtime rationale(CorrectExamCallback<List<String>> rationale) {
            this.rationale = rationale;
            return this;
        }

        public Runtime onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Runtime onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public Setting setting() {
            return new Setting();
        }

        public void start() {
            if (XXPermissions.isGranted(context, permissions.toArray(new String[0]))) {
                if (granted != null) granted.onAction(permissions);
            } else if (rationale != null) {
                rationale.showRationale(context, permissions, new RationaleExecutor() {
                    @Override
                    public void execute() {
                        request();
                    }

                    @Override
                    public void cancel() {
                        if (denied != null) denied.onAction(permissions);
                    }
                });
            } else {
                request();
            }
        }

        private void request() {
            XXPermissions.with(context).permission(permissions.toArray(new String[0])).request(new PermissionResultCallback() {
                @Override
                public void onGranted(List<String> list, boolean allGranted) {
                    if (allGranted && granted != null) granted.onAction(list);
                }

                @Override
                public void onDenied(List<String> list, boolean never) {
                    if (denied != null) denied.onAction(list);
                }
            });
        }
    }

    public final class Setting {
        public void start(int requestCode) {
            openSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, requestCode);
        }
    }

    public final class Overlay {
        private CorrectExamCallback<Void> rationale;
        private Action<Void> granted;
        private Action<Void> denied;

        public Overlay rationale(CorrectExamCallback<Void> rationale) {
            this.rationale = rationale;
            return this;
        }

        public Overlay onGranted(Action<Void> granted) {
            this.granted = granted;
            return this;
        }

        public Overlay onDenied(Action<Void> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) {
                if (granted != null) granted.onAction(null);
            } else if (rationale != null) {
                rationale.showRationale(context, null, new RationaleExecutor() {
                    @Override
                    public void execute() {
                        openSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 1);
                    }

                    @Override
                    public void cancel() {
                        if (denied != null) denied.onAction(null);
                    }
                });
            } else {
                openSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 1);
            }
        }
    }
}
