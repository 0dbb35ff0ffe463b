/*
 * BindingData implements this by keeping each bound callback for fire.
 */
package com.alvivel.effect.core.trigger;

/**
 * 可以绑定回调的事件
 */
public interface ActionBinding {
    void bind(ActionCallback callback);
}
