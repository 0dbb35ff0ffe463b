/*
 * Application class that, on create, records itself as the static current instance, initializes
 * the Utils helper, and sets up the network module with a delegate returning
 * SystemConfig.wpsBaseUrl and SystemConfig.ossEndpoint. The terms, privacy and channel fields are
 * computed from SystemConfig once, when the class loads.
 */
package com.brarefen.wordone;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.brarefen.wordone.util.SystemConfig;
import com.fendanex.network.delegate.WpsNetDelegate;
import com.fendanex.network.util.WpsNetInitUtil;
import com.tencent.smtt.sdk.QbSdk;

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
        // Until this line runs, current() returns null.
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

    /** 初始化腾讯TBS内核，预览模板(TbsReaderView)前调用 */
    public void initTbsCore() {
        // Both callbacks arrive after initialization; only the view result is logged, together
        // with whether the X5 core is in use.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d("App", "TBS core ready, x5: " + isX5);
            }
        });
    }
}
