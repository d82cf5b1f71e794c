// Stands in for XXPermissions' result callback (OnPermissionCallback) under the name the tree uses.
package callback;

import java.util.List;

public interface PermissionResultCallback {
    /** permissions: those granted; allGranted: every asked permission was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: those denied; never: one of them is denied for good (no rationale may be shown). */
    void onDenied(List<String> permissions, boolean never);
}
