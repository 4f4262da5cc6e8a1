/*
 * Process-wide singleton that binds one ad backend to the host activity and puts banner views into
 * the activity's root layout. init must run before anything else: it stores the activity and picks
 * the backend by SDK name, and later picks are ignored. showBannerAd first removes any current
 * banner, then adds the view the backend delivers at the top, full screen width. Reward and
 * interaction video requests are forwarded to the same backend. shutdown stops this class's pool
 * and BoringApi's pool.
 */
package com.brasarel.ad.mgr;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brasarel.ad.AdConstants;
import com.brasarel.ad.BaseActivity;
import com.brasarel.ad.inft.IAdInterface;
import com.brasarel.ad.inft.IBannerShow;
import com.brasarel.ad.inft.IVideoReward;
import com.brasarel.ad.inft.IVideoShow;
import com.brasarel.ad.inft.base.BaseBannerView;
import com.brasarel.ad.inft.impl.BoringAd;
import com.brasarel.ad.inft.impl.GdtAd;
import com.brasarel.ad.inft.impl.TouTiaoAd;
import com.brasarel.ad.utils.DeviceUtil;
import com.brasarel.ad.utils._l;
import com.brasarel.ad.utils._v;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdMgr {
    private static AdMgr sInstance;
    /**
     * One core thread, up to two threads, and a 32-slot queue, used here only for the delayed
     * banner; once it is full or shut down, execute throws RejectedExecutionException.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(32));

    public Activity getContext() {
        return mContext;
    }

    private BaseActivity mContext = null;

    private AdMgr() {
    }

    /**
     * Created on the first call and then reused, so every caller shares the same activity, backend
     * and banner.
     */
    public static AdMgr getInstance() {
        if (sInstance == null) {
            sInstance = new AdMgr();
        }
        return sInstance;
    }

    public void shutdown() {
        executor.shutdown();
        BoringApi.shutdown();
    }

    public void runUiWithWaitBannerAd() {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 10 s (10 × 1000 ms) on a pool thread, then posts to the UI thread
                    // because view changes must happen there. An interrupt or any other exception
                    // drops this banner silently.
                    Thread.sleep(10 * 1000);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBannerAd();
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    public void init(BaseActivity c) {
        // With no SDK name given, the boring backend is used.
        init(c, AdConstants.SDK_NAME_BORING);
    }

    public void init(BaseActivity c, String sdk) {
        mContext = c;
        setSdkType(sdk);
    }

    private String sdkName = "";

    private IAdInterface adInterface = null;

    private int setSdkType(String sdkType) {

        // Once a backend is chosen, later calls return 0 and keep it. An unknown name returns 0
        // and leaves sdkName empty, so a later call can still choose.
        if (!_v.isEmpty(sdkName)) {
            return 0;
        }

        if (AdConstants.SDK_NAME_BORING.equals(sdkType)) {
            sdkName = sdkType;
            adInterface = new BoringAd();
            adInterface.init(mContext);
            adInterface.initAppId("");
            return 1;
        } else if (AdConstants.SDK_NAME_TOUTIAO.equals(sdkType)) {
            sdkName = sdkType;
            adInterface = new TouTiaoAd();
            adInterface.init(mContext);
            // Only the toutiao branch also initializes TTAdManagerHolder, and it does so before
            // initAppId with the same app id.
            TTAdManagerHolder.init(mContext, AdConstants.SDK_TOUTIAO_APP_ID);
            adInterface.initAppId(AdConstants.SDK_TOUTIAO_APP_ID);
            return 1;
        } else if (AdConstants.SDK_NAME_GDT.equals(sdkType)) {
            sdkName = sdkType;
            adInterface = new GdtAd();
            adInterface.init(mContext);
            adInterface.initAppId(AdConstants.SDK_GDT_APP_ID);
            return 1;
        }

        return 0;
    }


    /**
     * Entry point for callers off the UI thread, such as BoringReport when the source changes.
     */
    public void runUiBannerAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBannerAd();
            }
        });
    }

    public void showBannerAd() {
        // Clearing first keeps at most one banner referenced and attached.
        hideBannerAd();
        adInterface.showBannerView("", new IBannerShow() {
            @Override
            public void showed(BaseBannerView v) {

                if (_v.isNull(v)) {
                    return;
                }

                // Stored before the layout step so that hideBannerAd can destroy it even if it was
                // never attached.
                bannerView = v;

                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.gravity = Gravity.TOP;
                wlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                wlp.width = DeviceUtil.getScreenWidth(mContext);
                // Height scales with screen width, e.g. a width of 1080 and a height rate of 0.15
                // give 162 px, with the int cast truncating the fraction.
                wlp.height = (int) (DeviceUtil.getScreenWidth(mContext) * v.getHeightRate());

                FrameLayout globalView = mContext.getRootView();
                if (_v.isNotNull(globalView)) {
                    globalView.addView(bannerView, wlp);
                } else {
                    // The banner stays in bannerView but is not shown until the next show call
                    // clears it.
                    Log.e("", " showBannerView FrameLayout is null.");
                }

            }
        });
    }

    private BaseBannerView bannerView = null;

    public void hideBannerAd() {

        if (_v.isNotNull(bannerView)) {

            // Errors from destroy or removal are printed, and the reference is still cleared
            // below, so the next show starts fresh.
            try {
                bannerView.destroy();
                _l.l("hideBannerAd");
                FrameLayout fl = mContext.getRootView();
                if (_v.isNotNull(fl)) {
                    fl.removeView(bannerView);
                } else {
                    Log.e("", "FrameLayout is null.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bannerView = null;
        }
    }

    public void showRewardVideoAd(IVideoReward i) {
        // Like the banner call, passes an empty string as the first argument and leaves the result
        // to the callback.
        adInterface.showRewardVideoView("", i);
    }

    public void showInteractionVideoAd(IVideoShow i) {
        adInterface.showInteractionVideoView("", i);
    }
}
