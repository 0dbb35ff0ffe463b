/*
 * Reveals the view with a wipe. draw erases the part not yet uncovered with a CLEAR paint, then
 * paints a white-to-transparent gradient band over the uncovered part, white at the wipe edge.
 * parseConfig reads the direction (default "left"), and onSizeChanged records the size and builds
 * the gradient for that direction. draw then shifts the gradient with a Matrix to the progress
 * from context.getRubIn(), so onSizeChanged has to run before draw. createAnimators pairs the wipe
 * with an alpha fade-in.
 */
package sdk.ui.view.animation.effect;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dynamic.render.engine.core.component.AnimationContext;

/**
 * 擦入
 */
public class RubInEffect extends FunctionContext {
    private View view;
    private Paint paint;
    private Paint shaderPaint;
    private Matrix matrix;
    private String direction;
    private float width;
    private float height;
    private LinearGradient gradient;
    private PorterDuffXfermode clearMode;

    /**
     * 构造方法
     */
    public RubInEffect(AnimationContext context, JSONObject json) {
        super(context, json);

        view = context.getView();
        paint = new Paint();
        paint.setAntiAlias(true);

        // With its own hardware layer, the view's pixels are erased by the CLEAR paint inside that
        // layer and then composite as transparent.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        shaderPaint = new Paint();
        matrix = new Matrix();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;

        // Each gradient is white at the origin and transparent one full width or height away, on
        // the side the wipe has already passed; draw only shifts it. An unknown direction leaves
        // gradient unset, and draw's switch then draws nothing for that direction.
        switch (direction) {
            case "left":
                gradient = new LinearGradient(
                        width,
                        0,
                        0,
                        0,
                        Color.TRANSPARENT,
                        Color.WHITE,
                        Shader.TileMode.CLAMP);
                break;
            case "right":
                gradient = new LinearGradient(
                        -width,
                        0,
                        0,
                        0,
                        Color.TRANSPARENT,
                        Color.WHITE,
                        Shader.TileMode.CLAMP);
                break;
            case "top":
                gradient = new LinearGradient(
                        0,
                        h,
                        0,
                        0,
                        Color.TRANSPARENT,
                        Color.WHITE,
                        Shader.TileMode.CLAMP);
                break;
            case "bottom":
                gradient = new LinearGradient(
                        0,
                        -h,
                        0,
                        0,
                        Color.TRANSPARENT,
                        Color.WHITE,
                        Shader.TileMode.CLAMP);
                break;
            default:
                break;
        }
    }

    @Override
    public void parseConfig() {
        direction = json.optString("direction", "left");
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        List<PropertyValuesHolder> list = new ArrayList<>();
        // "rubIn" from 0 to 1 drives the wipe, while the second holder, named by
        // AnimationProperty.ALPHA, fades the view in over the same run.
        PropertyValuesHolder animator = PropertyValuesHolder
                .ofFloat("rubIn",
                        0, 1f);
        PropertyValuesHolder alphaAnimator = PropertyValuesHolder
                .ofFloat(AnimationProperty.ALPHA.getName(), 0, 1f);
        list.add(animator);
        list.add(alphaAnimator);
        return list;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // Zero or negative progress leaves the view untouched.
            if (context.getRubIn()
                    <= 0) {
                return;
            }

            // 绘制
            int translate = (int) (width * context.getRubIn
                    ());
            int bottomTranslate = (int) (height * context.getRubIn
                    ());
            paint.setXfermode(clearMode);
            // Reset each frame, because the fade branches below lower it only during the last
            // tenth of progress.
            shaderPaint.setAlpha(255);
            switch (direction) {
                // "right" uncovers from the left edge: with translate 50 of 200, x 50..200 is
                // cleared, and the gradient is shifted to be white at x=50, fading to transparent
                // at x=-150, and painted over 0..50.
                case "right":
                    canvas.drawRect(
                            translate,
                            0,
                            width,
                            height,
                            paint);
                    matrix.setTranslate(translate, 0);
                    gradient.setLocalMatrix(matrix);
                    shaderPaint.setShader(gradient);
                    // Over the last tenth of progress the band fades: alpha is (int)(255 -
                    // 0.95*255)=12 at 0.95 and 0 at 1, so the finished view carries no overlay.
                    if (context.getRubIn
                            () <= 1f && context.getRubIn
                            () > 0.9f) {
                        shaderPaint.setAlpha((int) (255 - context.getRubIn
                                () * 255));
                    }
                    canvas.drawRect(
                            0,
                            0,
                            translate,
                            height,
                            shaderPaint);

                    break;
                // "left" mirrors "right" from the right edge: with translate 50, x 0..150 is
                // cleared and the band over 150..200 is white at 150, fading toward 350.
                case "left":
                    canvas.drawRect(
                            0,
                            0,
                            width - translate,
                            height,
                            paint);
                    matrix.setTranslate(
                            width - translate,
                            0);
                    gradient.setLocalMatrix(matrix);
                    shaderPaint.setShader(gradient);
                    if (context.getRubIn
                            () <= 1f && context.getRubIn
                            () > 0.9f) {
                        shaderPaint.setAlpha((int) (255 - context.getRubIn
                                () * 255));
                    }
                    canvas.drawRect(
                            width,
                            height,
                            width - translate,
                            0,
                            shaderPaint);

                    break;
                // "bottom" uncovers downward from the top: with bottomTranslate 25 of 100, rows
                // 25..100 are cleared and the band over 0..25 is white at y=25.
                case "bottom":
                    canvas.drawRect(
                            0,
                            bottomTranslate,
                            width,
                            height,
                            paint);
                    matrix.setTranslate(
                            0,
                            bottomTranslate);
                    gradient.setLocalMatrix(matrix);
                    shaderPaint.setShader(gradient);
                    if (context.getRubIn
                            () <= 1f && context.getRubIn
                            () > 0.9f) {
                        shaderPaint.setAlpha((int) (255 - context.getRubIn
                                () * 255));
                    }
                    canvas.drawRect(
                            0,
                            0,
                            width,
                            bottomTranslate,
                            shaderPaint);

                    break;
                // "top" uncovers upward from the bottom: rows 0..75 are cleared and the band over
                // 75..100 is white at y=75.
                case "top":
                    canvas.drawRect(
                            0,
                            0,
                            width,
                            height - bottomTranslate,
                            paint);
                    matrix.setTranslate(
                            0,
                            height - bottomTranslate);
                    gradient.setLocalMatrix(matrix);
                    shaderPaint.setShader(gradient);
                    if (context.getRubIn
                            () <= 1f && context.getRubIn
                            () > 0.9f) {
                        shaderPaint.setAlpha((int) (255 - context.getRubIn
                                () * 255));
                    }
                    canvas.drawRect(
                            width,
                            height,
                            0,
                            height - bottomTranslate,
                            shaderPaint);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            // Any exception while drawing is logged and the rest of this frame's effect is
            // skipped.
            Log.e("BaseEffectWrapper", t.getMessage());
        }
    }
}
