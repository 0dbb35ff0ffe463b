/*
 * Receives the trigger string that BindingData.fire hands each callback.
 */
package com.alvivel.effect.core.trigger;

/**
 * 绑定的事件触发时的回调
 */
public interface ActionCallback {
    void onCallback(String trigger);
}
