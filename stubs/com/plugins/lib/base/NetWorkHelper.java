// Stand-in for the cross-promotion SDK's network helper (used by unnamed.PromoManager).
// makeHttpPostRequest makes a real HTTP POST (HttpURLConnection) on a background thread: the body
// is the JSON object's text as application/json (an empty body when it is null); the answer's code
// and text go to Callback.onResult, on that thread, and an I/O failure to Callback.onFailure.
// log1 returns the address as given.
package com.plugins.lib.base;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class NetWorkHelper {

    /** Receives the outcome of a request. */
    public interface Callback {
        void onResult(int code, String body);

        void onFailure(Exception error);
    }

    public static String log1(String url) {
        return url;
    }

    public static void makeHttpPostRequest(Context context, final String url, JSONObject body, final Callback callback) {
        final byte[] payload = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String text;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        connection.setFixedLengthStreamingMode(payload.length);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(payload);
                        }
                        code = connection.getResponseCode();
                        text = readAll(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException | RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onResult(code, text);
            }
        }, "NetWorkHelper").start();
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = stream.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
