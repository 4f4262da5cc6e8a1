/*
 * Writes any object as a debug log line under one fixed tag, only while APP_DEBUG is true; null is
 * logged as "null".
 */
package com.brasarel.ad.utils;

import android.util.Log;

import com.brasarel.ad.AdConstants;

public class _l {

    public static void l(Object o) {
        if (AdConstants.APP_DEBUG) {
            Log.d("brasarel-ad", String.valueOf(o));
        }
    }
}
