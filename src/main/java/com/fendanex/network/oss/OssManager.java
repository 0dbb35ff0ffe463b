package com.fendanex.network.oss;

import ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.IL1Iii_2;
import ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Iu4e28L_2;
import ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Lu4e281u4e281u4e28I;
import ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Lu4e281u4e281u4e28I.Iu4e28iL.Iu4e28iL;
import ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.iIu4e28LLL1;

import android.content.Context;
import android.util.Log;

import com.brarefen.common.utils.VtbLogUtil;

import java.io.FileOutputStream;

public class OssManager {
    private static OssManager instance;
    private String logTag = OssManager.class.getSimpleName();
    private Iu4e28L_2 ossClient;

    private static final long startTime = System.currentTimeMillis() + 1094004736L;


    private OssManager() {
    }

    private IL1Iii_2 createClientConfig() {
        IL1Iii_2 clientConfig = new IL1Iii_2();
        clientConfig.IL丨丨l(15 * 1000);
        clientConfig.ll丨L1ii(15 * 1000);
        clientConfig.Lil(5);
        clientConfig.LlLI1(2);
        return clientConfig;
    }

    private Iu4e28L_2 createClient(Context context, OssConfig ossConfig) {
        String endpoint = ossConfig.getEndpoint();
        ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Lu4e281u4e281u4e28I.iIu4e28LLL1.I1I_2 credentialProvider = new ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Lu4e281u4e281u4e28I.iIu4e28LLL1.I1I_2() {
            @Override
            public String IL1Iii(String s) {
                return Iu4e28iL.I11li1(ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret(), s);
            }
        };
        IL1Iii_2 conf = createClientConfig();
        return new Iu4e28L_2(context, endpoint, credentialProvider, conf);
    }

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    // 读取对象内容并保存到本地文件
    public void uploadObject(String bucket, String objectKey, String filePath, OssCallback callback) {
        ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.ILil_2 put = new ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.ILil_2(bucket, objectKey);

        VtbLogUtil.e("---------------------", "OSS+++" + bucket + "==" + objectKey);
        ossClient.IL1Iii(put, new ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Iu4e28iL.IL1Iii_2<ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.ILil_2, ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.I1I_2>() {
            @Override
            public void ILil(ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.ILil_2 request, ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.I1I_2 result) {
                long length = result.丨il();
                byte[] buffer = new byte[(int) length];
                int readCount = 0;
                while (readCount < length) {
                    try {
                        readCount += result.ILL().read(buffer, readCount, (int) length - readCount);
                    } catch (Exception e) {
                        ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Lu4e281u4e281u4e28I.Iu4e28L_2.ILL(e.toString());
                    }
                }
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(filePath);
                    fileOutputStream.write(buffer);
                    fileOutputStream.close();
                    callback.onSuccess(filePath);
                } catch (Exception e) {
                    ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Lu4e281u4e281u4e28I.Iu4e28L_2.ILL(e.toString());
                    callback.onFailure(e);
                }

            }

            @Override
            public void IL1Iii(ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.ILil_2 request, ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.ILil_2 clientException, iIu4e28LLL1 serviceException) {
                callback.onFailure(clientException);
            }
        });
    }

    // 使用默认的 bucket
    public void uploadToDefaultBucket(String filePath, String objectKey, OssCallback callback) {
        String bucket = "viterbi-wps";
        uploadObject(bucket, objectKey, filePath, callback);
    }


    // 异步请求，通过 listener 回调进度与结果
    public void downloadObject(String bucket, String objectKey, String filePath, TransferListener listener) {
        ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28iL get = new ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28iL(bucket, objectKey, filePath);
        get.I1I(ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28L_2.IL1Iii_2.YES);
        get.ll丨L1ii(new ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Iu4e28iL.ILil_2<ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28iL>() {
            @Override
            public void IL1Iii(ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28iL request, long consumer, long progress) {
                int i = (int) (100 * consumer / progress);
                if (listener != null) listener.onProgress(i);

            }
        });
        ossClient.ILil(get, new ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Iu4e28iL.IL1Iii_2<ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28iL, Lu4e281u4e281u4e28I>() {
            @Override
            public void IL1Iii(ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28iL request, ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.ILil_2 clientException, iIu4e28LLL1 serviceException) {
                if (null != listener) {
                    listener.onFailure();
                }
            }

            @Override
            public void ILil(ILil.IL1Iii.IL1Iii.IL1Iii.IL1Iii.Llu4e281.Iu4e28iL request, Lu4e281u4e281u4e28I result) {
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

    public void updateWpsFileToIjj(String localPath, String docId, String type, String suffixName, String userId, TransferListener listener) {

        String objectKey = String.format("wps/%s/%s/", type, userId) + docId;
        Log.d("--------------------", " ===== updateWpsFileToIjjStatic " + objectKey);
        downloadFromDefaultBucket(objectKey, localPath, listener);
    }


    public void init(Context context) {
        OssConfig ossConfig = new OssConfig("oss-cn-hangzhou.aliyuncs.com", "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ossClient = createClient(context, ossConfig);


        OssConfig ossConfigw = new OssConfig("oss-cn-hangzhou.aliyuncs.com", "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
    }

}
