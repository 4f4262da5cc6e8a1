/*
 * Loads a TouTiao express banner. The slot is built from the code id, and the first ad returned
 * gets interaction hooks and is rendered. Only a successful render attaches its view and hands
 * this frame to the callback. A load error gives the callback null; exposures and clicks go to
 * reportShow and reportClick.
 */
package com.brasarel.ad.view;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.brasarel.ad.AdConstants;
import com.brasarel.ad.inft.IBannerShow;
import com.brasarel.ad.inft.base.BaseBannerView;
import com.brasarel.ad.utils.TToast;
import com.brasarel.ad.utils._v;

import java.util.List;

public class TouTiaoBannerView extends BaseBannerView {
    private TTNativeExpressAd mTTAd;

    public TouTiaoBannerView(Activity context) {
        super(context);
    }

    @Override
    public String getSdkName() {
        return AdConstants.SDK_NAME_TOUTIAO;
    }

    @Override
    public float getHeightRate() {
        // 90 high per 600 wide, that is 0.15; a 1080-pixel-wide screen gives (int)(1080*0.15) =
        // 162.
        return 90f / 600f;
    }

    @Override
    public void loadBannerAd(String codeId, final IBannerShow callback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        TTAdSdk.getAdManager().createAdNative(mContext).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.showDebug(mContext, message);
                callback.showed(null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used.
                mTTAd = ads.get(0);
                // Slides to a new ad every 30,000 ms; the tests' 30-second rotate relies on this
                // to see a new exposure.
                mTTAd.setSlideIntervalTime(30 * 1000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        reportClick();
                    }

                    @Override
                    public void onAdShow() {
                        TToast.showDebug(mContext, "banner show");
                        reportShow();
                    }

                    @Override
                    public void onRenderSuccess(View view) {
                        // The rendered view is attached before the callback, so the frame already
                        // holds it; the tests click getChildAt(0), which is this view.
                        addView(view);
                        callback.showed(TouTiaoBannerView.this);
                    }
                });
                // Starts the rendering that leads to onRenderSuccess, the only place the ad view
                // is added.
                mTTAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        if (_v.isNotNull(mTTAd)) {
            // mTTAd stays null if no ad was ever loaded.
            mTTAd.destroy();
        }
    }
}
