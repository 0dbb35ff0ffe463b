/*
 * Maps an action type string from configuration to the creator that builds it. The table is filled
 * once in the static block and only read afterwards.
 */
package com.alvivel.effect.core.trigger;

import com.alvivel.effect.core.trigger.action.ClickAction;
import com.alvivel.effect.core.trigger.action.LoopAction;
import com.alvivel.effect.core.trigger.action.SwipeAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 按配置中的类型查找Action的创建者
 */
public class ActionRegistry {
    private static final Map<String, ActionCreator> CREATORS = new HashMap<>();

    static {
        // Constructor references act as creators, so each of these action classes has a
        // constructor taking a Context.
        CREATORS.put("click", ClickAction::new);
        CREATORS.put("swipe", SwipeAction::new);
        CREATORS.put("loop", LoopAction::new);
    }

    /**
     * An unknown id gives null. Lookup is case-sensitive, so "Click" finds nothing.
     */
    public static ActionCreator getCreator(String id) {
        return CREATORS.get(id);
    }
}
