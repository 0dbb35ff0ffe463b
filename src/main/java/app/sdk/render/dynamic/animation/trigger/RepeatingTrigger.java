package app.sdk.render.dynamic.animation.trigger;

import app.sdk.render.dynamic.util.CallbackHandler;
import app.sdk.render.dynamic.animation.ActionListener;
import app.sdk.render.dynamic.animation.AnimationRequest;
import app.sdk.render.dynamic.model.AnimationContext;
import app.sdk.render.dynamic.expression.ExpressionEvaluator;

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

        JSONObject properties = request.getProperties();
        String value = ExpressionEvaluator.evaluate(properties.optString("interval", "8000"), animContext.getVariables());

        try {
            this.interval = Integer.parseInt(value);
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

            if (this.repeat) {
                handler.sendEmptyMessageDelayed(1001, this.interval);
            } else {
                handler.removeMessages(1001);
            }
        }
    }
}
