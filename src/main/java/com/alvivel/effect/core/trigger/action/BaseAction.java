/*
 * Base for trigger actions that turn an input (a touch event, a timer, a bound stage event) into a
 * call on an ActionListener. ActionFactory parses the action JSON into an ActionConfig, builds a
 * CustomAction for type "custom" or takes a creator from ActionRegistry otherwise, then calls
 * setAnimationContext, setConfig and init in that order. init copies the spec's id, type and
 * params into fields that subclasses read in execute, and subclasses pass animationContext,
 * actionId and spec to the listener when they fire.
 */
package com.alvivel.effect.core.trigger.action;

import com.alvivel.effect.core.trigger.ActionConfig;
import com.alvivel.effect.core.trigger.ActionCreator;
import com.alvivel.effect.core.trigger.ActionRegistry;
import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.animation.ActionListener;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAction {

    //当BaseAction类作为动效Action的响应源时的ID
    protected String actionId;

    protected String actionType;

    /**
     * Key/value settings filled by init; subclasses read entries such as "loop", "duration",
     * "direction" and "distance" and must allow it to be null.
     */
    protected Map<String, String> params;

    //触发动效Action时的回调
    protected ActionListener listener;

    protected Context context;

    //实例化BaseAction的动效
    protected AnimationContext animationContext;

    //实例化BaseAction的配置
    protected ActionConfig config;

    /**
     * Filled by init and handed unchanged to listener.onAction whenever a subclass fires.
     */
    protected ActionConfig.ActionSpec spec;

    public BaseAction(Context context) {
        this.context = context;
    }

    public void setAnimationContext(AnimationContext animationContext) {
        this.animationContext = animationContext;
    }

    /**
     * 初始化Action数据
     */
    public void init() {
        this.spec = config.getSpec();
        if (null == config) {
            return;
        }

        spec = config.getSpec();
        // With no spec, params, actionId and actionType stay null on a fresh action.
        if (null == spec) {
            return;
        }

        this.params = spec.getParams();
        this.actionId = spec.getId();
        this.actionType = spec.getType();
    }

    public void setConfig(ActionConfig config) {
        this.config = config;
    }

    /**
     * 注册触发事件的回调
     * @param listener 事件触发时的回调
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public String getActionId() {
        return this.actionId;
    }

    /**
     * 生成事件
     * @param objs 触发参数，如MotionEvent
     * @return 处理结果
     */
    public abstract boolean execute(Object... objs);

    /**
     * Action的工厂方法
     */
    public static class ActionFactory {

        /**
         * Returns null when animationContext or actionJson is null, when parsing yields no config
         * or spec, or when no creator is registered for the type; context is not checked.
         */
        public static BaseAction create(Context context, AnimationContext animationContext, JSONObject actionJson, JSONObject trigger) {
            if (null == animationContext || null == actionJson) {
                return null;
            }

            ActionConfig config = ActionConfig.parse(actionJson, trigger);
            if (null == config) {
                return null;
            }

            ActionConfig.ActionSpec spec = config.getSpec();
            if (null == spec) {
                return null;
            }

            //自定义响应与其他Action类型不同，需手动实现自己的逻辑
            if (TextUtils.equals(spec.getType(), "custom")) {
                BaseAction action = new CustomAction(context);

                action.setAnimationContext(animationContext);
                action.setConfig(config);
                action.init();

                return action;
            } else {
                ActionCreator creator = ActionRegistry.getCreator(spec.getType());

                if (null == creator) {
                    return null;
                }

                BaseAction action = null;

                action = creator.create(context);
                // setConfig must come before init, which reads config; the listener is not set
                // here, so the caller must call setListener before the action fires.
                action.setAnimationContext(animationContext);
                action.setConfig(config);
                action.init();

                return action;
            }
        }
    }

}
