/*
 * Sends crash reports by HTTP POST to a URL read from a JVM system property.
 */
package com.bytedance.crash.upload;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a report as JSON to the crash endpoint named by the "crash.upload.url" setting.
 */
public class CrashUploader {
    public static final String UPLOAD_URL_KEY = "crash.upload.url";
    private static final CrashUploader INSTANCE = new CrashUploader();

    public static CrashUploader getInstance() {
        return INSTANCE;
    }

    public static String getUploadUrl() {
        // Returns null when the property is unset; UploadGate checks this before a report is
        // built.
        return System.getProperty(UPLOAD_URL_KEY);
    }

    /**
     * Throws when the endpoint cannot be reached or does not answer 2xx.
     */
    public void upload(JSONObject content) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getUploadUrl()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading each time out after 15000 ms, which surfaces as an
            // IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The try-with-resources block closes the body stream before getResponseCode, which
            // sends the request and reads the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Integer division keeps only the status class: 204/100 is 2 and passes, while 302/100
            // is 3 and throws.
            if (code / 100 != 2) {
                throw new IOException("crash upload answered " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
