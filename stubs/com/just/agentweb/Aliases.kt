// Stands in for AgentWeb's obfuscated names: r_2 IAgentWebSettings, a_2 AbsAgentWebSettings,
// h0_2 MiddlewareWebChromeBase, j0_2 PermissionInterceptor.
package com.just.agentweb

typealias r_2<T> = IAgentWebSettings<T>

typealias a_2 = AbsAgentWebSettings

typealias h0_2 = MiddlewareWebChromeBase

typealias j0_2 = PermissionInterceptor
