/*
 * Gives tests an ActionListener that stores each request and each action name it is handed, and
 * does nothing else.
 */
package dynamic.render.engine.core.animation;

import com.alvivel.effect.core.trigger.ActionConfig;
import dynamic.render.engine.core.component.AnimationContext;

import java.util.ArrayList;
import java.util.List;

/** Test helper: an ActionListener that keeps what reaches it. */
public class RecordingListener implements ActionListener {
    public final List<AnimationRequest> requests = new ArrayList<>();
    public final List<String> actions = new ArrayList<>();

    @Override
    public void request(AnimationRequest request, ResponseCallback callback, CompletionListener listener) {
        // Only the request is kept: the callback and listener are never invoked.
        requests.add(request);
    }

    @Override
    public void onAction(AnimationContext animationContext, String action, ActionConfig.ActionSpec actionSpec) {
        // Only the action name is kept; the context and spec are dropped.
        actions.add(action);
    }
}
