/*
 * Fires one action after a delay taken from the request's action data and resolved against the
 * animation context's data. start() posts message 1001 to a main-looper handler; when it arrives,
 * handleMessage either builds and runs an animation set on the node named by nodeId or hands the
 * request to the listener. The listener is read only when the message arrives, so setListener may
 * be called after start() as long as it comes before the delay elapses.
 */
package app.sdk.render.dynamic.animation.trigger;

import app.sdk.render.dynamic.util.CallbackHandler;
import dynamic.render.engine.core.animation.ActionListener;
import dynamic.render.engine.core.animation.AnimationRequest;
import dynamic.render.engine.core.animation.AnimationSet;
import dynamic.render.engine.core.animation.AnimatorRunner;
import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.expression.ExpressionResolver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONObject;

public class DelayedTrigger implements CallbackHandler.MessageCallback {
    private Context context;

    private AnimationRequest request;
    private AnimationContext animContext;

    private ActionListener listener;

    /**
     * Main looper, so the delayed action, including the animation start, runs on the UI thread.
     */
    private Handler handler = new CallbackHandler(Looper.getMainLooper(), this);

    private int delay;


    public DelayedTrigger(Context context, AnimationRequest request, AnimationContext animContext) {
        this.context = context;
        this.request = request;

        this.animContext = animContext;
    }

    public void start() {
        if (null == request) {
            return;
        }

        JSONObject properties = request.getActionData();

        // A missing "delay" key gives an empty string, which parseInt rejects, so the exception is
        // printed and nothing is scheduled.
        String value = ExpressionResolver.resolve(properties.optString("delay"), animContext.getData());
        try {
            this.delay = Integer.parseInt(value);
            handler.sendEmptyMessageDelayed(1001, this.delay);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            JSONObject properties = this.request.getActionData();
            String type = properties.optString("type");
            // For "onAnimation" the target is looked up from the root context by nodeId, not taken
            // from animContext itself.
            if (TextUtils.equals("onAnimation", type)) {
                String nodeId = properties.optString("nodeId");
                AnimationContext targetContext = this.animContext.getRoot(this.animContext).findByNodeId(nodeId);

                AnimationSet animationSet = AnimationSet.fromJson(properties.optJSONObject("animatorSet"), targetContext);
                AnimatorRunner animatorRunner = new AnimatorRunner(targetContext.getView(), animationSet);
                animatorRunner.start();
            } else if (listener != null) {
                listener.onAction(request, this.animContext, this.animContext);
            }
            // Clears any other pending 1001; if start() ran twice, the first message to arrive
            // cancels the second, so the action fires once.
            handler.removeMessages(1001);
        }
    }
}
