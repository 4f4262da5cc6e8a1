/*
 * Reads facts about the app, device, network, screen and location from Android system services.
 * Several permission-guarded reads catch SecurityException, and many string getters turn null into
 * an empty string, so callers often get a value where they would otherwise get an exception.
 * getVersionCode falls back to 0 and getLocation to null.
 */
package com.brasarel.ad.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.net.NetworkInterface;

public class DeviceUtil {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public static int getVersionCode(Context context) {
        try {
            // Any failure, such as a package that is not found, gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getCarrierCode(Context context) {
        // A null operator code becomes an empty string.
        return orEmpty(telephony(context).getSimOperator());
    }

    // 0 no network, 1 Wi-Fi, 2 another.
    public static int getNetworkState(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A network that exists but is not connected counts as 0, and so does a missing
            // permission.
            return _v.isNull(info) || !info.isConnected() ? 0 : info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (SecurityException e) {
            return 0;
        }
    }

    public static String getIMEI(Context context) {
        // Without phone-state permission the read throws SecurityException, which gives ""; a null
        // id also gives "".
        try {
            return orEmpty(telephony(context).getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        // Handled like getIMEI: a missing permission or a null id gives "".
        try {
            return orEmpty(telephony(context).getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getMacMoreThanM(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            // Formats each byte of the wlan0 hardware address as two uppercase hex digits joined
            // by colons, so bytes 0x0A and 0x1B give "0A:1B". A missing interface or address
            // throws while iterating; that is caught and gives "".
            for (byte b : NetworkInterface.getByName("wlan0").getHardwareAddress()) {
                // Only the first byte skips the colon, which is chosen by checking whether sb is
                // still empty.
                sb.append(String.format(sb.length() > 0 ? ":%02X" : "%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static Location getLocation(Context context) {
        try {
            // Reads only the network provider's cached fix and makes no new request; no cached
            // fix, a missing permission or any other failure gives null.
            return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    public static String loadUserAgent(Context context) {
        try {
            // If WebView's default agent can't be read, falls back to the JVM's http.agent
            // property, or "" when it is unset.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return orEmpty(System.getProperty("http.agent"));
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
