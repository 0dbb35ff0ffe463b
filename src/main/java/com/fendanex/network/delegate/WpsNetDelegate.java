package com.fendanex.network.delegate;

/**
 * 宿主应用提供给网络模块的配置
 */
public interface WpsNetDelegate {
    /** WPS文档服务地址 */
    String getWpsBaseUrl();

    /** OSS服务地址 */
    String getOssEndpoint();
}
