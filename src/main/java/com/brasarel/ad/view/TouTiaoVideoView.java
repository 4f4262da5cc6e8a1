/*
 * Fetches a TouTiao full-screen video ad for a slot code and plays it as soon as the SDK reports
 * its video cached. Control runs from loadVideoAd through the SDK's load callback, which stores
 * the ad and attaches its interaction handlers, to the cached callback, which shows it and clears
 * the stored reference. The IVideoShow callback receives 0 when loading fails or no ad was stored,
 * and 1 when the shown ad is closed. Show and click events are forwarded to whatever IReport is
 * set at the time.
 */
package com.brasarel.ad.view;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.brasarel.ad.AdConstants;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.inft.IVideoShow;
import com.brasarel.ad.inft.IVideoView;
import com.brasarel.ad.utils.TToast;
import com.brasarel.ad.utils._v;

public class TouTiaoVideoView implements IVideoView {
    /**
     * Host Activity for both the SDK loader and the full-screen display.
     */
    private final Activity mContext;
    private IVideoShow mVideoCallback;
    private IReport report;
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded ad only until the cached callback shows it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Builds the ad loader from the Activity and asks for permissions if the SDK needs them;
     * assumes the SDK was initialised beforehand.
     */
    public TouTiaoVideoView(Activity context, IVideoShow callback) {
        this.mContext = context;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);
        mVideoCallback = callback;
    }

    @Override
    public String getSdkName() {
        return AdConstants.SDK_NAME_TOUTIAO;
    }

    @Override
    public void loadVideoAd(String adType, String codeId) {
        // Only codeId varies between requests; size, orientation and deep-link support are fixed.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        // Overlapping calls share the single mttFullVideoAd field through their callbacks.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.showDebug(mContext, message);
                if (_v.isNotNull(mVideoCallback)) {
                    // A failed load yields 0, and no ad is stored.
                    mVideoCallback.result(0);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                TToast.showDebug(mContext, "FullVideoAd loaded");
                // Kept for onFullScreenVideoCached, which is where the ad is actually shown.
                mttFullVideoAd = ad;
                //设置全屏视频广告交互监听回调
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        TToast.showDebug(mContext, "FullVideoAd show");
                        // Read at event time, so a reporter set later still gets show and click
                        // events.
                        if (_v.isNotNull(report)) {
                            report.adShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.showDebug(mContext, "FullVideoAd bar click");
                        if (_v.isNotNull(report)) {
                            report.adClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        TToast.showDebug(mContext, "FullVideoAd close");
                        if (_v.isNotNull(mVideoCallback)) {
                            // Reported as 1 on close regardless of whether the video completed or
                            // was skipped.
                            mVideoCallback.result(1);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        TToast.showDebug(mContext, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        TToast.showDebug(mContext, "FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                TToast.showDebug(mContext, "FullVideoAd video cached");

                //在获取到广告后展示
                if (mttFullVideoAd != null) {
                    mttFullVideoAd.showFullScreenVideoAd(mContext);
                    // After this, any further cached event for this request takes the else branch
                    // and reports 0.
                    mttFullVideoAd = null;
                } else {
                    TToast.showDebug(mContext, "请先加载广告");
                    if (_v.isNotNull(mVideoCallback)) {
                        mVideoCallback.result(0);
                    }
                }
            }
        });
    }

    @Override
    public void setReport(IReport report) {
        // Can be set before or after loading, since the handlers read report only when an event
        // fires.
        this.report = report;
    }
}
