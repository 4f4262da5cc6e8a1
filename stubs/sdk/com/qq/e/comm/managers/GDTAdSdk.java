/*
 * Stand-in for the GDT ad SDK: fetches no ads; a load before init or without a position id fails.
 */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    public static AdError checkLoad(String posId) {
        if (sAppId == null || sAppId.isEmpty()) {
            return new AdError("SDK is not initialized");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError("position id is empty");
        }
        return null;
    }
}
