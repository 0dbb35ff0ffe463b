/*
 * Declares callbacks an implementer receives as a template renders: start, widget tree built,
 * completion or failure, data-update events, re-render start and configuration changes carrying a
 * show flag.
 */
package dynamic.render.engine.core.animation;

public interface RenderListener {

    /**
     * 开始模板渲染时的回调
     */
    void onRenderStart();

    /**
     * 控件树创建完成回调
     */
    void onWidgetTreeCreated();

    /**
     * 模板渲染完成回调
     */
    void onRenderComplete();

    /**
     * 渲染失败回调
     */
    void onRenderFailed();

    /**
     * 数据更新后的回调通知
     */
    void onRenderEvent(RenderEvent renderEvent);

    /**
     * 重新渲染开始回调
     */
    void onRerenderStart();

    /**
     * 配置项变化回调
     * @param show
     */
    void onConfigChanged(boolean show);
}
