/*
 * Holds a template's global JSON data; the JSONObject is shared, not copied.
 */
package dynamic.render.engine.core.animation;

import org.json.JSONObject;

/**
 * 模板的全局数据
 */
public class TemplateData {
    private final JSONObject data;

    public TemplateData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
