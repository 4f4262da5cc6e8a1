/*
 * Loads a GDT full-screen interstitial and shows it as soon as it arrives. The IVideoShow callback
 * gets 0 when no ad comes and 1 when the ad is closed. Exposures and clicks go to the report when
 * one has been set.
 */
package com.brasarel.ad.view;

import android.app.Activity;

import com.brasarel.ad.AdConstants;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.inft.IVideoShow;
import com.brasarel.ad.inft.IVideoView;
import com.brasarel.ad.utils.TToast;
import com.brasarel.ad.utils._v;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;

public class GdtInteractionView implements IVideoView {
    private final Activity mContext;
    private IVideoShow mVideoCallback;
    private IReport report;
    private UnifiedInterstitialAD mInterstitialAD;

    public GdtInteractionView(Activity context, IVideoShow callback) {
        this.mContext = context;
        mVideoCallback = callback;
    }

    @Override
    public String getSdkName() {
        return AdConstants.SDK_NAME_GDT;
    }

    @Override
    public void loadVideoAd(String adType, String codeId) {
        mInterstitialAD = new UnifiedInterstitialAD(mContext, codeId, new UnifiedInterstitialAD.UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Reads the field assigned just below; this works because loading starts only in
                // loadFullScreenAD, after the assignment.
                mInterstitialAD.showFullScreenAD(mContext);
            }

            @Override
            public void onNoAD(AdError error) {
                TToast.showDebug(mContext, error.getErrorMsg());
                if (_v.isNotNull(mVideoCallback)) {
                    // A null callback is allowed; the result is then dropped.
                    mVideoCallback.result(0);
                }
            }

            @Override
            public void onADExposure() {
                if (_v.isNotNull(report)) {
                    // adShow's return value is ignored here, so unlike banners there is no
                    // hand-over to a next report.
                    report.adShow();
                }
            }

            @Override
            public void onADClicked() {
                if (_v.isNotNull(report)) {
                    report.adClick();
                }
            }

            @Override
            public void onADClosed() {
                TToast.showDebug(mContext, "gdt interstitial close");
                if (_v.isNotNull(mVideoCallback)) {
                    // A close counts as 1 whether or not the ad was clicked.
                    mVideoCallback.result(1);
                }
            }
        });
        // Loading starts here; showing is started by onADReceive.
        mInterstitialAD.loadFullScreenAD();
    }

    @Override
    public void setReport(IReport report) {
        this.report = report;
    }
}
