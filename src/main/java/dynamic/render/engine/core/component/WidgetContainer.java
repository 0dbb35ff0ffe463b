/*
 * Widget whose View is a ViewGroup; it keeps its child widgets in a list in the same order as the
 * child views. addChildAt inserts into both the list and the ViewGroup. findByNodeId checks the
 * container first and then searches each child depth-first. getContainerStyle returns a new style
 * object that turns width and height attributes into pixel sizes stored as layoutWidth and
 * layoutHeight, which refresh() in AnimationContext applies.
 */
package dynamic.render.engine.core.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import dynamic.render.engine.core.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ui.view.animation.util.DensityUtils;

/**
 * 容器控件：其View是ViewGroup，持有子控件
 */
public class WidgetContainer<V extends View> extends AnimationContext<V> {
    private final List<AnimationContext<View>> children = new ArrayList<>();

    public WidgetContainer(V view) {
        super(view);
    }

    public List<AnimationContext<View>> getChildren() {
        return children;
    }

    public void addChild(AnimationContext<View> child) {
        addChildAt(child, -1);
    }

    /**
     * @param position 位置，小于0时加在末尾
     */
    public void addChildAt(AnimationContext<View> child, int position) {
        // The list is given the end index for a negative position, while addView treats -1 itself
        // as append, so both stay aligned. Adding at -1 to three children puts the new one at
        // index 3 in each.
        children.add(position < 0 ? children.size() : position, child);
        ((ViewGroup) view).addView(child.getView(), position);
    }

    @Override
    public AnimationContext findByNodeId(String nodeId) {
        AnimationContext found = super.findByNodeId(nodeId);
        // Stops at the first match, so with duplicate ids the earliest one in child order wins.
        for (int i = 0; found == null && i < children.size(); i++) {
            found = children.get(i).findByNodeId(nodeId);
        }
        return found;
    }

    /**
     * 为一个子控件计算布局的样式
     */
    public ContainerStyle getContainerStyle() {
        // A new style on every call, so each child's style starts empty.
        return new ContainerStyle();
    }

    public static class ContainerStyle {
        private final JSONObject style = new JSONObject();

        /**
         * width/height：dp、match_parent或wrap_content，换算为布局的像素值
         */
        public void applyAttribute(Context context, String key, String value) {
            // Other keys are ignored and leave the style as it was.
            if (!"width".equals(key) && !"height".equals(key)) {
                return;
            }
            // Example: "100" at density 3.0 gives 300 px, and "10.5" at density 1.5 gives 15.75,
            // cut to 15. A null or unparsable value gives 0 px.
            int size = "match_parent".equals(value) ? ViewGroup.LayoutParams.MATCH_PARENT
                    : "wrap_content".equals(value) ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) DensityUtils.dp2px(context, (float) NumberUtils.parseDouble(value, 0));
            try {
                style.put("width".equals(key) ? "layoutWidth" : "layoutHeight", size);
            } catch (JSONException e) {
            }
        }

        public JSONObject toJson() {
            return style;
        }
    }
}
