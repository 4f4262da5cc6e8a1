/*
 * Common contract for the ad back ends: init stores the activity, initAppId starts the SDKs, and
 * each show method answers through its callback.
 */
package com.brasarel.ad.inft;

import android.app.Activity;

public interface IAdInterface {
    void init(Activity c);

    void initAppId(String appId);

    IReport getReport(int prevIndex);

    void showBannerView(String adType, IBannerShow callback);

    void showRewardVideoView(String adType, IVideoReward callback);

    void showInteractionVideoView(String adType, IVideoShow callback);
}
