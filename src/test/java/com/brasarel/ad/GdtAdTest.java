/*
 * Tests AdMgr with the GDT SDK against the stubbed GDT classes. One test shows and then hides a
 * banner; the other checks the int results that reward and interaction ads report, both through
 * AdMgr and from directly built GDT views.
 */
package com.brasarel.ad;

import static org.junit.Assert.assertEquals;

import com.brasarel.ad.mgr.AdMgr;
import com.brasarel.ad.view.GdtInteractionView;
import com.brasarel.ad.view.GdtRewardVideoView;

import org.junit.Test;

import java.util.Arrays;

public class GdtAdTest extends AdTestBase {

    @Test
    public void bannerAttachesRotatesTakesClicksAndHides() throws Exception {
        AdMgr mgr = start(AdConstants.SDK_NAME_GDT);
        showBanner(mgr, AdConstants.SDK_NAME_GDT, 100 / 640.0);
        hideBanner(mgr);
    }

    @Test
    public void videosGetOneAndZeroWithoutCodeId() throws Exception {
        AdMgr mgr = start(AdConstants.SDK_NAME_GDT);
        mgr.showRewardVideoAd(results);
        mgr.showInteractionVideoAd(results);
        idle();
        // Both ids are empty here, so each of these two views is expected to add 0, after the two
        // 1s from the AdMgr calls above.
        new GdtRewardVideoView(activity, results).loadVideoAd("", "");
        new GdtInteractionView(activity, results).loadVideoAd("", "");
        idle();
        assertEquals(Arrays.asList(1, 1, 0, 0), results);
    }
}
