/*
 * Runtime request that may prompt the user. start() removes unsupported permissions and uses
 * GrantChecker to find those not granted. If any need a rationale, it passes them to the rationale
 * handler with itself as executor; otherwise execute() passes the not-granted list and this object
 * to an a_2 request submitted through e_2.b(). d() runs when the request finishes, when it is
 * cancelled, or when nothing was missing. It rechecks every permission with VerifyChecker in the
 * background and reports granted or denied.
 */
package app.permission;

import app.checker.Checker;
import app.checker.GrantChecker;
import app.checker.VerifyChecker;
import app.permissionkit.PermissionExecutor;
import app.source.PermissionHost;
import app.task.BackgroundTask;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.bridge.a_2;
import com.yanzhenjie.permission.bridge.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class RuntimePermissionRequest extends BasePermissionRequest
        implements PermissionExecutor, a_2.a_3 {

    private static final Checker grantChecker = new GrantChecker();
    private static final Checker settingsChecker = new VerifyChecker();

    private List<String> permissions;
    /**
     * Set in start() and read by execute(), so execute() must not run before start().
     */
    private List<String> notGranted;

    private PermissionHost host;

    RuntimePermissionRequest(PermissionHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public PermissionRequest2 permissions(
            @NonNull String... permissions) {
        List<String> list = this.permissions = new ArrayList<>();
        list.addAll(Arrays.asList(permissions));
        return this;
    }

    @Override
    public void cancel() {
        // Cancelling does not end silently: it runs the same recheck as a finished request, so a
        // listener still gets a result.
        d();
    }

    /**
     * 请求结束后回调，重新检查权限并通知结果
     */
    @Override
    public void d() {
        new BackgroundTask<List<String>>(host.getContext()) {
            @Override
            protected List<String> doInBackground(Void... params) {
                // Rechecks the full requested list, not only notGranted, using VerifyChecker
                // rather than the GrantChecker used in start().
                return getNotGranted(settingsChecker, host, permissions);
            }

            @Override
            protected void onFinish(List<String> result) {
                if (result.isEmpty()) {
                    // On success the whole requested list is reported, for example [CAMERA,
                    // RECORD_AUDIO]; otherwise only those still missing.
                    notifyGranted(permissions);
                } else {
                    notifyDenied(result);
                }
            }
        }.executeTask();
    }

    @Override
    public void execute() {

        a_2 request = new a_2(host);

        request.g(2);

        request.f(notGranted);

        request.e(this);

        e_2.b().a(request);
    }

    @Override
    public void start() {
        permissions = removeUnsupported(permissions);

        // Runs on the calling thread, unlike the recheck in d(), which uses a BackgroundTask.
        notGranted = getNotGranted(grantChecker, host, permissions);

        if (notGranted.size() > 0) {
            List<String> deniedAndNeverAskPermissions = getRationaleList(
                    host, notGranted);
            if (deniedAndNeverAskPermissions.size() > 0) {
                showRationale(deniedAndNeverAskPermissions, this);
            } else {
                execute();
            }
        } else {
            // Nothing is missing, so there is no prompt, but the verification recheck still runs
            // before any listener is notified.
            d();
        }
    }
}
