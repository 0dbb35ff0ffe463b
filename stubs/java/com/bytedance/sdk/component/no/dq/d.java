// Stand-in for the ad SDK's workflow (com.bytedance.sdk.component.no.dq.d), built by AnimationDispatcher's
// async path: running it hands one task for the request's type to the listener, at once.
package com.bytedance.sdk.component.no.dq;

import com.bytedance.sdk.component.no.p.ox;

import org.json.JSONObject;

public class d {
    private final String type;
    private final JSONObject config;
    private final ox listener;

    private d(String type, JSONObject config, ox listener) {
        this.type = type;
        this.config = config;
        this.listener = listener;
    }

    public void dq() {
        listener.dq(new com.bytedance.sdk.component.no.dq.dq(type, config));
    }

    /** Builder: the type, the config, the listener. */
    public static class dq {
        private final String type;
        private JSONObject config;
        private ox listener;

        public dq(String type) {
            this.type = type;
        }

        public dq d(JSONObject config) {
            this.config = config;
            return this;
        }

        public dq dq(ox listener) {
            this.listener = listener;
            return this;
        }

        public d dq() {
            return new d(type, config, listener);
        }
    }
}
