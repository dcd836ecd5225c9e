/*
 * Does a blocking GET with 15-second timeouts and keeps the UTF-8 body for getResponse(). It must
 * run off the main thread, since Android throws NetworkOnMainThreadException for network calls
 * there.
 */
package com.bramerel.effect.collection.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET. getResponse() holds the body of the last get(), or null when the request failed
 * or the server did not answer 200.
 */
public class RestClient {
    /**
     * Milliseconds: 15 seconds to connect, and 15 seconds for each read.
     */
    private static final int TIMEOUT = 15000;

    private String mUrl;
    private String response;

    public RestClient(String url) {
        mUrl = url;
    }

    public void get(String url) {
        mUrl = url;
        // Cleared first, so a failed call leaves null rather than the body of an earlier call.
        response = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Asking for the response code sends the request and waits for the status line.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // Copies 4096-byte chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                // The whole body is decoded at once as UTF-8, so a multi-byte character split
                // across two chunks still decodes correctly.
                response = out.toString("UTF-8");
            } else {
                Logger.e(getClass(), "HTTP " + connection.getResponseCode() + " for " + mUrl);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on every path, including errors, to release the connection.
                connection.disconnect();
            }
        }
    }

    public String getResponse() {
        return response;
    }
}
