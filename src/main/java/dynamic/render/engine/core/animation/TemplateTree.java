/*
 * Parses template JSON into a tree of node wrappers. "main" becomes the root, "list" becomes a
 * flat list of nodes, and each node wraps its "children" recursively. Type and children are read
 * once, when a node is built. Name, id, i18n and attributes are read from the underlying
 * JSONObject on every call, so later edits to that JSON show through them. The optional ext object
 * is kept as the global data.
 */
package dynamic.render.engine.core.animation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模板树：{"main": 根节点, "list": [列表节点], "index": 模板索引}，
 * 节点为 {"type", "name", "id", "i18n", "attributes": {..}, "children": [..]}
 */
public class TemplateTree {
    private final TemplateNodeData rootNode;
    private final List<TemplateNodeData> listNodes;
    private final int templateIndex;
    private final JSONObject globalData;

    public TemplateTree(JSONObject json, JSONObject data) {
        this(json, data, null);
    }

    public TemplateTree(JSONObject json, JSONObject data, JSONObject ext) {
        JSONObject main = json.optJSONObject("main");
        // A missing "main" leaves the root null, which isValid reports as invalid.
        this.rootNode = main == null ? null : new TemplateNodeData(main);
        this.listNodes = TemplateNodeData.toNodes(json.optJSONArray("list"));
        // optInt gives 0 when "index" is absent or not a number.
        this.templateIndex = json.optInt("index");
        this.globalData = ext;
    }

    public static boolean isValid(TemplateNodeData node) {
        // A node is usable only when its type is non-empty; optString turns a missing type into
        // "", which fails here.
        return node != null && !TextUtils.isEmpty(node.getType());
    }

    public TemplateNodeData getRootNode() {
        return rootNode;
    }

    public List<TemplateNodeData> getListNodes() {
        return listNodes;
    }

    public int getTemplateIndex() {
        return templateIndex;
    }

    public JSONObject getGlobalData() {
        return globalData;
    }

    public static class TemplateNodeData {
        private final JSONObject node;
        private String type;
        private final List<TemplateNodeData> children;

        public TemplateNodeData(JSONObject node) {
            this.node = node;
            this.type = node.optString("type");
            this.children = toNodes(node.optJSONArray("children"));
        }

        static List<TemplateNodeData> toNodes(JSONArray array) {
            List<TemplateNodeData> nodes = new ArrayList<>();
            // A null array gives an empty list, so children and list nodes are never null.
            for (int i = 0; array != null && i < array.length(); i++) {
                nodes.add(new TemplateNodeData(array.optJSONObject(i)));
            }
            return nodes;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return node.optString("name");
        }

        public String getId() {
            return node.optString("id");
        }

        public String getI18n() {
            // Name and id give "" when absent, but i18n gives null, so a missing key can be told
            // apart; isI18nEnabled in AnimationContext relies on that.
            return node.optString("i18n", null);
        }

        public JSONObject getAttributes() {
            JSONObject attributes = node.optJSONObject("attributes");
            // A missing attributes object gives a new empty one on each call, so writes to it are
            // not kept on the node.
            return attributes == null ? new JSONObject() : attributes;
        }

        public List<TemplateNodeData> getChildren() {
            return children;
        }
    }
}
