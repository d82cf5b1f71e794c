/*
 * Check-only request that never prompts the user and never calls the rationale handler. start()
 * removes unsupported permissions, then asks a BasicChecker on a BackgroundTask which ones are not
 * granted. If none are missing, onGranted gets the whole requested list; otherwise onDenied gets
 * only the missing ones.
 */
package app.permission;

import app.checker.BasicChecker;
import app.checker.Checker;
import app.source.PermissionHost;
import app.task.BackgroundTask;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <B>主要功能：</B>{@link PermissionRequest2}的检查实现类<br>
 */
class CheckPermissionRequest extends BasePermissionRequest {

    private static final Checker permissionChecker = new BasicChecker();

    private List<String> permissions;

    /**
     * Kept as its own field because the base class's host field is private.
     */
    private PermissionHost host;

    CheckPermissionRequest(PermissionHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public PermissionRequest2 permissions(
            @NonNull String... permissions) {
        // Each call replaces the earlier list, and start() must come after this because
        // removeUnsupported reads it.
        List<String> list = this.permissions = new ArrayList<>();
        list.addAll(Arrays.asList(permissions));
        return this;
    }

    @Override
    public void start() {
        permissions = removeUnsupported(permissions);

        new BackgroundTask<List<String>>(host.getContext()) {
            @Override
            protected List<String> doInBackground(Void... params) {
                return getNotGranted(permissionChecker, host, permissions);
            }

            @Override
            protected void onFinish(List<String> result) {
                if (result.isEmpty()) {
                    notifyGranted(permissions);
                } else {
                    notifyDenied(result);
                }
            }
        }.executeTask();
    }
}
