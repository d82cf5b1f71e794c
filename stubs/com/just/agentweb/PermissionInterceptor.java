// Stands in for AgentWeb's PermissionInterceptor: asked before a page is given a permission.
package com.just.agentweb;

public interface PermissionInterceptor {
    /** Returns true to refuse the permissions to the page. */
    boolean intercept(String url, String[] permissions, String action);
}
