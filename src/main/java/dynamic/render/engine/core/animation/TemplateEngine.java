/*
 * Builds a widget tree from a JSON template and data, then binds the data into it. render and
 * buildTemplate parse the template into a TemplateTree and walk its nodes recursively through
 * createWidget or createTemplateWidget. Those methods pick a provider from WidgetRegistry by node
 * type, resolve each attribute expression against dataJson and nest children into WidgetContainer
 * parents. render then pushes data down with dispatchData and re-resolves attributes with
 * bindWidget, and updateData repeats only those two passes on an existing root. The tree, data,
 * binding registry and listeners are shared instance state, so setters and setTemplateData must
 * run before the render they should affect.
 */
package dynamic.render.engine.core.animation;

import com.alvivel.effect.core.trigger.BindingRegistry;
import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.component.WidgetContainer;
import dynamic.render.engine.core.expression.ExpressionResolver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Every field is plain instance state with no locking, and the recursive builders and binders read
 * the same fields, so they see whatever the last setter or render stored.
 */
public class TemplateEngine {
    private Context context;

    private RenderListener renderListener;

    /**
     * Set to true when a node type has no registered provider; it is only ever set to true here.
     */
    private boolean missingWidget;

    /**
     * 缺失控件的名称
     */
    private List<String> missingWidgetNames;

    private TemplateData templateData;

    /**
     * Handed to the dispatcher as local data, read at the moment setActionListener runs.
     */
    private JSONObject baseJson;

    /**
     * Data that names and attribute expressions resolve against. setTemplateData, render and
     * updateData replace it, and putXNode writes an xNode key into it.
     */
    private JSONObject dataJson;

    /**
     * Replaced by every render and buildTemplate. It supplies the global data, template index and
     * list nodes the builders read, so it must exist before either builder runs.
     */
    private TemplateTree templateTree;

    private ActionListener actionListener;

    /**
     * Default checked and enabled states, copied into the dispatcher made in setActionListener.
     */
    private boolean checkedFlag = false;

    private boolean enabledFlag = true;

    private ActionHandler actionHandler;

    private ResourceProvider resourceProvider;

    /**
     * 根容器控件
     */
    private AnimationContext<View> rootWidget;

    private String templateName;

    /**
     * 绑定相应的控件
     */
    private BindingRegistry bindingRegistry;

    public TemplateEngine(Context context) {
        this.context = context;
    }

    /**
     * Builds from one node with no parent, so no container style applies; unregistered types give
     * null instead of a View fallback, and the result becomes rootWidget.
     */
    public AnimationContext<View> createRootWidget(
            TemplateTree.TemplateNodeData node) {
        rootWidget = createTemplateWidget(node, null);
        return rootWidget;
    }

    /**
     * dataJson is replaced only when templateData is non-null; with null the earlier data stays,
     * while widgets built afterward receive a null templateData.
     */
    public void setTemplateData(String name, TemplateData templateData) {
        this.templateData = templateData;
        this.templateName = name;
        if (templateData != null) {
            this.dataJson = templateData.getData();
        }
    }

    /**
     * 使用新数据重新绑定整个控件树
     */
    public void updateData(JSONObject dataJson) {
        if (this.renderListener != null) {
            this.renderListener.onRerenderStart();
        }
        // Stored before both passes: dispatchData pushes the raw data, then bindWidget re-resolves
        // attributes against it. With a null rootWidget both passes return at once, but the event
        // below is still sent.
        this.dataJson = dataJson;
        dispatchData(rootWidget, dataJson);
        bindWidget(rootWidget);
        if (renderListener != null) {
            // Type 0 with the root as target reports that the rebind finished.
            final RenderEvent event = new RenderEvent();
            event.setType(0);
            event.setTarget(rootWidget);
            renderListener.onRenderEvent(event);
        }
    }

    /**
     * Rebinds one widget and its subtree: it resolves each stored attribute against dataJson,
     * stores the result, feeds the parent container's style, and installs the current handler,
     * listener and resource provider. Children are bound before this widget applies its container
     * style and refreshes, so a parent refreshes after all its descendants.
     */
    private void bindWidget(AnimationContext<View> child) {
        if (child == null) {
            return;
        }
        JSONObject styles = child.getAttributes();
        Iterator<String> keys = styles.keys();
        WidgetContainer.ContainerStyle containerStyle = null;
        WidgetContainer widgetContainer = child.getParentContainer();
        if (widgetContainer != null) {
            containerStyle = widgetContainer.getContainerStyle();
        }
        // Runs before the attribute loop so this widget's expressions can read xNode.i18n.
        putXNode(child);
        while (keys.hasNext()) {
            String key = keys.next();
            String value = ExpressionResolver.resolve(styles.optString(key), dataJson);
            child.setAttribute(key, value);
            if (containerStyle != null) {
                containerStyle.applyAttribute(context, key, value);
            }
        }
        // Installed on every bind, so widgets from buildTemplate or createRootWidget get these
        // only once render or updateData binds them.
        child.setActionHandler(actionHandler);
        child.setActionListener(actionListener);
        child.setResourceProvider(resourceProvider);
        if (child instanceof WidgetContainer) {
            List<AnimationContext<View>> animationContexts = ((WidgetContainer) child).getChildren();
            if (animationContexts != null && animationContexts.size() > 0) {
                for (AnimationContext<View> childView : animationContexts) {
                    bindWidget(childView);
                }
            }
        }
        if (containerStyle != null) {
            JSONObject containerStyles = containerStyle.toJson();
            child.applyData(containerStyles);
        }
        child.refresh();
    }

    /**
     * 把xnode添加到数据中
     */
    private void putXNode(AnimationContext<View> child) {
        // For i18n-enabled widgets whose node has an i18n string, writes {"i18n": value} under the
        // shared xNode key. The key is overwritten, not removed, so a later widget without one
        // still sees the last value. Any exception, including one from a null dataJson, is
        // swallowed.
        try {
            if (child.isI18nEnabled()) {
                if (child.getTemplateNode() != null) {
                    String i18n = child.getTemplateNode().getI18n();
                    if (i18n != null) {
                        JSONObject xnode = new JSONObject();
                        xnode.put("i18n", i18n);
                        dataJson.put("xNode", xnode);
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Pre-order walk: each widget gets applyData with the same data before its children.
     * Containers and leaves receive identical data, and the branches differ only in recursion.
     */
    public void dispatchData(AnimationContext<View> child, JSONObject dataJson) {
        if (child == null) {
            return;
        }
        if (child instanceof WidgetContainer) {
            child.applyData(dataJson);
            List<AnimationContext<View>> animationContexts = ((WidgetContainer) child).getChildren();
            if (animationContexts != null && animationContexts.size() > 0) {
                for (AnimationContext<View> childView : animationContexts) {
                    dispatchData(childView, dataJson);
                }
            }
        } else {
            child.applyData(dataJson);
        }
    }

    /**
     * 将模板和数据转化为布局
     */
    public AnimationContext<View> render(JSONObject json, JSONObject dataJson,
                                         JSONObject extJson) {
        // Stored first because createWidget resolves names and attributes against dataJson while
        // building.
        this.dataJson = dataJson;
        if (renderListener != null) {
            renderListener.onRenderStart();
        }
        // Must exist before createWidget, which reads its template index and list nodes.
        this.templateTree = new TemplateTree(json, dataJson, extJson);
        // A fresh registry per render; each widget createWidget builds receives this one.
        this.bindingRegistry = new BindingRegistry();
        //给action动作绑定全局数据
        if (this.actionListener instanceof AnimationDispatcher) {
            ((AnimationDispatcher) actionListener).setGlobalData(templateTree.getGlobalData());
        }
        // The dispatcher gets this tree's global data just above, since setActionListener can only
        // pass it when a tree already exists.
        this.rootWidget = createWidget(templateTree.getRootNode(), null);
        if (renderListener != null) {
            renderListener.onWidgetTreeCreated();
            if (rootWidget != null) {
                // Only the root receives the render listener.
                rootWidget.setRenderListener(renderListener);
            }
        }
        // Dispatch and rebinding follow the build even though createWidget already resolved
        // attributes, so each attribute is resolved twice per render.
        dispatchData(rootWidget, dataJson);
        bindWidget(rootWidget);
        return rootWidget;
    }

    public void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    /**
     * 根据节点数据创建控件，未注册的控件类型降级为View
     */
    public AnimationContext<View> createWidget(TemplateTree.TemplateNodeData data,
                                               AnimationContext<View> parent) {
        // Nodes that TemplateTree.isValid rejects give null, and the callers skip null children.
        if (!TemplateTree.isValid(data)) {
            return null;
        }
        String type = data.getType();
        //判断widget类型是否支持
        AnimationContext<View> contextView = null;
        // Unknown types are recorded, then degraded to View. The node itself is rewritten to View,
        // so building it again finds a provider and records nothing. Example: an unregistered type
        // Foo adds Foo to missingWidgetNames and yields a View widget. null is returned only when
        // View is unregistered too.
        AnimationProvider provider = WidgetRegistry.getProvider(type);
        if (provider == null) {
            missingWidget = true;
            // The list starts null and is created on the first miss. Each miss appends one entry,
            // so a type used three times appears three times.
            if (missingWidgetNames == null) {
                missingWidgetNames = new ArrayList<>();
            }
            missingWidgetNames.add(type);
            //降级为View组件
            data.setType("View");
            provider = WidgetRegistry.getProvider("View");
            if (provider == null) {
                return null;
            }
            type = "View";
        }
        contextView = provider.createContext(context);
        if (contextView == null) {
            return null;
        }
        JSONObject attributes = data.getAttributes();
        contextView.setName(
                ExpressionResolver.resolve(data.getName(), dataJson));
        contextView.setType(type);
        contextView.setAttributes(attributes);
        contextView.setTemplateNode(data);
        //设置模板索引
        contextView.setTemplateIndex(templateTree.getTemplateIndex());
        //设置模板全局数据
        contextView.setTemplateData(templateData);
        //设置控件绑定数据
        contextView.setBindingRegistry(bindingRegistry);
        // Each raw attribute is resolved against dataJson and also fed to the parent container's
        // style, whose JSON is applied after the loop.
        Iterator<String> iterator = attributes.keys();
        WidgetContainer.ContainerStyle containerStyle = null;
        //绑定数据
        if (parent instanceof WidgetContainer) {
            WidgetContainer container = (WidgetContainer) parent;
            containerStyle = container.getContainerStyle();
            contextView.setParentContainer((WidgetContainer<View>) parent);
        }
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = ExpressionResolver.resolve(attributes.optString(key), dataJson);
            contextView.setAttribute(key, value);
            if (containerStyle != null) {
                containerStyle.applyAttribute(this.context, key, value);
            }
        }
        //应用容器样式
        if (containerStyle != null) {
            JSONObject containerStyles = containerStyle.toJson();
            contextView.applyData(containerStyles);
        }
        if (contextView instanceof WidgetContainer) {
            List<TemplateTree.TemplateNodeData> nodes = data.getChildren();
            if (nodes == null || nodes.size() <= 0) {
                // A container with no children of its own takes the template's list nodes only
                // when its type is RecyclerLayout. List children are appended in order if visible,
                // and this path returns early without reassigning rootWidget.
                if (TextUtils.equals(contextView.getType(), "RecyclerLayout")) {
                    List<TemplateTree.TemplateNodeData> listNodes = templateTree.getListNodes();
                    if (listNodes != null && listNodes.size() > 0) {
                        for (TemplateTree.TemplateNodeData childNode : listNodes) {
                            AnimationContext<View> child = createWidget(childNode, contextView);
                            if (child != null) {
                                if (child.isVisible()) {
                                    ((WidgetContainer<View>) contextView).addChild(child);
                                }
                            }
                        }
                    }
                }
                return contextView;
            } else if (TextUtils.equals(contextView.getType(), "Swiper")) {
                // A Swiper with other than one child only logs; every child is still built and
                // added.
                if (nodes.size() != 1) {
                    Log.e("UGTemplateEngine", "Swiper must be only one widget");
                }
            }
            // Regular children go in at their own position and are skipped when isExcluded, unlike
            // list children, which are filtered by isVisible.
            for (TemplateTree.TemplateNodeData childNode : nodes) {
                AnimationContext<View> child = createWidget(childNode, contextView);
                if (child != null) {
                    if (!child.isExcluded()) {
                        ((WidgetContainer<View>) contextView).addChildAt(child, child.getPosition());
                    }
                }
            }
        }
        // Nested calls also assign rootWidget, but the outermost call finishes last, so after a
        // full build it holds the top widget.
        rootWidget = contextView;
        return contextView;
    }

    public void setActionListener(ActionListener actionListener) {
        // Wraps the listener with the local data, the flags and, if a tree exists, its global data
        // as they are at this call; later changes to baseJson or the flags do not reach it.
        // Calling again replaces the dispatcher.
        AnimationDispatcher dispatcher = new AnimationDispatcher(actionListener);
        //设置局部数据
        dispatcher.setLocalData(baseJson);
        dispatcher.setEnabled(enabledFlag);
        dispatcher.setChecked(checkedFlag);
        //设置全局数据
        if (templateTree != null) {
            dispatcher.setGlobalData(templateTree.getGlobalData());
        }
        this.actionListener = dispatcher;
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * 根据节点数据创建控件，未注册的控件类型返回null
     */
    public AnimationContext<View> createTemplateWidget(
            TemplateTree.TemplateNodeData data,
            AnimationContext<View> parent) {
        // Same recursion as createWidget but with no View fallback: an unregistered type is
        // recorded and its whole subtree is dropped. Widgets built here get no template index or
        // binding registry, and both regular and list children are filtered by isVisible and
        // appended.
        if (!TemplateTree.isValid(data)) {
            return null;
        }
        String type = data.getType();
        AnimationProvider provider = WidgetRegistry.getProvider(type);
        if (provider == null) {
            missingWidget = true;
            if (missingWidgetNames == null) {
                missingWidgetNames = new ArrayList<>();
            }
            missingWidgetNames.add(type);
            return null;
        }
        AnimationContext<View> contextView = provider.createContext(context);
        if (contextView == null) {
            return null;
        }
        contextView.setName(
                ExpressionResolver.resolve(data.getName(), dataJson));
        contextView.setType(type);
        contextView.setAttributes(data.getAttributes());
        contextView.setTemplateNode(data);
        //设置模板全局数据
        contextView.setTemplateData(templateData);
        WidgetContainer.ContainerStyle style = null;
        if (parent instanceof  WidgetContainer) {
            WidgetContainer<View> container = (WidgetContainer<View>) parent;
            contextView.setParentContainer(container);
            style = container.getContainerStyle();
        }
        Iterator<String> iterator = data.getAttributes().keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = ExpressionResolver.resolve(data.getAttributes().optString(key), dataJson);
            contextView.setAttribute(key, value);
            if (style != null) {
                style.applyAttribute(this.context, key, value);
            }
        }
        if (contextView instanceof WidgetContainer) {
            List<TemplateTree.TemplateNodeData> nodes = data.getChildren();
            if (nodes == null || nodes.size() <= 0) {
                if (TextUtils.equals(contextView.getType(), "RecyclerLayout")) {
                    List<TemplateTree.TemplateNodeData> listNodes = templateTree.getListNodes();
                    if (listNodes != null && listNodes.size() > 0) {
                        for (TemplateTree.TemplateNodeData childNode : listNodes) {
                            AnimationContext<View> child = createTemplateWidget(childNode, contextView);
                            if (child != null) {
                                if (child.isVisible()) {
                                    ((WidgetContainer<View>) contextView).addChild(child);
                                }
                            }
                        }
                    }
                }
                // Unlike createWidget, container style is applied after the children are built, on
                // this early-return path as well as at the end.
                if (style != null) {
                    contextView.applyData(style.toJson());
                }
                return contextView;
            } else if (TextUtils.equals(contextView.getType(), "Swiper")) {
                if (nodes.size() != 1) {
                    Log.e("UGTemplateEngine", "Swiper must be only one widget");
                }
            }
            for (TemplateTree.TemplateNodeData childNode : nodes) {
                AnimationContext<View> child = createTemplateWidget(childNode, contextView);
                if (child != null) {
                    if (child.isVisible()) {
                        ((WidgetContainer<View>) contextView).addChild(child);
                    }
                }
            }
        }
        if (style != null) {
            JSONObject containerStyles = style.toJson();
            contextView.applyData(containerStyles);
        }
        rootWidget = contextView;
        return contextView;
    }

    /**
     * Re-resolves attributes and reapplies container style for a widget and its descendants.
     * Widgets without a parent container are only recursed through, and nothing here installs
     * handlers or refreshes.
     */
    public void applyContainerStyles(AnimationContext<View> child) {
        if (child == null) {
            return;
        }
        WidgetContainer widgetContainer = child.getParentContainer();
        if (widgetContainer != null) {
            WidgetContainer.ContainerStyle containerStyle = widgetContainer.getContainerStyle();
            Iterator<String> iterator = child.getAttributes().keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = ExpressionResolver.resolve(child.getAttributes().optString(key), dataJson);
                child.setAttribute(key, value);
                containerStyle.applyAttribute(this.context, key, value);
            }
            child.applyData(containerStyle.toJson());
        }
        if (child instanceof WidgetContainer) {
            List<AnimationContext<View>> animationContexts = ((WidgetContainer) child).getChildren();
            if (animationContexts != null && animationContexts.size() > 0) {
                for (AnimationContext<View> childView : animationContexts) {
                    applyContainerStyles(childView);
                }
            }
        }
    }

    /**
     * 使用当前数据构建模板布局
     */
    public AnimationContext<View> buildTemplate(JSONObject json) {
        // Builds from the dataJson already stored, so setTemplateData or an earlier render must
        // have set it. It neither dispatches data nor binds, and it keeps the previous binding
        // registry.
        if (renderListener != null) {
            renderListener.onRenderStart();
        }
        this.templateTree = new TemplateTree(json, dataJson);
        //给action动作绑定全局数据
        if (this.actionListener instanceof AnimationDispatcher) {
            ((AnimationDispatcher) actionListener).setGlobalData(templateTree.getGlobalData());
        }
        this.rootWidget = createTemplateWidget(templateTree.getRootNode(), null);
        if (renderListener != null) {
            renderListener.onWidgetTreeCreated();
            if (rootWidget != null) {
                rootWidget.setRenderListener(renderListener);
            }
        }
        return rootWidget;
    }
}
