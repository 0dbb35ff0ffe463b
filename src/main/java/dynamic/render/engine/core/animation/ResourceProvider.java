package dynamic.render.engine.core.animation;

/**
 * 控件加载资源时使用的提供者，由引擎的调用方设置
 */
public interface ResourceProvider {
}
