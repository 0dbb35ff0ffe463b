/*
 * Fires the listener repeatedly on a timer. execute reads "loop" and "duration" from params and
 * posts message 1001 after duration milliseconds to a handler on the main looper with this object
 * as its callback; handleMessage fires and reposts until the count runs out.
 */
package com.alvivel.effect.core.trigger.action;

import app.sdk.render.dynamic.util.CallbackHandler;
import dynamic.render.engine.core.util.NumberUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 固定间隔事件是用来根据特定时长或次数触发动画中动作时使用。
 */
public class LoopAction extends BaseAction implements CallbackHandler.MessageCallback {

    private int duration;

    private int loopCount;

    private Handler handler;

    //剩余触发次数，小于0表示无限循环
    private int remaining = 0;

    public LoopAction(Context context) {
        super(context);
        this.duration = 0;
        this.handler = new CallbackHandler(Looper.getMainLooper(), this);
        this.remaining = 0;
    }

    @Override
    public boolean execute(Object... objs) {
        if (null != params) {
            loopCount = NumberUtils.parseInt(params.get("loop"), 0);
            if (loopCount <= 0) {
                //未设置次数时无限循环
                remaining = -1;
            } else {
                remaining = loopCount;
            }
            duration = NumberUtils.parseInt(params.get("duration"), 0);
        }

        // Each call posts a new message without removing pending ones, so a second execute starts
        // another chain.
        handler.sendEmptyMessageDelayed(1001, duration);

        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                // Example with loop 3: remaining goes 3 to 2, 2 to 1, 1 to 0, so the listener
                // fires three times; with loop 0 it starts at -1 and stays negative, repeating
                // without end. A duration of 0 stops after the first firing.
                listener.onAction(animationContext, actionId, spec);
                remaining--;

                if (remaining < 0 && duration != 0) {
                    handler.sendEmptyMessageDelayed(1001, duration);
                } else if (remaining > 0 && duration != 0) {
                    handler.sendEmptyMessageDelayed(1001, duration);
                } else {
                    handler.removeMessages(1001);
                }

                break;
            }
        }
    }
}
