/*
 * Stand-in for the GDT ad SDK: a placeholder banner, exposed again at each refresh.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends TextView {
    public interface UnifiedBannerADListener {
        void onNoAD(AdError error);

        void onADReceive();

        void onADExposure();

        void onADClicked();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPosId;
    private final UnifiedBannerADListener mListener;
    private int mRefreshSeconds;

    private final Runnable mExpose = new Runnable() {
        @Override
        public void run() {
            if (mRefreshSeconds > 0) {
                // Re-exposes the same text every mRefreshSeconds, whereas the SDK fetches a new ad
                // at each refresh.
                mHandler.postDelayed(this, mRefreshSeconds * 1000L);
            }
            mListener.onADExposure();
        }
    };

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
        setText("GDT banner " + posId);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
        setGravity(Gravity.CENTER);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onADClicked();
            }
        });
    }

    public void setRefresh(int seconds) {
        mRefreshSeconds = seconds;
    }

    /**
     * Succeeds for any non-empty posId once init has set an app id, without a network request; the
     * SDK also fails when no ad is returned.
     */
    public void loadAD() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = GDTAdSdk.checkLoad(mPosId);
                if (error != null) {
                    mListener.onNoAD(error);
                } else {
                    mListener.onADReceive();
                    mExpose.run();
                }
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacks(mExpose);
    }
}
