/*
 * Stand-in for the TouTiao ad SDK: fetches no ads; loads answer on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdSdk sManager;

    public static void init(Context context, TTAdConfig config) {
        sManager = new TTAdSdk();
    }

    public static TTAdSdk getAdManager() {
        if (sManager == null) {
            throw new IllegalStateException("TTAdSdk.init has not been called");
        }
        return sManager;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
