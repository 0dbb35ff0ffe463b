/*
 * Sweeps a slanted bright band across the view from left to right, clipped to a rounded rectangle
 * with the context's corner radius. parseConfig reads the band width and a color string, either a
 * "linear" gradient or a single color. onSizeChanged stores the size and rebuilds the clip. draw
 * places the band at the progress from context.getShine() and fills it with a LinearGradient made
 * anew each frame.
 */
package sdk.ui.view.animation.effect;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dynamic.render.engine.core.component.AnimationContext;
import sdk.ui.view.animation.util.ColorParser;
import sdk.ui.view.animation.util.DensityUtils;

/**
 * 镜面效果
 */
public class ShineEffect extends FunctionContext {
    /**
     * The band's sides lean 30 degrees from vertical; tan, cos and sin of that angle give its
     * geometry.
     */
    private static final float ANGLE = (float) Math.toRadians(30);
    private static final float TAN_ANGLE = (float) Math.tan(ANGLE);
    private static final float COS_ANGLE = (float) Math.cos(ANGLE);
    private static final float SIN_ANGLE = (float) Math.sin(ANGLE);

    private int shineWidth;
    private int solidColor;
    private int edgeColor;
    private float slant;
    private ColorParser.Gradient gradientColors;
    private Paint paint;
    private Path shinePath;
    private Path clipPath;
    private int width;
    private int height;
    private boolean isLinear = true;
    private float cornerRadius;

    /**
     * 构造方法
     */
    public ShineEffect(AnimationContext context, JSONObject json) {
        super(context, json);

        paint = new Paint();
        paint.setAntiAlias(true);

        clipPath = new Path();
        cornerRadius = context.getCornerRadius();
        shinePath = new Path();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;

        // clipPath
        try {
            RectF bounds = new RectF(0, 0, width, height);
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        } catch (Throwable e) {
        }
    }

    @Override
    public void parseConfig() {
        // The pixel width comes from DensityUtils.dp2px with the view's Context, applied to
        // "shineWidth", which defaults to 30.
        shineWidth =
                (int)
                        DensityUtils.dp2px(context.getView().getContext(),
                                json.optInt(
                                        "shineWidth",
                                        30));
        // A missing key and an empty value both end up as the same default: a white gradient,
        // transparent at both ends and strongest in the middle.
        String colors = json.optString("backgroundColor",
                "linear-gradient(90deg, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.25) 30%, rgba(255, 255, 255, 0.3) 50%, rgba(255, 255, 255, 0.25) 70%, rgba(255, 255, 255, 0))");
        // 如果色值为空
        if (!TextUtils.isEmpty(colors)) {

        } else {
            colors = "linear-gradient(90deg, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.25) 30%, rgba(255, 255, 255, 0.3) 50%, rgba(255, 255, 255, 0.25) 70%, rgba(255, 255, 255, 0))";
        }
        //  如果渐变色
        if (colors.startsWith("linear")) {
            // 解析颜色
            gradientColors = ColorParser.parseLinearGradient(colors);
        } else {
            solidColor = ColorParser.parseColor(colors);
            edgeColor = ColorParser.adjustAlpha(solidColor, 32);
            isLinear = false;
        }
        // shineWidth times cos30 is the band's width measured across its slanted sides; 30 px
        // gives about 25.98.
        slant = COS_ANGLE * shineWidth;
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        PropertyValuesHolder effectAnimator = PropertyValuesHolder
                .ofFloat(getType(),
                        0,
                        1f);
        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(effectAnimator);
        return list;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void draw(Canvas canvas) {
        try {
            if (context.getShine() <= 0) {
                return;
            }

            LinearGradient linearGradient;
            // The travel spans width + height*tan30: at 0 the top-left corner sits at x=0, and at
            // 1 the bottom-left corner reaches the right edge, so the band has left the view. For
            // a 300x100 view at 0.5, the band starts at x≈178.9 at the top and ≈121.2 at the
            // bottom.
            float x = (width + height * TAN_ANGLE) * context.getShine();
            shinePath.reset();
            shinePath.moveTo(x, 0);
            shinePath.lineTo(x - height * TAN_ANGLE, height);
            shinePath.lineTo(x - height * TAN_ANGLE + shineWidth, height);
            shinePath.lineTo(x + shineWidth, 0);
            shinePath.close();

            // 绘制
            float endX = x + slant * COS_ANGLE;
            float endY = 0 + slant * SIN_ANGLE;
            // The three-color branch is used whenever gradientColors is null, which is the case
            // when parseConfig took the single-color path.
            if (isLinear && gradientColors != null) {
                linearGradient =
                        new LinearGradient(
                                x,
                                0,
                                endX,
                                endY,
                                gradientColors
                                .colors,
                                null,
                                Shader.TileMode.CLAMP);
            } else {
                linearGradient =
                        new LinearGradient(
                                x,
                                0,
                                endX,
                                endY,
                                new int[]{edgeColor, solidColor, edgeColor},
                                null,
                                Shader.TileMode.CLAMP);
            }

            paint.setShader(linearGradient);
            if (clipPath != null) {
                // Intersecting with the rounded-rect clip keeps the band out of the rounded
                // corners.
                canvas.clipPath(clipPath, Region.Op.INTERSECT);
            }
            canvas.drawPath(shinePath, paint);
        } catch (Throwable e) {
        }
    }
}
