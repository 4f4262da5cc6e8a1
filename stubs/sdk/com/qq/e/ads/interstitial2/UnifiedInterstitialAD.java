/*
 * Stand-in for the GDT ad SDK: showing plays exposure and close.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public interface UnifiedInterstitialADListener {
        void onADReceive();

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();

        void onADClosed();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPosId;
    private final UnifiedInterstitialADListener mListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadFullScreenAD() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = GDTAdSdk.checkLoad(mPosId);
                if (error != null) {
                    mListener.onNoAD(error);
                } else {
                    mListener.onADReceive();
                }
            }
        });
    }

    /**
     * Fires exposure and close at once, even without a prior load, whereas the SDK closes only
     * when the user dismisses the ad.
     */
    public void showFullScreenAD(Activity activity) {
        mListener.onADExposure();
        mListener.onADClosed();
    }
}
