package com.fendanex.network.oss;

import ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28iL;
import ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Lu4e281u4e281u4e28I;

public interface TransferListener {
    // 进度
    void onProgress(int progress);

    // 失败
    void onFailure();

    // 成功
    void onSuccess(Iu4e28iL request, Lu4e281u4e281u4e28I result);
}
