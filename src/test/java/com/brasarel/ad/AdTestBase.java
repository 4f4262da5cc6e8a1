/*
 * Robolectric scaffolding shared by the ad tests. start resets the AdMgr singleton, builds a
 * BaseActivity and inits the manager for one SDK. The helpers drive the main looper: pump mixes
 * real sleeps with idling so background replies reach the UI thread, and rotate jumps 30 seconds
 * of looper time. showBanner and hideBanner check the attached view, its height, and one toast per
 * cycle or none.
 */
package com.brasarel.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brasarel.ad.inft.IVideoReward;
import com.brasarel.ad.inft.IVideoShow;
import com.brasarel.ad.inft.base.BaseBannerView;
import com.brasarel.ad.mgr.AdMgr;
import com.brasarel.ad.utils.DeviceUtil;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected BaseActivity activity;
    protected final Results results = new Results();

    /**
     * Records every result code in call order; it serves as both the reward and the interstitial
     * callback, so one list records both.
     */
    protected static class Results extends ArrayList<Integer> implements IVideoReward, IVideoShow {
        @Override
        public void result(int r) {
            add(r);
        }
    }

    // A fresh AdMgr, since its first SDK would stick for the JVM.
    protected static void reset() throws Exception {
        // Clears the static field by reflection, so the field name must match AdMgr's.
        Field instance = AdMgr.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected AdMgr start(String sdk) throws Exception {
        reset();
        // setup() takes the activity through create, start and resume, so its content frame
        // exists.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AdMgr.getInstance().init(activity, sdk);
        return AdMgr.getInstance();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pump(long millis) throws InterruptedException {
        // Work posted from other threads runs only while the test idles the main looper, so this
        // alternates idling and 10 ms sleeps until the time is up, then idles once more for
        // anything posted during the last sleep.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    public static void rotate() {
        // Advances the main looper's clock by 30 seconds and runs the delayed tasks due in that
        // span, matching the banners' 30-second cycle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    protected BaseBannerView showBanner(AdMgr mgr, String sdk, double heightRate) {
        mgr.showBannerAd();
        idle();
        BaseBannerView v = banner();
        assertEquals(sdk, v.getSdkName());
        // The expected height is the truncated screen width times heightRate; a width of 320 with
        // rate 0.15 gives 48.
        assertEquals((int) (DeviceUtil.getScreenWidth(activity) * heightRate), v.getLayoutParams().height);
        int toasts = ShadowToast.shownToastCount();
        rotate();
        // Exactly one more toast after 30 seconds shows that the banner cycled once and toasted
        // its exposure.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        return v;
    }

    protected void hideBanner(AdMgr mgr) {
        mgr.hideBannerAd();
        // Hiding must leave the content frame empty.
        assertEquals(0, activity.getRootView().getChildCount());
        int toasts = ShadowToast.shownToastCount();
        rotate();
        // No new toast after 30 seconds shows that the hidden banner no longer toasts.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    protected BaseBannerView banner() {
        // Asserts exactly one child, so a leftover banner fails here.
        assertEquals(1, activity.getRootView().getChildCount());
        return (BaseBannerView) activity.getRootView().getChildAt(0);
    }
}
