package com.alvivel.effect.core.trigger;

/**
 * Action的配置
 */
public class ActionConfig {

    public static class ActionSpec {
    }
}
