/*
 * Runs AdMgr and the TouTiao views against the stubbed TouTiao SDK under Robolectric. The tests
 * cover banner replacement, banner calls from a worker thread and after a delay, the example
 * activity's ads and shutdown, the int results of video views, and which SDK choice init keeps.
 */
package com.brasarel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.brasarel.ad.example.ExampleActivity;
import com.brasarel.ad.inft.base.BaseBannerView;
import com.brasarel.ad.mgr.AdMgr;
import com.brasarel.ad.view.TouTiaoInteractionView;
import com.brasarel.ad.view.TouTiaoRewardVideoView;
import com.brasarel.ad.view.TouTiaoVideoView;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.RejectedExecutionException;

public class TouTiaoAdTest extends AdTestBase {

    @Test
    public void bannerAttachesRotatesIsReplacedAndHides() throws Exception {
        AdMgr mgr = start(AdConstants.SDK_NAME_TOUTIAO);
        BaseBannerView first = showBanner(mgr, AdConstants.SDK_NAME_TOUTIAO, 0.15);
        // A second show is expected to put a new banner view in place of the first, so banner()
        // must now return a different object.
        mgr.showBannerAd();
        idle();
        assertNotSame(first, banner());
        hideBanner(mgr);
    }

    @Test
    public void bannerFromBackgroundThreadAndAfterTenSeconds() throws Exception {
        final AdMgr mgr = start(AdConstants.SDK_NAME_TOUTIAO);
        // runUiBannerAd is called off the main thread, and join() makes sure the call has been
        // made before idle() drains the looper.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                mgr.runUiBannerAd();
            }
        });
        t.start();
        t.join();
        idle();
        banner();
        mgr.hideBannerAd();
        mgr.runUiWithWaitBannerAd();
        // Both checks are needed: the root must still be empty after pump(9000) and hold a banner
        // after another 2500, so a banner that appears too early, or never appears, fails the
        // test.
        pump(9000);
        assertEquals(0, activity.getRootView().getChildCount());
        pump(2500);
        banner();
    }

    @Test
    public void exampleActivityGetsItsAdsAndShutsAdMgrDownOnDestroy() throws Exception {
        reset();
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class,
                new Intent().putExtra("sdk", AdConstants.SDK_NAME_TOUTIAO)).setup();
        idle();
        assertEquals(1, controller.get().getRootView().getChildCount());
        assertEquals(Arrays.asList("reward result 1", "interaction result 1"), controller.get().got);
        // destroy() runs ExampleActivity.onDestroy, which shuts AdMgr down, so the later call must
        // throw RejectedExecutionException and reaching fail() fails the test.
        controller.destroy();
        try {
            AdMgr.getInstance().runUiWithWaitBannerAd();
            fail();
        } catch (RejectedExecutionException expected) {
        }
    }

    @Test
    public void hostCreatedVideoViewGetsOneAndEmptyCodeIdsOrUnverifiedRewardZero() throws Exception {
        start(AdConstants.SDK_NAME_TOUTIAO);
        // With a non-empty second id the video view is expected to give 1, and with both ids empty
        // the interaction view gives 0.
        new TouTiaoVideoView(activity, results).loadVideoAd("", "host-code-id");
        new TouTiaoInteractionView(activity, results).loadVideoAd("", "");
        idle();
        assertEquals(Arrays.asList(1, 0), results);
        new TouTiaoRewardVideoView(activity, results).loadVideoAd("", "");
        idle();
        // The stub's error text reaches the toast, and the final list shows this load adding 0.
        assertEquals("code id is empty", ShadowToast.getTextOfLatestToast());
        // verify is static, so it is set back to true after the load; with false, the stub reports
        // onRewardVerify(false, ...) and the view is expected to add 0 despite its code id.
        TTRewardVideoAd.verify = false;
        new TouTiaoRewardVideoView(activity, results).loadVideoAd("", "code-id");
        idle();
        TTRewardVideoAd.verify = true;
        assertEquals(Arrays.asList(1, 0, 0, 0), results);
    }

    @Test
    public void unknownSdkChoosesNoneAndTheFirstChoiceSticks() throws Exception {
        AdMgr mgr = start("unknown");
        // After an unknown name, init with TouTiao and then GDT is expected to leave TouTiao in
        // use, as the banner's sdk name shows.
        mgr.init(activity, AdConstants.SDK_NAME_TOUTIAO);
        mgr.init(activity, AdConstants.SDK_NAME_GDT);
        mgr.showBannerAd();
        idle();
        assertEquals(AdConstants.SDK_NAME_TOUTIAO, banner().getSdkName());
    }
}
