/*
 * Starts a local BoringServer that serves one TouTiao and one GDT ad and points
 * AdConstants.SDK_BORING_API_URL at its /api path. It then builds ExampleActivity for the chosen
 * sdk and calls pump(2000). It prints the video results together with the first root child's sdk
 * name and layout size, then destroys the activity and stops the server.
 */
package com.brasarel.ad.example;

import android.content.Intent;
import android.view.View;

import com.brasarel.ad.AdConstants;
import com.brasarel.ad.AdTestBase;
import com.brasarel.ad.inft.base.BaseBannerView;
import com.brasarel.ad.server.BoringServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Runs the example Activity for -Dsdk=boring, toutiao or gdt, and prints what it got.
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        String sdk = System.getProperty("sdk", AdConstants.SDK_NAME_BORING);
        // Port 0 lets the system pick a free port, which url() reads back.
        BoringServer server = new BoringServer(0, AdConstants.SDK_BORING_TOKEN, new String[]{"toutiao", "toutiao-ad"},
                new String[]{"gdt", "gdt-ad"});
        AdConstants.SDK_BORING_API_URL = server.url() + "/api";
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class,
                new Intent().putExtra("sdk", sdk)).setup();
        AdTestBase.pump(2000);
        // The cast assumes the root's first child is a BaseBannerView; any other view there throws
        // ClassCastException.
        View v = controller.get().getRootView().getChildAt(0);
        System.out.println("sdk " + sdk + ": " + controller.get().got + ", banner " + ((BaseBannerView) v).getSdkName()
                + " attached, " + v.getLayoutParams().width + "x" + v.getLayoutParams().height + " px");
        controller.destroy();
        server.stop();
        System.out.println("destroyed: AdMgr shut down");
    }
}
