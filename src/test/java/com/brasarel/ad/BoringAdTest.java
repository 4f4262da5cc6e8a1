/*
 * Runs the Boring back end against a local BoringServer that answers with the given source and ad
 * id pairs and counts hits on each tracker path. serve points the API URL at that server, resets
 * BoringApi's isFirst flag and starts the manager, so each test begins with a first request. The
 * tests cover video results and impressions, banner hand-over and the switch of SDK, and a refused
 * or stopped server.
 */
package com.brasarel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brasarel.ad.mgr.AdMgr;
import com.brasarel.ad.mgr.BoringApi;
import com.brasarel.ad.server.BoringServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

public class BoringAdTest extends AdTestBase {
    /**
     * A source name and an ad code id; the server builds its reply entries from these pairs.
     */
    private static final String[] TOUTIAO = {AdConstants.SDK_NAME_TOUTIAO, "toutiao-ad"};
    private static final String[] GDT = {AdConstants.SDK_NAME_GDT, "gdt-ad"};
    private BoringServer server;

    private AdMgr serve(String[]... ads) throws Exception {
        // The server is given the client's token; the third test later changes the client's copy
        // so its requests are refused.
        server = new BoringServer(0, AdConstants.SDK_BORING_TOKEN, ads);
        AdConstants.SDK_BORING_API_URL = server.url() + "/api";
        Field isFirst = BoringApi.class.getDeclaredField("isFirst");
        isFirst.setAccessible(true);
        // isFirst is static, so it is set back to true for each test; the first test expects the
        // first request to ask for 3 ads and later ones for 2.
        isFirst.set(null, true);
        return start(AdConstants.SDK_NAME_BORING);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void videosThroughEitherSourceHitTheirImpressionOnceAndRequestsAskForThreeThenTwo() throws Exception {
        AdMgr mgr = serve(TOUTIAO, GDT, GDT);
        // Ads 1-3 and 4-5 come TouTiao first, 6-7 and 8-9 GDT first.
        String[] closes = {"rewardVideoAd close", "FullVideoAd close", "gdt rewardVideoAd close", "gdt interstitial close"};
        for (int i = 0; i < closes.length; i++) {
            if (i % 2 == 0) {
                mgr.showRewardVideoAd(results);
            } else {
                mgr.showInteractionVideoAd(results);
            }
            pump(1500);
            assertEquals(closes[i], ShadowToast.getTextOfLatestToast());
            // Every request body carries 24 fields.
            assertEquals(24, server.lastRequest.size());
            assertEquals(i == 0 ? 3 : 2, server.lastRequest.getIntValue("limit"));
            // Even i shows a reward video and odd i an interstitial, so the prefix index 1 + i % 2
            // is 1 for reward and 2 for interaction.
            assertTrue(server.lastRequest.getString("requestId").startsWith(AdConstants.SDK_BORING_REQUEST_PREV_ID[1 + i % 2]));
        }
        // All four videos report 1: the reward event for the two reward videos and the close for
        // the two interstitials.
        assertEquals(Arrays.asList(1, 1, 1, 1), results);
        for (int ad : new int[]{1, 4, 6, 8}) {
            assertEquals(1, server.hits("/track/imp/" + ad));
        }
        // Only the first entry of each reply is loaded, so ad 2 of the first reply is never
        // reported.
        assertEquals(0, server.hits("/track/imp/2"));
    }

    @Test
    public void bannerReportsOnceHandsOverAndSwitchesSdk() throws Exception {
        AdMgr mgr = serve(TOUTIAO, GDT);
        mgr.showBannerAd();
        pump(1500);
        assertEquals(AdConstants.SDK_NAME_TOUTIAO, banner().getSdkName());
        assertTrue(server.lastRequest.getString("requestId").startsWith(AdConstants.SDK_BORING_REQUEST_PREV_ID[0]));
        // Two clicks on the SDK view, but the server counts click 1 only once.
        banner().getChildAt(0).performClick();
        banner().getChildAt(0).performClick();
        // Ad 1 shows again: ad 2 takes over.
        rotate();
        pump(1500);
        assertEquals(1, server.hits("/track/imp/1"));
        assertEquals(1, server.hits("/track/click/1"));
        assertEquals(1, server.hits("/track/imp/2"));
        // Ad 2 came from GDT: a new request (ads 4-5, GDT first) rebuilds the banner.
        rotate();
        pump(1500);
        // The rebuilt banner is a new frame, and banner() still finds exactly one child.
        assertEquals(AdConstants.SDK_NAME_GDT, banner().getSdkName());
        assertEquals(1, server.hits("/track/imp/4"));
        assertEquals(0, server.hits("/track/imp/3"));
    }

    @Test
    public void refusedOrDownServerGivesNoBannerAndZero() throws Exception {
        AdMgr mgr = serve(TOUTIAO);
        // Changes the client's token after the server was built, so the next requests are refused.
        AdConstants.SDK_BORING_TOKEN = "wrong-token";
        mgr.showBannerAd();
        mgr.showInteractionVideoAd(results);
        pump(1500);
        // Stopping the server makes the next request fail outright, a second way to get an empty
        // reply.
        server.stop();
        mgr.showRewardVideoAd(results);
        pump(1500);
        assertEquals(0, activity.getRootView().getChildCount());
        // The interstitial gets 0 from the refused request and the reward video gets 0 from the
        // failed one; the banner callback gets null, so nothing is attached.
        assertEquals(Arrays.asList(0, 0), results);
    }
}
