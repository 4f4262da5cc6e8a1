/*
 * Sends every request straight to TouTiao using the fixed slot ids in AdConstants, with no server
 * step. Each show builds a new view that starts loading immediately, so init and then initAppId
 * must run first to set mContext and start the SDK.
 */
package com.brasarel.ad.inft.impl;

import android.app.Activity;

import com.brasarel.ad.AdConstants;
import com.brasarel.ad.inft.IAdInterface;
import com.brasarel.ad.inft.IBannerShow;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.inft.IVideoReward;
import com.brasarel.ad.inft.IVideoShow;
import com.brasarel.ad.mgr.TTAdManagerHolder;
import com.brasarel.ad.view.TouTiaoBannerView;
import com.brasarel.ad.view.TouTiaoInteractionView;
import com.brasarel.ad.view.TouTiaoRewardVideoView;

public class TouTiaoAd implements IAdInterface {
    private Activity mContext;

    @Override
    public void init(Activity c) {
        mContext = c;
    }

    @Override
    public void initAppId(String appId) {
        TTAdManagerHolder.init(mContext, appId);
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
        new TouTiaoBannerView(mContext).loadBannerAd(AdConstants.SDK_TOUTIAO_BANNER_ID, callback);
    }

    @Override
    public void showRewardVideoView(String adType, IVideoReward callback) {
        new TouTiaoRewardVideoView(mContext, callback).loadVideoAd(adType, AdConstants.SDK_TOUTIAO_REWARD_VIDEO_ID);
    }

    @Override
    public void showInteractionVideoView(String adType, IVideoShow callback) {
        new TouTiaoInteractionView(mContext, callback).loadVideoAd(adType, AdConstants.SDK_TOUTIAO_INTERACTION_ID);
    }
}
