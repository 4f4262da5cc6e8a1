/*
 * Holds the debug switch, the SDK name keys, the slot index numbers and the per-network settings
 * that the ad classes read each time they make a call. The SDK names are matched against the
 * server's source field and are also what getSdkName returns.
 */
package com.brasarel.ad;

public class AdConstants {
    /**
     * When true, TToast.showDebug shows toasts and _l.l writes log lines; the tests read those
     * toasts back.
     */
    public static final boolean APP_DEBUG = true;

    public static final String SDK_NAME_BORING = "boring";
    public static final String SDK_NAME_TOUTIAO = "toutiao";
    public static final String SDK_NAME_GDT = "gdt";

    public static final int SDK_BORING_PREV_ID_BANNER = 0;
    public static final int SDK_BORING_PREV_ID_REWARD_VIDEO = 1;
    public static final int SDK_BORING_PREV_ID_INTERACTION_VIDEO = 2;
    /**
     * Indexed by the three PREV_ID numbers above, so index 1 gives the reward prefix; the tests
     * check that each requestId starts with the entry for its slot.
     */
    public static final String[] SDK_BORING_REQUEST_PREV_ID = {"banner_", "reward_", "interaction_"};

    // Settings the host app assigns before AdMgr.init.
    public static String SDK_BORING_API_URL = "http://localhost:8090/api";
    public static String SDK_BORING_TOKEN = "boring-token";

    /**
     * BoringAd.initAppId starts both SDKs with these app ids, since show may pick either SDK for
     * any server entry.
     */
    public static String SDK_TOUTIAO_APP_ID = "toutiao-app-id";
    public static String SDK_TOUTIAO_BANNER_ID = "toutiao-banner-id";
    public static String SDK_TOUTIAO_REWARD_VIDEO_ID = "toutiao-reward-video-id";
    public static String SDK_TOUTIAO_INTERACTION_ID = "toutiao-interaction-id";

    public static String SDK_GDT_APP_ID = "gdt-app-id";
    public static String SDK_GDT_BANNER_ID = "gdt-banner-id";
    public static String SDK_GDT_REWARD_VIDEO_ID = "gdt-reward-video-id";
    public static String SDK_GDT_INTERACTION_ID = "gdt-interaction-id";
}
