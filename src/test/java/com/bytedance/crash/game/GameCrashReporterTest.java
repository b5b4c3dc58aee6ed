/*
 * Robolectric tests for GameCrashReporter uploads. Each test points CrashUploader at a local
 * CrashEndpointServer through a system property, reports a crash and reads the JSON body the
 * server received. They check how the fields map, that empty input or an unset endpoint sends
 * nothing, and that a failed upload is logged with its IOException under the CrashReport tag.
 */
package com.bytedance.crash.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.crash.upload.CrashEndpointServer;
import com.bytedance.crash.upload.CrashUploader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameCrashReporterTest {
    private final CrashEndpointServer server = new CrashEndpointServer();
    private String endpoint;

    @Before
    public void setUp() throws Exception {
        endpoint = server.start();
        System.setProperty(CrashUploader.UPLOAD_URL_KEY, endpoint);
    }

    @After
    public void tearDown() {
        // Clearing the property and stopping the server after every test keeps one test's endpoint
        // away from the next.
        System.clearProperty(CrashUploader.UPLOAD_URL_KEY);
        server.stop();
    }

    @Test
    public void crashReachesEndpoint() throws Exception {
        // PostExceptionUtil calls this with the same three positions: its category, the cause's
        // stack trace text or an empty string, and the location joined to the message.
        GameCrashReporter.reportGameCrash("lua error", "at main.lua:3", "scene=battle");

        String body = server.next(10000);
        assertNotNull(body);
        JSONObject json = new JSONObject(body);
        // reason, stack and extra are the three arguments in order, and the reporter adds
        // crash_type and package.
        assertEquals("lua error", json.getString("reason"));
        assertEquals("at main.lua:3", json.getString("stack"));
        assertEquals("scene=battle", json.getString("extra"));
        assertEquals("GAME", json.getString("crash_type"));
        assertEquals("com.elderex.j1yungame", json.getString("package"));
    }

    @Test
    public void emptyInputOrNoEndpointSendsNothing() throws Exception {
        // An empty reason with a null stack is not sent.
        GameCrashReporter.reportGameCrash("", null, "");
        // With the property cleared there is no endpoint, so this report is dropped.
        System.clearProperty(CrashUploader.UPLOAD_URL_KEY);
        GameCrashReporter.reportGameCrash("skipped", "", "");
        System.setProperty(CrashUploader.UPLOAD_URL_KEY, endpoint);
        GameCrashReporter.reportGameCrash("sent", "", "");

        // Reports are handled in order, so the first body is the first report that was sent.
        assertEquals("sent", new JSONObject(server.next(10000)).getString("reason"));
        // Nothing else is waiting, so neither skipped report arrived later.
        assertEquals(0, server.pending());
    }

    @Test
    public void failedUploadIsLogged() throws Exception {
        // A server that is started and then stopped leaves an endpoint with no listener, so the
        // upload cannot connect.
        CrashEndpointServer dead = new CrashEndpointServer();
        System.setProperty(CrashUploader.UPLOAD_URL_KEY, dead.start());
        dead.stop();
        GameCrashReporter.reportGameCrash("lost", "", "");

        // The log is polled every 20 ms for up to 10 seconds, allowing for it to arrive after
        // reportGameCrash returns.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowLog.getLogsForTag("CrashReport").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("CrashReport").get(0).throwable instanceof java.io.IOException);
    }
}
