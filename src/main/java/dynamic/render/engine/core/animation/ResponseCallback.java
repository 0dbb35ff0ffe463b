package dynamic.render.engine.core.animation;

/**
 * 请求的响应回调，随请求交给监听者
 */
public interface ResponseCallback {
}
