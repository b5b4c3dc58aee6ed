/*
 * Opens HttpURLConnection requests that share the same timeouts and have caching off. getRequest
 * turns the params into a URL-encoded query and connects, while postRequestObject writes the
 * params as a UTF-8 JSON body. Both return a WebRequestComponent, and its two fields are what
 * afterConn takes once the response has been read, for example with getStreamAsString on the
 * connection's input stream.
 */
package com.elderex.j1yungame.utils;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain HttpURLConnection requests. The caller reads the response from the returned connection
 * and releases it with afterConn.
 */
public class WebRequestUtil {
    /**
     * Used for both the connect timeout and the read timeout, so a request can wait 10 s to
     * connect and up to 10 s again for each read.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * For GET, outputStream stays null, and afterConn skips a null stream.
     */
    public static class WebRequestComponent {
        public HttpURLConnection connection;
        public OutputStream outputStream;
    }

    /**
     * GET with the params as a URL-encoded query. The connection is opened but not read.
     */
    public static WebRequestComponent getRequest(String url, Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Only the first pair has no "&" before it. For example {a: "x y", b: null} gives
                // "a=x+y&b=", since URLEncoder turns a space into "+" and encode maps null to an
                // empty string. Pairs follow the map's own iteration order.
                query.append(query.length() == 0 ? "" : "&").append(encode(entry.getKey()))
                        .append('=').append(encode(entry.getValue()));
            }
        }
        String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        WebRequestComponent component = new WebRequestComponent();
        component.connection = openConnection(new URL(fullUrl), "GET");
        // The request goes out here, but no response is read; getResponseCode or getInputStream on
        // the connection does that.
        component.connection.connect();
        return component;
    }

    /**
     * POST with the params as a JSON body.
     */
    public static WebRequestComponent postRequestObject(URL url, Map<String, Object> params) throws IOException {
        WebRequestComponent component = new WebRequestComponent();
        component.connection = openConnection(url, "POST");
        // doOutput has to be set before getOutputStream, or HttpURLConnection throws
        // ProtocolException.
        component.connection.setDoOutput(true);
        component.connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // getOutputStream connects implicitly. The stream is kept in the component so that
        // afterConn can close it.
        component.outputStream = component.connection.getOutputStream();
        component.outputStream.write(JSON.toJSONString(params).getBytes(StandardCharsets.UTF_8));
        // The body is flushed but the stream stays open; the caller reads the response from the
        // connection next.
        component.outputStream.flush();
        return component;
    }

    /**
     * Copies 4096-byte chunks until read returns -1 and closes the input in the finally block,
     * even when a read throws. It decodes all bytes as UTF-8 in one step, so a character whose
     * bytes fall across two chunks still decodes correctly.
     */
    public static String getStreamAsString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            inputStream.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * Closes the stream before disconnecting, and either argument may be null. If close fails, the
     * exception is printed and disconnect still runs.
     */
    public static void afterConn(HttpURLConnection connection, OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    private static HttpURLConnection openConnection(URL url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The method is set before any connect; an unknown method name makes setRequestMethod
        // throw ProtocolException.
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
