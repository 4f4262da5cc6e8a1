/*
 * Stand-in for the TouTiao ad SDK: a placeholder banner, shown again at each slide interval.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onRenderSuccess(View view);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mView;
    private ExpressAdInteractionListener mListener;
    private int mSlideInterval;

    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            if (mSlideInterval > 0) {
                mHandler.postDelayed(this, mSlideInterval);
            }
            mListener.onAdShow();
        }
    };

    TTNativeExpressAd(Context context, String codeId) {
        mView = new TextView(context);
        mView.setText("TouTiao banner " + codeId);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(0xFF1565C0);
        mView.setGravity(Gravity.CENTER);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClicked();
            }
        });
    }

    public void setSlideIntervalTime(int millis) {
        mSlideInterval = millis;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Reports render success synchronously with a fixed TextView, whereas the SDK renders the ad
     * itself and may report a render failure.
     */
    public void render() {
        mListener.onRenderSuccess(mView);
        mShow.run();
    }

    /**
     * Only stops the repeated onAdShow; the view is kept.
     */
    public void destroy() {
        mHandler.removeCallbacks(mShow);
    }
}
