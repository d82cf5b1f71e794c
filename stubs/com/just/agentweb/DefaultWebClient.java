// Stands in for AgentWeb's DefaultWebClient: only its OpenOtherPageWays setting is used.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
