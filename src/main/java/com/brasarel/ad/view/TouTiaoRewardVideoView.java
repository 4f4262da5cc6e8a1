/*
 * Builds a rewarded-video ad request for a slot code and lets the SDK's listener chain drive it.
 * The load callback keeps the ad and hooks the reward handlers, and the cached callback shows the
 * kept ad and drops the reference. The reward callback is the only channel back to the caller.
 * Show and click events go to the reporter if one was set.
 */
package com.brasarel.ad.view;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brasarel.ad.AdConstants;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.inft.IVideoReward;
import com.brasarel.ad.inft.IVideoView;
import com.brasarel.ad.utils.TToast;
import com.brasarel.ad.utils._v;

/**
 * Rewarded video ad through the TouTiao SDK. It is shown once cached. The caller learns the
 * outcome only through IVideoReward.result: 1 on a verified reward and 0 on a failed verification,
 * a load or video error or a missing ad.
 */
public class TouTiaoRewardVideoView implements IVideoView {
    private final Activity mContext;
    private IVideoReward videoReward;
    private IReport report;
    private TTAdNative mTTAdNative;
    /**
     * Non-null only between onRewardVideoAdLoad and the cached callback that shows it.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Creates the SDK loader from the Activity and requests permissions if needed; the SDK must
     * already be initialised.
     */
    public TouTiaoRewardVideoView(Activity context, IVideoReward callback) {
        this.mContext = context;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);
        videoReward = callback;
    }

    @Override
    public String getSdkName() {
        return AdConstants.SDK_NAME_TOUTIAO;
    }

    @Override
    public void loadVideoAd(String adType, String codeId) {
        // The slot settings are fixed apart from codeId.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        // Each call starts an independent request whose callbacks all share the mttRewardVideoAd
        // field.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.showDebug(mContext, message);
                if (_v.isNotNull(videoReward)) {
                    // A load failure ends the flow with 0; no ad is kept.
                    videoReward.result(0);
                }
            }

            @Override
            public void onRewardVideoCached() {
                TToast.showDebug(mContext, "FullVideoAd video cached");

                //在获取到广告后展示
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(mContext);
                    // Dropping the reference makes a repeated cached event report 0 rather than
                    // show the same ad twice.
                    mttRewardVideoAd = null;
                } else {
                    TToast.showDebug(mContext, "请先加载广告");
                    if (_v.isNotNull(videoReward)) {
                        videoReward.result(0);
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                TToast.showDebug(mContext, "rewardVideoAd loaded");
                // Stored for the cached callback to show, not shown here.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        TToast.showDebug(mContext, "rewardVideoAd show");
                        // The reporter is read at event time, so setReport can come after
                        // loadVideoAd.
                        if (_v.isNotNull(report)) {
                            report.adShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.showDebug(mContext, "rewardVideoAd bar click");
                        if (_v.isNotNull(report)) {
                            report.adClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Closing sends no result; the caller's outcome comes from onRewardVerify
                        // or onVideoError.
                        TToast.showDebug(mContext, "rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        TToast.showDebug(mContext, "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        if (_v.isNotNull(videoReward)) {
                            // A playback error is reported as 0 even if the ad was already shown.
                            videoReward.result(0);
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        if (_v.isNotNull(videoReward)) {
                            // rewardVerify true maps to 1 and false to 0; rewardAmount and
                            // rewardName are not passed on.
                            videoReward.result(rewardVerify ? 1 : 0);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    @Override
    public void setReport(IReport report) {
        // The new reporter takes effect for any events that fire after this call, including those
        // from earlier loads.
        this.report = report;
    }
}
