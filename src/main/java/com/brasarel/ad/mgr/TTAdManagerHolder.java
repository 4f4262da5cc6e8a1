/*
 * Initializes TTAdSdk at most once per process. The config uses the given app id, the app's name
 * and the APP_DEBUG flag. After the first success, later calls are ignored, even with a different
 * app id.
 */
package com.brasarel.ad.mgr;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.brasarel.ad.AdConstants;
import com.brasarel.ad.utils.DeviceUtil;

public class TTAdManagerHolder {

    private static boolean sInit;

    public static void init(Context context, String appId) {
        if (!sInit) {
            doInit(context,appId);
        }
    }

    //初始化穿山甲广告sdk
    private static void doInit(Context context, String appId) {
        // The flag is set only after TTAdSdk.init returns, so if init throws, the next call tries
        // again.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context,appId));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context, String appId) {
        // Only appId, appName and the debug flag vary. The rest of the builder options are the
        // same on every call.
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //不使用TextureView控件播放视频
                .appName(DeviceUtil.getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(AdConstants.APP_DEBUG)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }
}
