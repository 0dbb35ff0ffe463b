// Stand-in for the ad SDK's workflow task (com.bytedance.sdk.component.no.dq.dq): its node is the request's
// type with the config's entries as parameters; running it runs the worker.
package com.bytedance.sdk.component.no.dq;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class dq {
    private final String type;
    private final com.bytedance.sdk.component.no.ox.dq meta;

    dq(String type, JSONObject config) {
        this.type = type;
        Map<String, String> params = new HashMap<>();
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, config.optString(key));
        }
        this.meta = new com.bytedance.sdk.component.no.ox.dq(type, params);
    }

    /** The workflow's type, the key of its worker manager. */
    public String p() {
        return type;
    }

    /** The node this task runs. */
    public com.bytedance.sdk.component.no.ox.dq mn() {
        return meta;
    }

    public void dq(com.bytedance.sdk.component.no.p.d worker) {
        worker.dq();
    }
}
