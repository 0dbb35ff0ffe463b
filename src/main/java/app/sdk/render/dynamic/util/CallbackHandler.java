/*
 * An Android Handler tied to the given Looper that passes every message it receives to one
 * callback, so that callback runs on the Looper's thread instead of the sender's.
 */
package app.sdk.render.dynamic.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把消息交给回调处理的Handler
 */
public class CallbackHandler extends Handler {

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    private final MessageCallback callback;

    public CallbackHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}
