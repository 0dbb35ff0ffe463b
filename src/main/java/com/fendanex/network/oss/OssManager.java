/*
 * Downloads objects from an OSS bucket through one shared client. init builds that client from an
 * OssConfig, so it must run before getObject or downloadObject, because both use it. getObject
 * reads a whole object into memory, writes it to a file and reports through OssCallback.
 * downloadObject hands the transfer to the SDK's resumable download and passes progress and
 * outcome to a TransferListener. The default-bucket and WPS helpers only build the bucket and key,
 * then delegate.
 */
package com.fendanex.network.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.ServiceException;

import android.content.Context;
import android.util.Log;

import com.brarefen.common.utils.VtbLogUtil;
import com.fendanex.network.api.client.WpsDaoRegistry;

import java.io.EOFException;
import java.io.FileOutputStream;

public class OssManager {
    private static OssManager instance;
    private String logTag = OssManager.class.getSimpleName();
    /**
     * Assigned only in init; null until then.
     */
    private OSSClient ossClient;

    private static final long startTime = System.currentTimeMillis() + 1094004736L;


    private OssManager() {
    }

    /**
     * Each request gets 15-second connection and socket timeouts, at most 5 requests run at once,
     * and a failed request is retried up to 2 times.
     */
    private ClientConfiguration createClientConfig() {
        ClientConfiguration clientConfig = new ClientConfiguration();
        clientConfig.setConnectionTimeout(15 * 1000);
        clientConfig.setSocketTimeout(15 * 1000);
        clientConfig.setMaxConcurrentRequest(5);
        clientConfig.setMaxErrorRetry(2);
        return clientConfig;
    }

    private OSSClient createClient(Context context, OssConfig ossConfig) {
        String endpoint = ossConfig.getEndpoint();
        // Signs each request's content locally with the key id and secret from ossConfig, which
        // the anonymous provider keeps a reference to and reads on every call.
        com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return OSSUtils.sign(ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret(), content);
            }
        };
        ClientConfiguration conf = createClientConfig();
        return new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls still get
     * the same object.
     */
    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    // 读取对象内容并保存到本地文件
    public void getObject(String bucket, String objectKey, String filePath, OssCallback callback) {
        com.alibaba.sdk.android.oss.model.GetObjectRequest objectRequest = new com.alibaba.sdk.android.oss.model.GetObjectRequest(bucket, objectKey);

        VtbLogUtil.e("---------------------", "OSS+++" + bucket + "==" + objectKey);
        ossClient.asyncGetObject(objectRequest, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<com.alibaba.sdk.android.oss.model.GetObjectRequest, com.alibaba.sdk.android.oss.model.GetObjectResult>() {
            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.GetObjectRequest request, com.alibaba.sdk.android.oss.model.GetObjectResult result) {
                // The buffer is sized from the reported content length, so the whole object sits
                // in memory before anything is written to disk.
                long length = result.getContentLength();
                byte[] buffer = new byte[(int) length];
                int readCount = 0;
                // A read may return fewer bytes than asked, so the loop keeps filling the rest of
                // the buffer; for a 1000-byte object, reads of 600 then 400 bring readCount to
                // 1000 and end it.
                while (readCount < length) {
                    try {
                        int read = result.getObjectContent().read(buffer, readCount, (int) length - readCount);
                        // A -1 before the buffer fills means the stream ended early; turning it
                        // into an EOFException sends it through the same close-and-fail path as
                        // read errors instead of looping forever.
                        if (read == -1) {
                            throw new EOFException("object ended after " + readCount + " of " + length + " bytes");
                        }
                        readCount += read;
                    } catch (Exception e) {
                        com.alibaba.sdk.android.oss.common.OSSLog.logError(e.toString());
                        com.alibaba.sdk.android.oss.common.utils.IOUtils.safeClose(result.getObjectContent());
                        callback.onFailure(e);
                        // Returning here keeps a partial buffer from being written and stops
                        // onSuccess from also firing.
                        return;
                    }
                }
                com.alibaba.sdk.android.oss.common.utils.IOUtils.safeClose(result.getObjectContent());
                FileOutputStream fileOutputStream = null;
                try {
                    // Creates or overwrites the file at filePath; onSuccess fires only after both
                    // the write and the close succeed.
                    fileOutputStream = new FileOutputStream(filePath);
                    fileOutputStream.write(buffer);
                    fileOutputStream.close();
                    callback.onSuccess(filePath);
                } catch (Exception e) {
                    com.alibaba.sdk.android.oss.common.OSSLog.logError(e.toString());
                    com.alibaba.sdk.android.oss.common.utils.IOUtils.safeClose(fileOutputStream);
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.GetObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientException, ServiceException serviceException) {
                // Passes the client-side exception when present, otherwise the service error, so
                // callers receive a single Exception.
                callback.onFailure(clientException != null ? clientException : serviceException);
            }
        });
    }

    // 使用默认的 bucket
    public void getFromDefaultBucket(String filePath, String objectKey, OssCallback callback) {
        // Fixed bucket shared with downloadFromDefaultBucket; note that filePath comes before
        // objectKey here, unlike getObject's parameter order.
        String bucket = "viterbi-wps";
        getObject(bucket, objectKey, filePath, callback);
    }


    // 异步请求，通过 listener 回调进度与结果
    public void downloadObject(String bucket, String objectKey, String filePath, TransferListener listener) {
        com.alibaba.sdk.android.oss.model.ResumableDownloadRequest downloadRequest = new com.alibaba.sdk.android.oss.model.ResumableDownloadRequest(bucket, objectKey, filePath);
        // Asks the SDK to check the downloaded data with a CRC64 checksum.
        downloadRequest.setCRC64(com.alibaba.sdk.android.oss.model.OSSRequest.CRC64Config.YES);
        downloadRequest.setProgressListener(new com.alibaba.sdk.android.oss.callback.OSSProgressCallback<com.alibaba.sdk.android.oss.model.ResumableDownloadRequest>() {
            @Override
            public void onProgress(com.alibaba.sdk.android.oss.model.ResumableDownloadRequest request, long currentSize, long totalSize) {
                // A zero total is reported as 100 to avoid dividing by zero; otherwise the product
                // is computed in long before dividing, so 250 of 1000 bytes gives 25.
                int percent = totalSize == 0 ? 100 : (int) (100 * currentSize / totalSize);
                if (listener != null) listener.onProgress(percent);

            }
        });
        ossClient.asyncResumableDownload(downloadRequest, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<com.alibaba.sdk.android.oss.model.ResumableDownloadRequest, ResumableDownloadResult>() {
            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.ResumableDownloadRequest request, com.alibaba.sdk.android.oss.ClientException clientException, ServiceException serviceException) {
                if (null != listener) {
                    // The SDK's exceptions are not passed on; listeners only learn that the
                    // download failed.
                    listener.onFailure();
                }
            }

            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.ResumableDownloadRequest request, ResumableDownloadResult result) {
                if (null != listener) {
                    listener.onSuccess(request, result);
                }
            }
        });
    }

    // 使用默认的 bucket
    public void downloadFromDefaultBucket(String objectKey, String filePath, TransferListener listener) {
        String bucket = "viterbi-wps";
        downloadObject(bucket, objectKey, filePath, listener);
    }

    public void downloadWpsFile(String localPath, String docId, String type, String suffixName, String userId, TransferListener listener) {

        // Keys take the form wps/<type>/<userId>/<docId>; for type doc, user 42 and document abc
        // the key is wps/doc/42/abc.
        String objectKey = String.format("wps/%s/%s/", type, userId) + docId;
        Log.d("--------------------", " ===== updateWpsFileToIjjStatic " + objectKey);
        downloadFromDefaultBucket(objectKey, localPath, listener);
    }


    public void init(Context context) {
        // The endpoint is read from the registry delegate at call time; calling init again
        // replaces the client.
        OssConfig ossConfig = new OssConfig(WpsDaoRegistry.getInstance().getDelegate().getOssEndpoint(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ossClient = createClient(context, ossConfig);


        OssConfig ossConfigw = new OssConfig("oss-cn-hangzhou.aliyuncs.com", "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
    }

}
