// Stands in for AgentWebX5's PermissionInterceptor: asked before a page is granted a
// permission; true means the interceptor handled it and the request is refused.
package com.just.agentwebX5;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
