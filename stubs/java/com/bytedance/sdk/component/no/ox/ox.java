// Stand-in for the ad SDK's worker manager (com.bytedance.sdk.component.no.ox.ox): the nodes that follow a node
// on a click (dq) or on disappearing (d). The stand-in's workflows have one node, so none follow.
package com.bytedance.sdk.component.no.ox;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ox {

    public List<dq> dq(dq meta, JSONObject data, Map<String, Object> extra) {
        return Collections.emptyList();
    }

    public List<dq> d(dq meta, JSONObject data, Map<String, Object> extra) {
        return Collections.emptyList();
    }
}
