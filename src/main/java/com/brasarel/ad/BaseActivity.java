package com.brasarel.ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class BaseActivity extends Activity {

    public FrameLayout getRootView() {
        return (FrameLayout) findViewById(android.R.id.content);
    }
}
