/*
 * Serves ads chosen by the Boring server. show asks BoringApi on a background thread for one
 * slot's entries, then, on the UI thread, keeps that list per slot. It uses the first entry's
 * source to pick GDT or TouTiao and loads that entry's adId through the matching view. Each view
 * gets a BoringReport built from the head of the list, which getReport removes, so the later
 * entries wait for report hand-overs. An empty reply ends with a null banner or a 0 result.
 */
package com.brasarel.ad.inft.impl;

import android.app.Activity;

import com.brasarel.ad.AdConstants;
import com.brasarel.ad.data.BoringAdResponseData;
import com.brasarel.ad.inft.IAdInterface;
import com.brasarel.ad.inft.IBannerShow;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.inft.IVideoReward;
import com.brasarel.ad.inft.IVideoShow;
import com.brasarel.ad.inft.IVideoView;
import com.brasarel.ad.inft.base.BaseBannerView;
import com.brasarel.ad.inft.report.BoringReport;
import com.brasarel.ad.mgr.BoringApi;
import com.brasarel.ad.mgr.TTAdManagerHolder;
import com.brasarel.ad.utils._v;
import com.brasarel.ad.view.GdtBannerView;
import com.brasarel.ad.view.GdtInteractionView;
import com.brasarel.ad.view.GdtRewardVideoView;
import com.brasarel.ad.view.TouTiaoBannerView;
import com.brasarel.ad.view.TouTiaoInteractionView;
import com.brasarel.ad.view.TouTiaoRewardVideoView;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BoringAd implements IAdInterface {
    private Activity mContext;
    /**
     * Maps each slot index to the entries not yet given to a report; show writes it on the UI
     * thread.
     */
    private final Map<Integer, LinkedList<BoringAdResponseData>> ads = new HashMap<>();

    @Override
    public void init(Activity c) {
        mContext = c;
    }

    @Override
    public void initAppId(String appId) {
        // The appId argument goes unused; both SDKs start here with the ids from AdConstants,
        // because any entry may name either source.
        TTAdManagerHolder.init(mContext, AdConstants.SDK_TOUTIAO_APP_ID);
        GDTAdSdk.init(mContext, AdConstants.SDK_GDT_APP_ID);
    }

    @Override
    public IReport getReport(int prevIndex) {
        // Removes the oldest kept entry into a new BoringReport. Returns null when the slot has no
        // list or its list is empty; for example, a slot that got three entries gives null on the
        // fourth call.
        LinkedList<BoringAdResponseData> kept = ads.get(prevIndex);
        if (_v.isEmpty(kept)) {
            return null;
        }
        BoringReport report = new BoringReport(this, prevIndex);
        report.setAdData(kept.removeFirst());
        return report;
    }

    @Override
    public void showBannerView(String adType, IBannerShow callback) {
        show(AdConstants.SDK_BORING_PREV_ID_BANNER, adType, callback, null, null);
    }

    @Override
    public void showRewardVideoView(String adType, IVideoReward callback) {
        show(AdConstants.SDK_BORING_PREV_ID_REWARD_VIDEO, adType, null, callback, null);
    }

    @Override
    public void showInteractionVideoView(String adType, IVideoShow callback) {
        show(AdConstants.SDK_BORING_PREV_ID_INTERACTION_VIDEO, adType, null, null, callback);
    }

    /**
     * Precondition: exactly one of the three callbacks is non-null. That callback decides which
     * view type is built and how an empty reply is reported. On empty data with no banner or
     * reward callback, videoShow.result is called.
     */
    private void show(int prevIdIndex, final String adType, final IBannerShow bannerShow, final IVideoReward videoReward, final IVideoShow videoShow) {
        BoringApi.sendInThread(mContext, prevIdIndex, new BoringApi.BoringApiCallback() {
            @Override
            public void callback(final List<BoringAdResponseData> data, final int prevIdIndex) {
                // The reply arrives on BoringApi's thread; views and callbacks are touched only
                // after it is posted to the UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_v.isEmpty(data)) {
                            // Drops any leftovers from an earlier reply, so getReport gives null
                            // for this slot.
                            ads.remove(prevIdIndex);
                            if (_v.isNotNull(bannerShow)) {
                                bannerShow.showed(null);
                            } else if (_v.isNotNull(videoReward)) {
                                videoReward.result(0);
                            } else {
                                videoShow.result(0);
                            }
                            return;
                        }
                        // Replaces any earlier list for the slot; the copy means removeFirst never
                        // changes the reply list itself.
                        ads.put(prevIdIndex, new LinkedList<>(data));
                        // Only the first entry chooses the SDK and code id; for a reply of
                        // [toutiao, gdt, gdt], a TouTiao view loads the first adId.
                        boolean gdt = AdConstants.SDK_NAME_GDT.equals(data.get(0).getSource());
                        String adId = data.get(0).getAdId();
                        if (_v.isNotNull(bannerShow)) {
                            BaseBannerView v = gdt ? new GdtBannerView(mContext) : new TouTiaoBannerView(mContext);
                            // getReport runs after the put, so the report holds data.get(0), the
                            // same entry whose ad is loading, and the list keeps the rest.
                            v.setReport(getReport(prevIdIndex));
                            v.loadBannerAd(adId, bannerShow);
                            return;
                        }
                        IVideoView v;
                        if (_v.isNotNull(videoReward)) {
                            v = gdt ? new GdtRewardVideoView(mContext, videoReward) : new TouTiaoRewardVideoView(mContext, videoReward);
                        } else {
                            v = gdt ? new GdtInteractionView(mContext, videoShow) : new TouTiaoInteractionView(mContext, videoShow);
                        }
                        v.setReport(getReport(prevIdIndex));
                        // adType is passed on to the video view; the banner path does not use it.
                        v.loadVideoAd(adType, adId);
                    }
                });
            }
        });
    }
}
