// Stands in for AgentWebX5's PermissionInterceptor (obfuscated f0_2): asked before a page is granted a
// permission; true means the interceptor handled it and the request is refused.
package com.just.agentwebX5;

public interface f0_2 {
    boolean intercept(String url, String[] permissions, String action);
}
