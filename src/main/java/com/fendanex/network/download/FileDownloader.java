/*
 * Downloads a URL to a file path through one shared OkHttp client. download queues the request
 * asynchronously. The response handler streams the body to disk, then reports either onSuccess or
 * onFailure.
 */
package com.fendanex.network.download;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到指定路径，回调在后台线程
 */
public class FileDownloader {
    private static final FileDownloader instance = new FileDownloader();
    private final OkHttpClient client = new OkHttpClient();

    public static FileDownloader getInstance() {
        return instance;
    }

    public void download(String path, String url, DownloadCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File file = new File(path);
                try (Response r = response) {
                    // A non-2xx reply becomes an IOException and takes the same cleanup path: a
                    // 404 becomes "HTTP 404" and reaches onFailure.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in chunks of up to 8192 bytes until read returns -1 at end of
                        // stream.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    // Removes any partial file so a failed download leaves nothing at the path;
                    // the return skips onSuccess.
                    file.delete();
                    callback.onFailure(e);
                    return;
                }
                // Called only after the streams and response are closed, so the file is complete
                // when the callback sees it.
                callback.onSuccess(path);
            }
        });
    }
}
