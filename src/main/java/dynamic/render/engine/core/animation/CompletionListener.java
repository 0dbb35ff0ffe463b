package dynamic.render.engine.core.animation;

/**
 * 请求的完成回调，随请求交给监听者
 */
public interface CompletionListener {
}
