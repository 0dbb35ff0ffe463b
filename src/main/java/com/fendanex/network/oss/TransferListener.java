/*
 * Gets download progress as a whole percent, then either a detail-free failure signal or the
 * finished request and result.
 */
package com.fendanex.network.oss;

import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest;
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult;

public interface TransferListener {
    // 进度
    void onProgress(int progress);

    // 失败
    void onFailure();

    // 成功
    void onSuccess(ResumableDownloadRequest request, ResumableDownloadResult result);
}
