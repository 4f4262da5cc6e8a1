/*
 * Shows a short toast only while APP_DEBUG is true; the ad views use it for errors and show or
 * close messages, which the tests read.
 */
package com.brasarel.ad.utils;

import android.content.Context;
import android.widget.Toast;

import com.brasarel.ad.AdConstants;

public class TToast {

    public static void showDebug(Context context, String msg) {
        if (AdConstants.APP_DEBUG) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
