/*
 * Links an action to a binding so it fires only when an animation stage actually raises the bound
 * event. execute looks up the binding for actionId in the context's BindingRegistry and subscribes
 * itself via bind, or registers an empty BindingData under that id when none exists; onCallback
 * forwards to the listener.
 */
package com.alvivel.effect.core.trigger.action;

import com.alvivel.effect.core.trigger.ActionBinding;
import com.alvivel.effect.core.trigger.ActionCallback;
import com.alvivel.effect.core.trigger.BindingData;
import com.alvivel.effect.core.trigger.BindingRegistry;

import android.content.Context;

/**
 * 自定义触发器绑定事与事件绑定，
 * 只有动效的某个阶段实际触发了绑定事件才能触发响应源设置的事件。
 */
public class CustomAction extends BaseAction implements ActionCallback {

    private ActionBinding binding;

    public CustomAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... objs) {
        //获取当前Action绑定的事件管理器
        BindingRegistry bindingRegistry = animationContext.getBindingRegistry();
        if (bindingRegistry != null) {
            //根据ID获取动效阶段收集到的绑定关系数据
            binding = bindingRegistry.getBinding(actionId);
            if (binding != null) {
                //将自身注册为绑定回调
                binding.bind(this);
            } else {
                //尚无绑定数据时登记一份空数据
                bindingRegistry.register(actionId, new BindingData());
            }
        }
        return false;
    }

    @Override
    public void onCallback(String trigger) {
        //绑定事件触发时通知监听者
        listener.onAction(animationContext, actionId, spec);
    }

}
