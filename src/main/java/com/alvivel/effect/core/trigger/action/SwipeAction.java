/*
 * Detects a swipe between touch-down and release and fires the listener when it covers at least a
 * minimum distance in a configured direction. execute reloads "direction" (empty means "all") and
 * "distance" from params on every event, then handleTouch stores the ACTION_DOWN position and
 * measures travel on ACTION_UP or ACTION_CANCEL using view-relative coordinates.
 */
package com.alvivel.effect.core.trigger.action;

import dynamic.render.engine.core.util.NumberUtils;
import sdk.ui.view.animation.util.DensityUtils;
import dynamic.render.engine.core.component.AnimationContext;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

/**
 * 响应滑动手势。
 */
public class SwipeAction extends BaseAction {

    private float startX;

    private float startY;

    //最小滑动距离，为0时抬起即触发，不判断方向
    private int distance = 0;

    /**
     * Applies only when params is null; any unrecognised value is handled like "all".
     */
    private String direction = "up";

    public SwipeAction(Context context) {
        super(context);
    }

    private boolean handleTouch(AnimationContext animationContext, MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();

                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moveX = event.getX();
                float moveY = event.getY();

                if (distance == 0) {
                    if (null != listener) {
                        listener.onAction(animationContext, actionId, spec);
                        return true;
                    }
                }

                // Distance is compared against the values DensityUtils.pxToDp returns, not raw
                // pixels.
                int deltaX = DensityUtils.pxToDp(context, moveX - startX);
                int deltaY = DensityUtils.pxToDp(context, moveY - startY);

                int offset = 0;
                // Screen y grows downward, so "up" negates deltaY and "left" negates deltaX.
                // Example: deltaX 30, deltaY -40 gives 40 for "up", -30 for "left" and 50 for
                // "all".
                switch (direction) {
                    case "up":
                        offset = -deltaY;
                        break;
                    case "down":
                        offset = deltaY;
                        break;
                    case "left":
                        offset = -deltaX;
                        break;
                    case "right":
                        offset = deltaX;
                        break;
                    case "all":
                    default:
                        offset = (int) Math.abs(Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2)));
                        break;
                }

                // A short swipe or one in the opposite direction returns false without firing.
                if (offset < distance) {
                    return false;
                }

                if (null != listener) {
                    startX = 0;
                    startY = 0;
                    listener.onAction(animationContext, actionId, spec);
                    return true;
                }
        }
        // ACTION_MOVE, other events and a qualifying swipe with no listener end here.
        return true;
    }

    @Override
    public boolean execute(Object... objs) {
        if (objs == null || objs.length <= 0) {
            return false;
        }

        if (null != params) {
            this.direction = TextUtils.isEmpty(params.get("direction")) ? "all" : params.get("direction");
            this.distance = NumberUtils.parseInt(params.get("distance"), 0);
        }

        MotionEvent event = (MotionEvent) objs[0];
        return handleTouch(animationContext, event);
    }

}
