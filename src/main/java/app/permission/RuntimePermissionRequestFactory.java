/*
 * RequestFactory that produces requests which may prompt the user and then verify the result,
 * unlike the check-only requests from PermissionRequestFactory.
 */
package app.permission;

import app.source.PermissionHost;

public class RuntimePermissionRequestFactory implements QuesTypeHelper.RequestFactory {
    @Override
    public PermissionRequest2 create(PermissionHost host) {
        return new RuntimePermissionRequest(host);
    }
}
