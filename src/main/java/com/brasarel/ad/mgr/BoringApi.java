/*
 * Talks to the boring ad server. It builds a JSON request from app and device details, posts it,
 * and passes the parsed ad list to a callback. It also fires impression and click tracker URLs.
 * All network work runs on one static pool shared by requests and trackers. A failed request or a
 * non-zero code reaches the callback as null data with the original prevIdIndex, and the first
 * request asks for 3 ads, later ones for 2.
 */
package com.brasarel.ad.mgr;

import android.app.Activity;
import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.brasarel.ad.AdConstants;
import com.brasarel.ad.data.BoringAdResponseData;
import com.brasarel.ad.utils.DeviceUtil;
import com.brasarel.ad.utils.MD5Util;
import com.brasarel.ad.utils.NetUtil;
import com.brasarel.ad.utils._l;
import com.brasarel.ad.utils._v;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BoringApi {
    /**
     * One pool for ad requests and all tracker calls, with a 128-slot queue; after shutdown, new
     * sends are rejected by execute.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(128));
    /**
     * Static, so it is shared by all requests; it affects only the ad count in the limit field.
     */
    private static boolean isFirst = true;

    public interface BoringApiCallback {
        public void callback(List<BoringAdResponseData> data, int prevIdIndex);
    }

    public static void shutdown() {
        executor.shutdown();
    }

    public static void sendInThread(final Activity mContext, final int prevIdIndex, final BoringApiCallback callback) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    sendApi(mContext, callback, prevIdIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network, parse and cast failures thrown from sendApi all reach the callback
                    // as null data with the same index.
                    callback.callback(null, prevIdIndex);
                }
            }
        });

    }

    private static void sendApi(Activity mContext, BoringApiCallback callback, int prevIdIndex) {

        Map<String, Object> m = new HashMap<>();
        // If reading any device field throws, the error is printed and the request is still sent
        // with the fields collected so far.
        try {

            m.put("packName", DeviceUtil.getAppPackageName(mContext));
            m.put("appName", DeviceUtil.getAppName(mContext));
            m.put("verCode", "" + DeviceUtil.getVersionCode(mContext));

            m.put("os", "android");
            m.put("osVersion", DeviceUtil.getSystemVersion());

            m.put("carrier", DeviceUtil.getCarrierCode(mContext));
            m.put("conn", "" + DeviceUtil.getNetworkState(mContext));

            m.put("deviceVendor", DeviceUtil.getDeviceBrand());
            m.put("deviceVersion", DeviceUtil.getSystemModel());

            m.put("imei", DeviceUtil.getIMEI(mContext));
            m.put("androidId", DeviceUtil.getAndroidId(mContext));

            m.put("mac", DeviceUtil.getMacMoreThanM(mContext));

            m.put("screenWidth", DeviceUtil.getScreenWidth(mContext));
            m.put("screenHeight", DeviceUtil.getScreenHeight(mContext));

            Location lo = DeviceUtil.getLocation(mContext);
            if (_v.isNotNull(lo)) {
                m.put("lat", lo.getLatitude());
                m.put("lon", lo.getLongitude());
            } else {
                // Without a location, both coordinates are sent as 0.
                m.put("lat", 0);
                m.put("lon", 0);
            }


            m.put("dpi", DeviceUtil.getScreenDpi(mContext));
            m.put("ua", DeviceUtil.loadUserAgent(mContext));

            // requestId is a prefix plus the current milliseconds. An index at or past the array
            // length falls back to entry 0, e.g. index 5 with a three-entry array uses the first
            // prefix.
            String prevId = AdConstants.SDK_BORING_REQUEST_PREV_ID[0] + System.currentTimeMillis();
            if (prevIdIndex < AdConstants.SDK_BORING_REQUEST_PREV_ID.length) {
                prevId = AdConstants.SDK_BORING_REQUEST_PREV_ID[prevIdIndex] + System.currentTimeMillis();
            }

            // auth is the uppercase MD5 of requestId plus the token, so it changes with every
            // request as the milliseconds change.
            m.put("auth", MD5Util.getMD5String(prevId + AdConstants.SDK_BORING_TOKEN).toUpperCase());
            m.put("requestId", prevId);
            m.put("limit", isFirst ? 3 : 2);
            m.put("rt", "c");
            m.put("imsi", DeviceUtil.getImsi(mContext));
            m.put("gaid", "");

        } catch (Exception err) {
            err.printStackTrace();
        }

        String j = JSON.toJSONString(m);
        _l.l("request:" + j);

        String re = NetUtil.sendPost(AdConstants.SDK_BORING_API_URL, j, "application/json");
        _l.l("response:" + re);
        // Cleared only after sendPost returns, so an unparseable or failed reply still makes later
        // requests ask for 2. If the post throws, the flag stays set.
        isFirst = false;

        Map<String, Object> result = JSON.parseObject(re, Map.class);

        if (_v.isNotNull(result)) {

            int code = -1;
            if (result.containsKey("code")) {
                // A missing code stays -1 and counts as failure, and a present code must be an
                // Integer for the cast to succeed.
                code = (Integer) result.get("code");
            }

            if (code == 0) {
                Object o = result.get("data");
                _l.l(o);
                // The data field is turned back into JSON text with toString and parsed as a list
                // of BoringAdResponseData.
                List<BoringAdResponseData> data = JSON.parseArray(o.toString(), BoringAdResponseData.class);
                if (_v.isNotNull(callback)) {
                    callback.callback(data, prevIdIndex);
                }
                // Returning here stops a successful reply from also reaching the null callback
                // below.
                return;
            } else {

                _l.l("code:" + code);
            }
        }

        if (_v.isNotNull(callback)) {
            callback.callback(null, prevIdIndex);
        }
    }

    public static void clickSend(final BoringAdResponseData data) {

        _l.l("clickSend:" + data.getAdId());

        // With no click trackers, nothing is queued.
        if (_v.isEmpty(data.getClick_tracker())) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // URLs are requested one after another on a pool thread. An exception ends the
                    // loop, so the remaining URLs for this ad are skipped.
                    for (String url : data.getClick_tracker()) {
                        _l.l("clickSend url:" + url);
                        NetUtil.sendGet(url);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void impressionSend(final BoringAdResponseData data) {

        _l.l("impressionSend:" + data.getAdId());

        // Same rule as for clicks: with no impression trackers, nothing is queued, and a failing
        // URL ends the loop.
        if (_v.isEmpty(data.getImpression_trackers())) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String url : data.getImpression_trackers()) {
                        _l.l("impressionSend url:" + url);
                        NetUtil.sendGet(url);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
