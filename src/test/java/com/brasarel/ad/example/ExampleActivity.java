/*
 * Runs the ads of the example. On create it inits the AdMgr singleton with the intent's "sdk"
 * extra, shows a banner and both video ads, and records each video result as a labelled string. On
 * destroy it shuts AdMgr down before the base teardown.
 */
package com.brasarel.ad.example;

import android.os.Bundle;

import com.brasarel.ad.BaseActivity;
import com.brasarel.ad.inft.IVideoReward;
import com.brasarel.ad.inft.IVideoShow;
import com.brasarel.ad.mgr.AdMgr;

import java.util.ArrayList;
import java.util.List;

public class ExampleActivity extends BaseActivity {
    /**
     * Filled in the order the result callbacks run; the tests read it after idling.
     */
    public final List<String> got = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdMgr.getInstance().init(this, getIntent().getStringExtra("sdk"));
        AdMgr.getInstance().showBannerAd();
        AdMgr.getInstance().showRewardVideoAd(new IVideoReward() {
            @Override
            public void result(int r) {
                got.add("reward result " + r);
            }
        });
        AdMgr.getInstance().showInteractionVideoAd(new IVideoShow() {
            @Override
            public void result(int r) {
                got.add("interaction result " + r);
            }
        });
    }

    @Override
    protected void onDestroy() {
        AdMgr.getInstance().shutdown();
        super.onDestroy();
    }
}
