/*
 * Reveals the view by erasing, with a CLEAR paint, whatever the progress from context.getStretch()
 * has not yet uncovered. The visible part grows from one edge or as a circle from the center.
 * parseConfig reads the starting progress and the direction; onSizeChanged fixes the size once;
 * draw recomputes the erased area each frame from that size.
 */
package sdk.ui.view.animation.effect;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dynamic.render.engine.core.component.AnimationContext;

/**
 * 延伸
 */
public class StretchEffect extends FunctionContext {
    private float start;
    private String direction;
    private Path circle;
    private Path rightHalf;
    private Path leftHalf;
    private float width;
    private float height;
    private PorterDuffXfermode clearMode;
    private boolean needWidth = true;
    private boolean needHeight = true;
    private Paint paint;

    /**
     * 构造方法
     */
    public StretchEffect(AnimationContext context, JSONObject json) {
        super(context, json);

        paint = new Paint();
        paint.setAntiAlias(true);
        // The view's own hardware layer makes the CLEAR paint erase this view's pixels, which then
        // composite as transparent.
        context.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        circle = new Path();
        rightHalf = new Path();
        leftHalf = new Path();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Only the first positive width and height are kept. Zero sizes and later sizes are
        // ignored, so the erased areas always follow the first size recorded.
        if (w > 0 && needWidth) {
            width = w;
            needWidth = false;
        }
        if (h > 0 && needHeight) {
            height = h;
            needHeight = false;
        }
    }

    @Override
    public void parseConfig() {
        // The animator begins at this value, so 0.3 makes the first frame already show 30% of the
        // view.
        start = (float) json.optDouble("start", 0);
        direction = json.optString("direction", "center");
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        PropertyValuesHolder effectAnimator = PropertyValuesHolder
                .ofFloat(getType(),
                        start,
                        1f);
        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(effectAnimator);
        return list;
    }

    @Override
    public void draw(Canvas canvas) {
        // At zero or negative progress nothing is erased, so the whole view shows.
        if (context.getStretch() <= 0) {
            return;
        }

        // 绘制
        int translateX = (int) (width * context.getStretch());
        int translateY = (int) (height * context.getStretch());
        paint.setXfermode(clearMode);
        switch (direction) {
            // "left" erases x 0..width-translateX, so the visible part grows leftward from the
            // right edge; "right", "top" and "bottom" follow the same pattern from their opposite
            // edges.
            case "left":
                canvas.drawRect(
                        0,
                        0,
                        width - translateX,
                        height,
                        paint);
                break;
            case "right":
                canvas.drawRect(
                        translateX,
                        0,
                        width,
                        height,
                        paint);
                break;
            case "top":
                canvas.drawRect(
                        0,
                        0,
                        width,
                        height - translateY,
                        paint);
                break;
            case "bottom":
                canvas.drawRect(
                        0,
                        translateY,
                        width,
                        height,
                        paint);
                break;
            case "center":
                circle.reset();
                rightHalf.reset();
                leftHalf.reset();

                // 创建小圆形区域
                circle.addCircle(width / 2.0f, height / 2.0f, Math.max(translateX, translateY), Path.Direction.CW);

                // 创建右半边区域
                rightHalf.addRect(width / 2.0f, 0, width, height, Path.Direction.CW);
                // Path.op exists only from KitKat on; below that the circle is not subtracted and
                // each whole half is erased.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rightHalf.op(circle, Path.Op.DIFFERENCE);
                }

                // 创建左半边区域
                leftHalf.addRect(0, 0, width / 2.0f, height, Path.Direction.CW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    leftHalf.op(circle, Path.Op.DIFFERENCE);
                }

                // 绘制右半边和左半边
                canvas.drawPath(
                        rightHalf,
                        paint);
                canvas.drawPath(
                        leftHalf,
                        paint);
                break;
            default:
                break;
        }
    }
}
