/*
 * Wraps one View as a widget of the render engine and holds what is known about it. That covers
 * its template node, its raw attributes and the values evaluated from them, and its bound data
 * with the layout sizes its container computed. It also holds links to its parent container and
 * engine services, and the current values of effect animations. Callers store evaluated attributes
 * with setAttribute and data with applyData, then call refresh() to apply background, visibility
 * and size to the View and notify the render listener. WidgetContainer subclasses it to hold
 * children, and findByNodeId and getRoot walk that tree.
 */
package dynamic.render.engine.core.component;

import android.view.View;
import android.view.ViewGroup;

import com.alvivel.effect.core.trigger.BindingRegistry;
import dynamic.render.engine.core.animation.ActionHandler;
import dynamic.render.engine.core.animation.ActionListener;
import dynamic.render.engine.core.animation.RenderListener;
import dynamic.render.engine.core.animation.ResourceProvider;
import dynamic.render.engine.core.animation.TemplateData;
import dynamic.render.engine.core.animation.TemplateTree;
import dynamic.render.engine.core.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ui.view.animation.util.ColorParser;
import sdk.ui.view.animation.util.DensityUtils;

/**
 * 控件：一个View与其模板节点、属性、数据和动效取值
 */
public class AnimationContext<V extends View> {
    /**
     * Protected so WidgetContainer can add child views to it as a ViewGroup.
     */
    protected V view;
    private String name;
    private String type;
    // 模板中的属性，值可含表达式
    private JSONObject attributes = new JSONObject();
    // 对数据求值后的属性
    private final JSONObject values = new JSONObject();
    // 绑定的数据，以及容器为它算出的布局(layoutWidth, layoutHeight)
    private final JSONObject data = new JSONObject();
    /**
     * Source of the id matched by findByNodeId and of the i18n flag.
     */
    private TemplateTree.TemplateNodeData templateNode;
    private int templateIndex;
    private TemplateData templateData;
    private BindingRegistry bindingRegistry;
    /**
     * Null for a root; getRoot climbs these links until it reaches a context without one.
     */
    private WidgetContainer<View> parentContainer;
    private ActionHandler actionHandler;
    private ActionListener actionListener;
    private ResourceProvider resourceProvider;
    private RenderListener renderListener;
    // 特效(FunctionContext)动画的当前取值
    private float ripple;
    private float shine;
    private float rubIn;
    private float stretch;

    public AnimationContext(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    /**
     * 记录求值后的属性，refresh()时应用到View
     */
    public void setAttribute(String key, String value) {
        // A null value removes the key, which refresh() then treats as unset. With a String value,
        // put can fail only on a null key, and such a call is ignored.
        try {
            values.put(key, value);
        } catch (JSONException e) {
        }
    }

    public void applyData(JSONObject json) {
        // Merges into the data already held, so earlier keys stay unless overwritten: applying
        // {"a":1} then {"b":2} leaves both.
        JsonUtils.merge(json, data);
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * 将属性和布局应用到View：背景色、可见性、宽高
     */
    public void refresh() {
        // An unset background gives "", which leaves the View's current background alone; a value
        // that cannot be parsed becomes transparent.
        String background = values.optString("backgroundColor");
        if (!background.isEmpty()) {
            view.setBackgroundColor(ColorParser.parseColor(background));
        }
        String visibility = values.optString("visibility");
        // Any value other than "invisible" or "gone", including none, makes the View visible.
        view.setVisibility("invisible".equals(visibility) ? View.INVISIBLE
                : "gone".equals(visibility) ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params are null until the View is added to a parent or given params, so sizes apply only
        // after that.
        if (params != null) {
            // Missing sizes keep the current params. Sizes may be -1 or -2, the MATCH_PARENT and
            // WRAP_CONTENT codes that ContainerStyle writes.
            params.width = data.optInt("layoutWidth", params.width);
            params.height = data.optInt("layoutHeight", params.height);
            view.setLayoutParams(params);
        }
        // The listener is told about every refresh, even when nothing changed.
        if (renderListener != null) {
            renderListener.onRenderComplete();
        }
    }

    public boolean isExcluded() {
        // Only "gone" excludes a widget; "invisible" still counts as visible here.
        return "gone".equals(values.optString("visibility"));
    }

    public boolean isVisible() {
        return !isExcluded();
    }

    public int getPosition() {
        // -1 when no position was evaluated.
        return values.optInt("position", -1);
    }

    public boolean isI18nEnabled() {
        return templateNode != null && templateNode.getI18n() != null;
    }

    /**
     * @return context所在控件树的根
     */
    public AnimationContext getRoot(AnimationContext context) {
        // Starts from the given context, not from this one; a context without a parent is returned
        // as its own root.
        AnimationContext root = context;
        while (root.getParentContainer() != null) {
            root = root.getParentContainer();
        }
        return root;
    }

    /**
     * @return 本控件或其子控件中模板节点id为nodeId的控件，没有时为null
     */
    public AnimationContext findByNodeId(String nodeId) {
        // A plain widget matches only itself; WidgetContainer extends the search to its children.
        // nodeId is dereferenced whenever a template node is set.
        return templateNode != null && nodeId.equals(templateNode.getId()) ? this : null;
    }

    public void setTemplateNode(TemplateTree.TemplateNodeData templateNode) {
        this.templateNode = templateNode;
    }

    public TemplateTree.TemplateNodeData getTemplateNode() {
        return templateNode;
    }

    public void setTemplateIndex(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    public void setTemplateData(TemplateData templateData) {
        this.templateData = templateData;
    }

    public void setBindingRegistry(BindingRegistry bindingRegistry) {
        this.bindingRegistry = bindingRegistry;
    }

    public BindingRegistry getBindingRegistry() {
        return bindingRegistry;
    }

    public void setParentContainer(WidgetContainer<View> parentContainer) {
        this.parentContainer = parentContainer;
    }

    public WidgetContainer<View> getParentContainer() {
        return parentContainer;
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public float getRipple() {
        return ripple;
    }

    public void setRipple(float ripple) {
        this.ripple = ripple;
    }

    public float getShine() {
        return shine;
    }

    public void setShine(float shine) {
        this.shine = shine;
    }

    public float getRubIn() {
        return rubIn;
    }

    public void setRubIn(float rubIn) {
        this.rubIn = rubIn;
    }

    public float getStretch() {
        return stretch;
    }

    public void setStretch(float stretch) {
        this.stretch = stretch;
    }

    /**
     * 擦入特效同时淡入View
     */
    public void setAlpha(float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * 属性borderRadius(dp)换算的像素值
     */
    public float getCornerRadius() {
        // Example: borderRadius 8 on a density-2.0 screen gives 16 px; a missing or non-numeric
        // value gives 0.
        return DensityUtils.dp2px(view.getContext(), (float) values.optDouble("borderRadius", 0));
    }
}
