/*
 * Outcome of a download: the final path on success, or the cause of failure.
 */
package com.fendanex.network.download;

public interface DownloadCallback {
    void onSuccess(String path);

    void onFailure(Exception e);
}
