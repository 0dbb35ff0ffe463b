/*
 * Plain holder for a render event: an int type code and the widget context it concerns, set and
 * read through accessors. The class itself gives the codes no meaning.
 */
package dynamic.render.engine.core.animation;

import dynamic.render.engine.core.component.AnimationContext;

/**
 * 数据更新后通知给RenderListener的事件
 */
public class RenderEvent {
    private int type;
    private AnimationContext target;

    public int getType() {
        return type;
    }

    public AnimationContext getTarget() {
        return target;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTarget(AnimationContext target) {
        this.target = target;
    }
}
