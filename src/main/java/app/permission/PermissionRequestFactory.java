/*
 * RequestFactory that creates check-only requests, which report the current grant state without
 * prompting the user.
 */
package app.permission;

import app.source.PermissionHost;

public class PermissionRequestFactory implements QuesTypeHelper.RequestFactory {
    @Override
    public PermissionRequest2 create(PermissionHost host) {
        return new CheckPermissionRequest(host);
    }
}
