/*
 * Loads a full-screen video ad from the TouTiao SDK for a given ad slot code and shows it as soon
 * as its video is cached. The constructor creates the SDK's ad loader from the Activity.
 * loadVideoAd starts one request, and its listener drives the rest: the load callback keeps the ad
 * and attaches interaction handlers, and the cached callback shows it. The IVideoShow callback
 * receives 0 on a load error or a missing ad and 1 when the ad is closed. Show and click events go
 * to the IReport given through setReport.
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

public class TouTiaoInteractionView implements IVideoView {
    /**
     * Used both to create the SDK loader and as the host Activity that showFullScreenVideoAd
     * displays on.
     */
    private final Activity mContext;
    private IVideoShow mVideoCallback;
    private IReport report;
    private TTAdNative mTTAdNative;
    /**
     * Set by the load callback and cleared right after showing, so it is non-null only between
     * those two SDK events.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * The SDK's ad manager is assumed to be initialised already; this only builds the loader and
     * asks for permissions if the SDK needs them.
     */
    public TouTiaoInteractionView(Activity context, IVideoShow callback) {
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
        // The slot carries the caller's codeId plus fixed size, orientation and deep-link
        // settings, the same for every request.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        // Each call starts a new request, and its callbacks write to the shared mttFullVideoAd
        // field, so overlapping loads share one slot.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.showDebug(mContext, message);
                if (_v.isNotNull(mVideoCallback)) {
                    // 0 tells the caller no ad will be shown from this request.
                    mVideoCallback.result(0);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                TToast.showDebug(mContext, "FullVideoAd loaded");
                // The ad is kept rather than shown here; showing waits for
                // onFullScreenVideoCached.
                mttFullVideoAd = ad;
                //设置全屏视频广告交互监听回调
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        TToast.showDebug(mContext, "FullVideoAd show");
                        // report is read when the event fires, so a reporter set after loadVideoAd
                        // still receives the events.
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
                            // Closing is what counts as success here, whether the video was
                            // completed or skipped.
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
                    // Clearing the field means a repeated cached event falls into the else branch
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
        // May be called before or after loadVideoAd, because the listeners only read the field
        // when an event arrives.
        this.report = report;
    }
}
