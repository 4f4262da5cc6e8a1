/*
 * Stand-in for the TouTiao ad SDK: an empty code id fails.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * Reports load and then cached back to back on the main looper without fetching anything,
     * whereas the SDK downloads the ad and reports cached only once the video is stored.
     */
    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext, slot.getCodeId())));
            }
        });
    }

    private void load(final AdSlot slot, final ErrorListener listener, final Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only a null or empty code id fails here; the SDK can also fail on network errors
                // or when no ad fills the slot.
                if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                    listener.onError(40004, "code id is empty");
                } else {
                    loaded.run();
                }
            }
        });
    }
}
