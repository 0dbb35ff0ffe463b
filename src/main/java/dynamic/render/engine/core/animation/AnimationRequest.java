/*
 * Carries one animation request to a listener: the widget context that raised it, a source string
 * and the action's JSON data. Two more requests can be attached as next and alternate. This class
 * only has setters for those two links and never reads them itself.
 */
package dynamic.render.engine.core.animation;

import dynamic.render.engine.core.component.AnimationContext;

import org.json.JSONObject;

/**
 * 交给监听者的动效请求：发起的控件、来源和动作数据
 */
public class AnimationRequest {
    private AnimationContext context;
    private String source;
    private JSONObject actionData;
    private AnimationRequest nextRequest;
    private AnimationRequest alternateRequest;

    public AnimationContext getContext() {
        return context;
    }

    public void setContext(AnimationContext context) {
        this.context = context;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public JSONObject getActionData() {
        return actionData;
    }

    public void setActionData(JSONObject actionData) {
        this.actionData = actionData;
    }

    public void setNextRequest(AnimationRequest nextRequest) {
        this.nextRequest = nextRequest;
    }

    public void setAlternateRequest(AnimationRequest alternateRequest) {
        this.alternateRequest = alternateRequest;
    }
}
