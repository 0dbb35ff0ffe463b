/*
 * Base for effects that are configured from a JSON object and painted onto a Canvas while a
 * property animation runs. The constructor stores the AnimationContext and JSON, reads "type" and
 * runs the subclass's parseConfig. Callers then use onSizeChanged, createAnimators and draw.
 * EffectFactory picks the subclass from that same "type" string.
 */
package sdk.ui.view.animation.effect;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import java.util.List;

import org.json.JSONObject;

import dynamic.render.engine.core.component.AnimationContext;

/**
 * 特效基类
 */
public abstract class FunctionContext {
    protected AnimationContext context;
    protected JSONObject json;
    private String type;

    /**
     * 构造方法
     */
    public FunctionContext(AnimationContext context, JSONObject json) {
        this.json = json;
        this.context = context;
        // init runs inside this constructor, before a subclass's field initializers and
        // constructor body. parseConfig can therefore rely only on json and context, and a
        // subclass field with an initializer is reset after parseConfig returns.
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // type
        type = json.optString("type");

        // 解析配置
        parseConfig();
    }

    /**
     * 获取类型
     */
    public String getType() {
        return type;
    }

    /**
     * 视图大小改变
     */
    public abstract void onSizeChanged(int w, int h);

    /**
     * 解析配置
     */
    public abstract void parseConfig();

    /**
     * 创建动画
     */
    public abstract List<PropertyValuesHolder> createAnimators();

    /**
     * 绘制
     */
    public abstract void draw(Canvas canvas);

    public static class EffectFactory {
        public static FunctionContext create(AnimationContext context, JSONObject json) {
            FunctionContext effect = null;
            if (context == null || json == null) {
                return null;
            }
            // A missing "type" reads as an empty string, which matches no case; like any unknown
            // type, it makes the factory return null.
            String type = json.optString("type");
            switch (type) {
                case "ripple":
                    effect = new RippleEffect(context, json);
                    break;
                case "shine":
                    effect = new ShineEffect(context, json);
                    break;
                case "rub_in":
                    effect = new RubInEffect(context, json);
                    break;
                case "stretch":
                    effect = new StretchEffect(context, json);
                    break;
                default:
                    break;
            }
            return effect;
        }
    }
}
