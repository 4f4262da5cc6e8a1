/*
 * Stand-in for the GDT ad SDK: showing plays expose, reward and close.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    public interface RewardVideoADListener {
        void onVideoCached();

        void onADExpose();

        void onReward();

        void onADClick();

        void onADClose();

        void onError(AdError error);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPosId;
    private final RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = GDTAdSdk.checkLoad(mPosId);
                if (error != null) {
                    mListener.onError(error);
                } else {
                    mListener.onVideoCached();
                }
            }
        });
    }

    /**
     * Fires expose, reward and close at once, even without a prior load, whereas the SDK fires
     * them as the video plays.
     */
    public void showAD() {
        mListener.onADExpose();
        mListener.onReward();
        mListener.onADClose();
    }
}
