/*
 * Maps ids to BindingData; register replaces any earlier entry for the same id, and getBinding
 * returns null for an unknown id.
 */
package com.alvivel.effect.core.trigger;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次渲染中动效阶段与Action之间的绑定关系，按ID登记
 */
public class BindingRegistry {
    private final Map<String, BindingData> bindings = new HashMap<>();

    public void register(String id, BindingData data) {
        bindings.put(id, data);
    }

    public ActionBinding getBinding(String id) {
        return bindings.get(id);
    }
}
