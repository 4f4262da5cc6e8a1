/*
 * Sends every request straight to GDT using the fixed slot ids in AdConstants, with no server
 * step. Each show builds a new view and starts loading at once, so init and then initAppId must
 * run first to set mContext and start the SDK.
 */
package com.brasarel.ad.inft.impl;

import android.app.Activity;

import com.brasarel.ad.AdConstants;
import com.brasarel.ad.inft.IAdInterface;
import com.brasarel.ad.inft.IBannerShow;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.inft.IVideoReward;
import com.brasarel.ad.inft.IVideoShow;
import com.brasarel.ad.view.GdtBannerView;
import com.brasarel.ad.view.GdtInteractionView;
import com.brasarel.ad.view.GdtRewardVideoView;
import com.qq.e.comm.managers.GDTAdSdk;

public class GdtAd implements IAdInterface {
    private Activity mContext;

    @Override
    public void init(Activity c) {
        mContext = c;
    }

    @Override
    public void initAppId(String appId) {
        GDTAdSdk.init(mContext, appId);
    }

    @Override
    public IReport getReport(int prevIndex) {
        // Views built here never get a setReport call, so their exposure and click hooks report
        // nothing.
        return null;
    }

    @Override
    public void showBannerView(String adType, IBannerShow callback) {
        // adType is not used for banners; the fixed banner id from AdConstants is the code id.
        new GdtBannerView(mContext).loadBannerAd(AdConstants.SDK_GDT_BANNER_ID, callback);
    }

    @Override
    public void showRewardVideoView(String adType, IVideoReward callback) {
        new GdtRewardVideoView(mContext, callback).loadVideoAd(adType, AdConstants.SDK_GDT_REWARD_VIDEO_ID);
    }

    @Override
    public void showInteractionVideoView(String adType, IVideoShow callback) {
        new GdtInteractionView(mContext, callback).loadVideoAd(adType, AdConstants.SDK_GDT_INTERACTION_ID);
    }
}
