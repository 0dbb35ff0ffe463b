/*
 * Turns a touch sequence into an action: on release (or a cancel after a recorded press) it
 * compares the finger's travel with a dp threshold and direction from the request's action data. A
 * short tap can instead fire a second request, and a zero threshold fires the main request on any
 * release. Callers feed every MotionEvent to onTouch; the press position is kept between calls and
 * cleared after each decision.
 */
package app.sdk.render.dynamic.animation.trigger;

import sdk.ui.view.animation.util.DensityUtils;
import dynamic.render.engine.core.animation.ActionListener;
import dynamic.render.engine.core.animation.AnimationRequest;
import dynamic.render.engine.core.component.AnimationContext;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

public class SlideDetector {
    private Context context;
    private AnimationRequest request;
    private AnimationRequest secondRequest;

    /**
     * Float.MIN_VALUE marks that no ACTION_DOWN has been recorded since the last reset.
     */
    private float downX = Float.MIN_VALUE;
    private float downY = Float.MIN_VALUE;

    private int threshold;
    private String direction;
    private boolean tapOpensSecond;

    public SlideDetector(Context context, AnimationRequest request, boolean tapOpensSecond) {
        this.threshold = 0;

        this.context = context;
        this.request = request;
        this.tapOpensSecond = tapOpensSecond;

        readConfig();
    }

    private void readConfig() {
        if (null == request) {
            return;
        }

        // Threshold in dp; a missing key gives 0, which makes any release fire the primary
        // request.
        this.threshold = this.request.getActionData().optInt("slideThreshold");
        this.direction = this.request.getActionData().optString("slideDirection");
    }

    public boolean onTouch(ActionListener listener, AnimationContext animContext, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            // A cancel with no recorded press is ignored; otherwise it falls through and is judged
            // like a release.
            case MotionEvent.ACTION_CANCEL:
                if (downX == Float.MIN_VALUE || downY == Float.MIN_VALUE) {
                    return false;
                }
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();

                // Tap tolerance is in raw pixels, unlike the dp threshold below.
                float tapOffsetX = 10;
                float tapOffsetY = 10;

                // Only a release within 10 px of the press on both axes counts as a tap; the
                // constructor without secondRequest leaves it null.
                if (this.tapOpensSecond) {
                    if (Math.abs(currentX - downX) <= tapOffsetX && Math.abs(currentY - downY) <= tapOffsetY) {
                        if (listener != null) {
                            reset();
                            listener.onAction(secondRequest, animContext, animContext);
                            return true;
                        }
                    }
                }


                // If the listener is null these branches fall through to the distance check
                // instead of returning.
                if (threshold == 0) {
                    if (listener != null) {
                        reset();
                        listener.onAction(request, animContext, animContext);
                        return true;
                    }
                }

                // Deltas in dp, so the threshold works the same across screen densities.
                int diffX = DensityUtils.pxToDp(context, currentX - downX);
                int diffY = DensityUtils.pxToDp(context, currentY - downY);

                // Screen y grows downward, so "up" negates diffY: diffY of -200 dp gives offset
                // 200.
                int offset = 0;
                if (TextUtils.equals(this.direction, "up")) {
                    offset = -diffY;
                } else if (TextUtils.equals(this.direction, "down")) {
                    offset = diffY;
                } else if (TextUtils.equals(this.direction, "left")) {
                    offset = -diffX;
                } else if (TextUtils.equals(this.direction, "right")) {
                    offset = diffX;
                } else {
                    // Any other direction uses straight-line distance, e.g. diffX 30 and diffY 40
                    // give 50.
                    offset = (int) Math.abs(Math.sqrt(Math.pow(diffX, 2) + Math.pow(diffY, 2)));
                }

                // Too short a slide is consumed as not handled, returning false, and the press is
                // forgotten.
                if (offset < this.threshold) {
                    reset();
                    return false;
                }

                if (listener != null) {
                    reset();
                    listener.onAction(request, animContext, animContext);
                    return true;
                }
                reset();
                break;
            default:
                break;
        }
        // Down, move and other actions return true so later events of the gesture keep arriving.
        return true;
    }

    public void reset() {
        downX = Float.MIN_VALUE;
        downY = Float.MIN_VALUE;
    }


    public SlideDetector(Context context, AnimationRequest request, AnimationRequest secondRequest, boolean tapOpensSecond) {
        this.context = context;
        this.request = request;
        this.secondRequest = secondRequest;
        this.tapOpensSecond = tapOpensSecond;

        readConfig();
    }
}
