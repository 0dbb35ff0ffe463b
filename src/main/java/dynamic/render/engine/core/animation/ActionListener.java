/*
 * Receives animation requests and action events from the render engine. Triggers call the
 * three-argument onAction, which records the originating widget on the request and forwards it to
 * request with no response callback and no completion listener. Implementations of request must
 * therefore accept null for both.
 */
package dynamic.render.engine.core.animation;

import com.alvivel.effect.core.trigger.ActionConfig;
import dynamic.render.engine.core.component.AnimationContext;

/**
 * 动效请求与Action事件的监听者
 */
public interface ActionListener {

    void request(AnimationRequest request, ResponseCallback callback, CompletionListener listener);

    void onAction(AnimationContext animationContext, String action, ActionConfig.ActionSpec actionSpec);

    /**
     * 触发器发起的请求：带上发起的控件后交给request
     */
    default void onAction(AnimationRequest request, AnimationContext source, AnimationContext target) {
        request.setContext(source);
        request(request, null, null);
    }
}
