/*
 * Stand-in for the Boring ad server: answers with ads taken in turn from its list, and counts and
 * prints the hits on their trackers.
 */
package com.brasarel.ad.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class BoringServer {
    private final HttpServer server;
    private final String token;
    private final String[][] ads;
    private final Map<String, Integer> hits = new HashMap<>();
    private int served = 0;
    public volatile JSONObject lastRequest;

    // ads: {source, adId} pairs; port 0 takes any free port.
    public BoringServer(int port, String token, String[]... ads) throws IOException {
        this.token = token;
        this.ads = ads;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex, answerAds(ex.getRequestBody()));
            }
        });
        server.createContext("/track/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                System.out.println("tracker hit " + path + ": " + count(path));
                answer(ex, "ok");
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized int hits(String path) {
        return hits.containsKey(path) ? hits.get(path) : 0;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized int count(String path) {
        hits.put(path, hits(path) + 1);
        return hits.get(path);
    }

    private synchronized String answerAds(InputStream body) {
        lastRequest = JSON.parseObject(new Scanner(body, "UTF-8").useDelimiter("\\A").next());
        for (String field : new String[]{"requestId", "auth", "limit"}) {
            if (!lastRequest.containsKey(field)) {
                return "{\"code\":2,\"msg\":\"missing " + field + "\"}";
            }
        }
        if (!md5(lastRequest.getString("requestId") + token).equals(lastRequest.getString("auth"))) {
            return "{\"code\":3,\"msg\":\"bad auth\"}";
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < lastRequest.getIntValue("limit"); i++) {
            String[] ad = ads[served++ % ads.length];
            Map<String, Object> m = new HashMap<>();
            m.put("source", ad[0]);
            m.put("adId", ad[1]);
            m.put("impression_trackers", Collections.singletonList(url() + "/track/imp/" + served));
            m.put("click_tracker", Collections.singletonList(url() + "/track/click/" + served));
            data.add(m);
        }
        return "{\"code\":0,\"data\":" + JSON.toJSONString(data) + "}";
    }

    private static String md5(String s) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
