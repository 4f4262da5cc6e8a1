/*
 * Loads a GDT banner into this frame and reports through the base class. Receiving an ad hands
 * this frame to the callback, and no ad hands it null. Each exposure calls reportShow and each
 * click calls reportClick. The SDK banner is added as the frame's child before loading starts.
 */
package com.brasarel.ad.view;

import android.app.Activity;

import com.brasarel.ad.AdConstants;
import com.brasarel.ad.inft.IBannerShow;
import com.brasarel.ad.inft.base.BaseBannerView;
import com.brasarel.ad.utils.TToast;
import com.brasarel.ad.utils._v;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerView extends BaseBannerView {
    private UnifiedBannerView mBannerView;

    public GdtBannerView(Activity context) {
        super(context);
    }

    @Override
    public String getSdkName() {
        return AdConstants.SDK_NAME_GDT;
    }

    @Override
    public float getHeightRate() {
        // 100 high per 640 wide, that is 0.15625; a 1080-pixel-wide screen gives
        // (int)(1080*0.15625) = 168.
        return 100f / 640f;
    }

    @Override
    public void loadBannerAd(String codeId, final IBannerShow callback) {
        mBannerView = new UnifiedBannerView(mContext, codeId, new UnifiedBannerView.UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                TToast.showDebug(mContext, error.getErrorMsg());
                // The error text appears only in debug builds; the caller gets null and no banner.
                callback.showed(null);
            }

            @Override
            public void onADReceive() {
                // The callback gets this frame, not the SDK view, so callers attach and destroy it
                // as a BaseBannerView.
                callback.showed(GdtBannerView.this);
            }

            @Override
            public void onADExposure() {
                TToast.showDebug(mContext, "gdt banner show");
                reportShow();
            }

            @Override
            public void onADClicked() {
                reportClick();
            }
        });
        // Asks GDT to refresh every 30 seconds; the tests advance 30 seconds and expect one more
        // exposure toast.
        mBannerView.setRefresh(30);
        addView(mBannerView);
        mBannerView.loadAD();
    }

    @Override
    public void destroy() {
        if (_v.isNotNull(mBannerView)) {
            // mBannerView is still null if loadBannerAd never ran, so there is nothing to release.
            mBannerView.destroy();
        }
    }
}
