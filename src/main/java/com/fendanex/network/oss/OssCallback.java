/*
 * Reports a download's result: the saved file path, or the exception.
 */
package com.fendanex.network.oss;

public interface OssCallback {
    void onSuccess(String filePath);

    void onFailure(Exception exception);
}
