/*
 * Keeps callbacks in the order they were bound and, on fire, passes the trigger string to each in
 * that order.
 */
package com.alvivel.effect.core.trigger;

import java.util.ArrayList;
import java.util.List;

/**
 * 动效阶段登记的一个事件与绑定在它上的回调
 */
public class BindingData implements ActionBinding {
    private final List<ActionCallback> callbacks = new ArrayList<>();

    @Override
    public void bind(ActionCallback callback) {
        // Duplicates are kept, so a callback bound twice runs twice per fire.
        callbacks.add(callback);
    }

    /**
     * 事件发生，通知绑定的回调
     */
    public void fire(String trigger) {
        for (ActionCallback callback : callbacks) {
            callback.onCallback(trigger);
        }
    }
}
