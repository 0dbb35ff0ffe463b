/*
 * Maps widget type names to providers that wrap a new View in an AnimationContext. Three types are
 * registered when the class loads. "View" is a plain context, "RecyclerLayout" a vertical
 * LinearLayout container, and "Swiper" a FrameLayout container that stacks its children.
 * getProvider returns null for any other name, so the caller picks the fallback.
 */
package dynamic.render.engine.core.animation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.component.WidgetContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * 控件类型到其提供者的注册表；"View"是未知类型的降级
 */
public class WidgetRegistry {
    private static final Map<String, AnimationProvider> PROVIDERS = new HashMap<>();

    static {
        register(new AnimationProvider("View") {
            @Override
            public AnimationContext createContext(Context context) {
                return new AnimationContext<>(new View(context));
            }
        });
        // 列表容器：子控件纵向排列
        register(new AnimationProvider("RecyclerLayout") {
            @Override
            public AnimationContext createContext(Context context) {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                return new WidgetContainer<>(layout);
            }
        });
        // 轮播容器：子控件叠放
        register(new AnimationProvider("Swiper") {
            @Override
            public AnimationContext createContext(Context context) {
                return new WidgetContainer<>(new FrameLayout(context));
            }
        });
    }

    private static void register(AnimationProvider provider) {
        // The key is the provider's own name, so registering a name again replaces the earlier
        // provider.
        PROVIDERS.put(provider.getName(), provider);
    }

    public static AnimationProvider getProvider(String type) {
        return PROVIDERS.get(type);
    }
}
