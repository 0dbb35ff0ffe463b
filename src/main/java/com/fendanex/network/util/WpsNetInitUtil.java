/*
 * Sets up the network layer: registers the delegate with WpsDaoRegistry, then initializes the
 * OssManager singleton with the given context, in that order.
 */
package com.fendanex.network.util;

import android.content.Context;

import com.fendanex.network.api.client.WpsDaoRegistry;
import com.fendanex.network.delegate.WpsNetDelegate;
import com.fendanex.network.oss.OssManager;

public class WpsNetInitUtil {
    private static final String TAG = "com.fendanex.network.util.WpsNetInitUtil";

    public static void init(WpsNetDelegate wpsNetDelegate, Context context) {
        WpsDaoRegistry.register(wpsNetDelegate);
        OssManager.getInstance().init(context);
    }
}
