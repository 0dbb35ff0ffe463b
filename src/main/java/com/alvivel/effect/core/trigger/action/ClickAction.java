/*
 * Recognises a tap from a stream of touch events and reports it to the listener. ACTION_DOWN
 * stores raw screen coordinates, an ACTION_MOVE 15 pixels or more away on either axis marks the
 * gesture as moved, and ACTION_UP fires the listener only when neither the moved flag nor the
 * release position passes that threshold.
 */
package com.alvivel.effect.core.trigger.action;

import dynamic.render.engine.core.component.AnimationContext;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 响应点击事件。
 */
public class ClickAction extends BaseAction {

    private boolean moved;

    private float downX;

    private float downY;

    public ClickAction(Context context) {
        super(context);
    }

    /**
     * Example: down at (100, 200) and up at (110, 212) differ by 10 and 12, both under 15, so the
     * listener fires; a move to (100, 216) differs by 16, sets moved, and the next up returns
     * false.
     */
    public boolean handleTouch(AnimationContext animationContext, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手势按下时记录坐标
                downX = event.getRawX();
                downY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();

                /**
                 * 水平方向或竖直方向距离不小于15像素时判定为发生移动
                 **/
                if (Math.abs(moveX - downX) >= 15 || Math.abs(moveY - downY) >= 15) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    downX = 0;
                    downY = 0;
                    return false;
                }

                float upX = event.getRawX();
                float upY = event.getRawY();
                // A release 15 pixels or more away is not a tap even without a recorded move; it
                // returns true without calling the listener.
                if (Math.abs(upX - downX) >= 15 || Math.abs(upY - downY) >= 15) {
                    moved = false;
                    return true;
                }
                //设置了监听时响应点击事件
                if (null != listener) {
                    listener.onAction(animationContext, actionId, spec);
                    downX = 0;
                    downY = 0;
                    return true;
                }
                break;
        }

        // Down, move, cancel and an up with no listener all end here.
        return true;
    }

    @Override
    public boolean execute(Object... objs) {
        if (objs == null || objs.length <= 0) {
            return false;
        }

        MotionEvent event = (MotionEvent) objs[0];
        return handleTouch(animationContext, event);
    }
}
