/*
 * Fires the request's action when a press is released without the finger having strayed 15 px or
 * more from the press point on either axis. onTouch records the press on ACTION_DOWN, flags travel
 * on ACTION_MOVE, and decides on ACTION_UP; the flag is cleared on release or cancel.
 */
package app.sdk.render.dynamic.animation.trigger;

import dynamic.render.engine.core.animation.ActionListener;
import dynamic.render.engine.core.animation.AnimationRequest;
import dynamic.render.engine.core.component.AnimationContext;

import android.content.Context;
import android.view.MotionEvent;

public class TapDetector {

    private Context context;

    private AnimationRequest request;

    private float downX;
    private float downY;

    /**
     * Set by any move that exceeds the tolerance, so a drag that returns to its start still does
     * not count as a tap.
     */
    private boolean moved;

    public TapDetector(Context context, AnimationRequest request) {
        this.context = context;
        this.request = request;
    }

    public boolean onTouch(ActionListener listener, AnimationContext animContext, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                // Tolerance is 15 raw pixels on either axis, checked separately, not as a
                // distance.
                if (Math.abs(currentX - downX) >= 15 || Math.abs(currentY - downY) >= 15) {
                    this.moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release after a drag reports not handled and clears the flag for the next
                // gesture.
                if (this.moved) {
                    this.moved = false;
                    return false;
                }
                currentX = event.getX();
                currentY = event.getY();

                // A release far from the press with no move events in between is consumed without
                // firing.
                if (Math.abs(currentX - downX) >= 15 || Math.abs(currentY - downY) >= 15) {
                    this.moved = false;
                    return true;
                }

                if (listener != null) {
                    listener.onAction(request, animContext, animContext);
                }

                return true;

            case MotionEvent.ACTION_CANCEL:
                this.moved = false;
                break;
        }
        return true;
    }
}
