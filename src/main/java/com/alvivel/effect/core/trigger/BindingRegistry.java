package com.alvivel.effect.core.trigger;

/**
 * 一次渲染中动效阶段与Action之间的绑定关系
 */
public class BindingRegistry {
}
