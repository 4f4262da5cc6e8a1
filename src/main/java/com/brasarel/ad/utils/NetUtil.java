/*
 * Small HTTP helpers over HttpURLConnection with 10-second connect and read timeouts. Both
 * requests go through read, which fails on status 300 or above and returns the whole body as
 * UTF-8. sendPost turns any failure into a logged null; sendGet lets the IOException through.
 */
package com.brasarel.ad.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class NetUtil {
    private static final int TIMEOUT = 10 * 1000;

    // The response body, or null when the request fails.
    public static String sendPost(String url, String body, String contentType) {
        try {
            HttpURLConnection c = open(url);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            OutputStream os = c.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            // Closing the stream ends the body before read asks for the response code.
            os.close();
            return read(c);
        } catch (Exception e) {
            _l.l("sendPost failed: " + e);
            return null;
        }
    }

    public static String sendGet(String url) throws IOException {
        return read(open(url));
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(TIMEOUT);
        c.setReadTimeout(TIMEOUT);
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        try {
            // Any code of 300 or higher, for example 404, becomes an IOException naming the code
            // and the URL.
            if (c.getResponseCode() >= 300) {
                throw new IOException("HTTP " + c.getResponseCode() + " from " + c.getURL());
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty body has no token and gives "".
            Scanner body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            return body.hasNext() ? body.next() : "";
        } finally {
            // Runs on both success and failure, releasing the connection.
            c.disconnect();
        }
    }
}
