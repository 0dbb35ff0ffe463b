/*
 * Draws a circle that grows and fades from the view's center as the ripple progress from
 * context.getRipple() rises, in the color from "backgroundColor".
 */
package sdk.ui.view.animation.effect;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dynamic.render.engine.core.component.AnimationContext;
import sdk.ui.view.animation.util.ColorParser;

/**
 * 涟漪
 */
public class RippleEffect extends FunctionContext {
    private static final int DEFAULT_COLOR = Color.parseColor("#7ed321");
    private int centerX;
    private int centerY;
    private int color;
    private Paint paint;

    public RippleEffect(AnimationContext context, JSONObject json) {
        super(context, json);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Integer halving, so a 201x100 view gives a center of (100, 50).
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public void parseConfig() {
        String colorValue = json.optString("backgroundColor");
        // A missing key reaches the parser as an empty string, with DEFAULT_COLOR given as its
        // fallback.
        color = ColorParser.parseColorOrDefault(colorValue, DEFAULT_COLOR);
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        // One float property named after the effect type, running from 0 to 1.
        PropertyValuesHolder effectAnimator = PropertyValuesHolder.ofFloat(getType(), 0, 1f);
        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(effectAnimator);
        return list;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (context.getRipple() <= 0) {
                return;
            }

            paint.setColor(color);
            // 绘制
            float alpha = 1 - context.getRipple();
            paint.setAlpha((int) (alpha * 255));
            ((ViewGroup) context.getView().getParent()).setClipChildren(true);
            canvas.drawCircle(
                    centerX,
                    centerY,
                    context.getRipple() * 2 * Math.min(centerX, centerY),
                    paint);
        } catch (Throwable t) {
            t.getMessage();
        }
    }
}
