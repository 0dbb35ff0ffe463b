// Stand-in for the ad SDK's workflow node (com.bytedance.sdk.component.no.ox.dq): an action and its parameters.
package com.bytedance.sdk.component.no.ox;

import java.util.Map;

public class dq {
    private final String action;
    private final Map<String, String> params;

    public dq(String action, Map<String, String> params) {
        this.action = action;
        this.params = params;
    }

    public String dq() {
        return action;
    }

    public Map<String, String> ox() {
        return params;
    }
}
