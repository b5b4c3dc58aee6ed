/*
 * Stand-in for the crash upload endpoint: a plain HTTP server on 127.0.0.1 that answers every
 * POST with 200 and keeps the bodies it received, in arrival order.
 */
package com.bytedance.crash.upload;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CrashEndpointServer {
    private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    private HttpServer server;

    /**
     * Starts on a free port and returns the endpoint's url.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/crash/upload";
    }

    /**
     * The next body received, or null when none arrives within timeoutMs.
     */
    public String next(long timeoutMs) throws InterruptedException {
        return bodies.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /**
     * How many bodies are waiting to be taken.
     */
    public int pending() {
        return bodies.size();
    }

    public void stop() {
        server.stop(0);
    }
}
