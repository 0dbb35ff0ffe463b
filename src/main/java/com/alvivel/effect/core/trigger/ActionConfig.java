/*
 * Reads one action JSON object into an ActionSpec holding its id, type and parameter map, with
 * each parameter value taken as a string. parse is the only place that sets the spec, so a config
 * built with the constructor returns null from getSpec.
 */
package com.alvivel.effect.core.trigger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Action的配置：{"id": 响应源ID, "type": 类型("custom"为自定义), "params": {名称: 值}}
 */
public class ActionConfig {
    private ActionSpec spec;

    /**
     * @param json    Action的配置
     * @param trigger Action所属的触发器
     */
    public static ActionConfig parse(JSONObject json, JSONObject trigger) {
        Map<String, String> params = new HashMap<>();
        // A missing params entry, or one that is not an object, leaves the map empty rather than
        // null.
        JSONObject paramsJson = json.optJSONObject("params");
        if (paramsJson != null) {
            Iterator<String> keys = paramsJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into text, so {"n": 3} is stored as "3".
                params.put(key, paramsJson.optString(key));
            }
        }
        ActionConfig config = new ActionConfig();
        // A missing id or type comes back from optString as an empty string, not null.
        config.spec = new ActionSpec(json.optString("id"), json.optString("type"), params);
        return config;
    }

    public ActionSpec getSpec() {
        return spec;
    }

    /**
     * Stores the values as given; getParams returns the same map instance, so changes made through
     * it show up in the spec.
     */
    public static class ActionSpec {
        private final String id;
        private final String type;
        private final Map<String, String> params;

        public ActionSpec(String id, String type, Map<String, String> params) {
            this.id = id;
            this.type = type;
            this.params = params;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
