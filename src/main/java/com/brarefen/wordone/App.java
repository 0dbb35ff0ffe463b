package com.brarefen.wordone;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.brarefen.wordone.util.SystemConfig;
import com.fendanex.network.delegate.WpsNetDelegate;
import com.fendanex.network.util.WpsNetInitUtil;

public class App extends Application {
    public static String termsUrl = SystemConfig.baseUrl + "agreement/terms"; // 用户协议
    public static String privacyUrl = SystemConfig.baseUrl + "agreement/privacy"; // 隐私政策
    public static String channelName = SystemConfig.FLAVOR;
    private static App current;

    public static App current() {
        return current;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        Utils.init(this);
        WpsNetInitUtil.init(new WpsNetDelegate() {
            @Override
            public String getWpsBaseUrl() {
                return SystemConfig.wpsBaseUrl;
            }

            @Override
            public String getOssEndpoint() {
                return SystemConfig.ossEndpoint;
            }
        }, this);
    }
}
