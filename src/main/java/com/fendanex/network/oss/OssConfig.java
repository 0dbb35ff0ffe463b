/*
 * Holds the endpoint plus the key id and secret that OssManager uses to sign requests; the
 * constructor sets them once and the getters only read them.
 */
package com.fendanex.network.oss;

public class OssConfig {
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;

    public OssConfig(String endpoint, String accessKeyId, String accessKeySecret) {
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

}
