// Stands in for AgentWebX5's DefaultWebClient: only its OpenOtherPageWays, how links to other apps are handled.
package com.just.agentwebX5;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
