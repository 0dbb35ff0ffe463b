/*
 * Adapts FileDownloader's callback to DownloadListener, passing success paths and failures
 * straight through.
 */
package com.brarefen.wordone.util;

import com.fendanex.network.download.DownloadCallback;
import com.fendanex.network.download.FileDownloader;

/**
 * 下载文件到指定路径，交给 FileDownloader 完成；回调在后台线程
 */
public class HttpRequestBase {

    public interface DownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static void download(String url, String path, DownloadListener listener) {
        // FileDownloader takes the path first and the url second, the reverse of this method's
        // order.
        FileDownloader.getInstance().download(path, url, new DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                listener.onDownloadSuccess(path);
            }

            @Override
            public void onFailure(Exception e) {
                // The exception goes no further; the listener only learns that the download
                // failed.
                listener.onDownloadFailed();
            }
        });
    }
}
