// Stands in for AgentWeb's obfuscated class c: a() is AgentWebConfig.clearDiskCache.
package com.just.agentweb;

import android.content.Context;

public class c {
    public static void a(Context context) {
        AgentWebConfig.clearDiskCache(context);
    }
}
