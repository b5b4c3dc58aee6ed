package com.elderex.j1yungame.net;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import standin.net.ConfigCdnStandIn;
import standin.net.GameBackendStandIn;
import standin.net.PictureSearchStandIn;
import standin.net.StandInHttps;

/**
 * Starts the server stand-ins on 127.0.0.1 and points the app's https hosts at them through
 * settings only: https.proxyHost/https.proxyPort (a CONNECT proxy) and a default trust store
 * holding the stand-in certificate.
 */
final class NetStandIns {
    static final String BACKEND_URL = "https://game-backend.example/cloudgame/";

    final File cdnRoot;
    final StandInHttps https;
    final ConfigCdnStandIn cdn;
    final GameBackendStandIn backend;
    final PictureSearchStandIn pictures;
    private final SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    NetStandIns() throws Exception {
        https = new StandInHttps("config-cdn.example", "game-backend.example", "activity.example", "img.example");
        cdnRoot = Files.createTempDirectory("cdn").toFile();
        cdn = new ConfigCdnStandIn(https, cdnRoot);
        backend = new GameBackendStandIn(https, "/cloudgame/");
        pictures = new PictureSearchStandIn(https, "img.example");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.proxyPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(https.trustContext().getSocketFactory());
    }

    void close() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        https.stop();
    }

    /** Runs the main looper until cond holds (work arrives from background threads). */
    static void await(BooleanSupplier cond) throws InterruptedException {
        // Counted in real sleeps: the sandbox's clock only moves when the looper is idled.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** True once no WebRetry worker thread is running. */
    static boolean retriesDone() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().endsWith("WebRetry")) {
                return false;
            }
        }
        return true;
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
