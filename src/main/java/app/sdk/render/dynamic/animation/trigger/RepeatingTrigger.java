/*
 * Calls the listener after an interval resolved from the request's action data, and again after
 * each further interval when "repeat" is true. start() posts message 1001 to a main-looper
 * handler; handleMessage notifies the listener, then either re-posts the same message or clears
 * pending ones.
 */
package app.sdk.render.dynamic.animation.trigger;

import app.sdk.render.dynamic.util.CallbackHandler;
import dynamic.render.engine.core.animation.ActionListener;
import dynamic.render.engine.core.animation.AnimationRequest;
import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.expression.ExpressionResolver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

public class RepeatingTrigger implements CallbackHandler.MessageCallback {

    private Context context;

    private AnimationRequest request;
    private AnimationContext animContext;

    private ActionListener listener;

    private Handler handler = new CallbackHandler(Looper.getMainLooper(), this);

    private boolean repeat;
    private int interval;

    public RepeatingTrigger(Context context, AnimationRequest request, AnimationContext animContext) {
        this.context = context;
        this.request = request;
        this.animContext = animContext;
    }

    public void start() {
        if (null == request) {
            return;
        }

        JSONObject properties = request.getActionData();
        // Without an "interval" key the text "8000" is resolved, which the handler treats as
        // milliseconds.
        String value = ExpressionResolver.resolve(properties.optString("interval", "8000"), animContext.getData());

        try {
            this.interval = Integer.parseInt(value);
            // Read only after the interval parses, so a bad interval leaves repeat false and
            // nothing posted.
            this.repeat = properties.optBoolean("repeat");
            handler.sendEmptyMessageDelayed(1001, this.interval);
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
            if (listener != null) {
                this.listener.onAction(this.request, this.animContext, this.animContext);
            }

            // Each message schedules the next one, giving one listener call per interval, e.g.
            // every 8000 ms with the default.
            if (this.repeat) {
                handler.sendEmptyMessageDelayed(1001, this.interval);
            } else {
                handler.removeMessages(1001);
            }
        }
    }
}
