/*
 * Gives ad code the activity's android.R.id.content frame; the tests count its children to see
 * whether a banner is attached.
 */
package com.brasarel.ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class BaseActivity extends Activity {

    public FrameLayout getRootView() {
        return findViewById(android.R.id.content);
    }
}
