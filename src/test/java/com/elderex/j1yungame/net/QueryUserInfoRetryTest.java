/*
 * Checks QueryUserInfoRetry, which sends the current access token to the backend at
 * BackendService.s_BackendUrl and fills the shared AccountModel from the answer. It also shows
 * backend messages as toasts and offers a retry dialog when the query cannot be made or fails.
 * Each test points s_BackendUrl somewhere else: the local backend, a path it does not serve, a
 * plain HTTP server answering HTML, or nowhere.
 */
package com.elderex.j1yungame.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.component.LoadingProgressDialog;
import com.elderex.j1yungame.component.QueryUserInfoRetry;
import com.elderex.j1yungame.model.AccountModel;
import com.elderex.j1yungame.model.ServerTimeModel;
import com.elderex.j1yungame.service.BackendService;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryUserInfoRetryTest {
    private NetStandIns net;
    private Activity activity;
    /**
     * This is a process-wide instance. setUp resets its open id and token so an earlier test's
     * answer cannot pass an assertion here.
     */
    private final AccountModel account = AccountModel.getInstance();

    @Before
    public void setUp() throws Exception {
        net = new NetStandIns();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        account.setOpenId(null);
        account.setAccessToken("tok-1");
        // The backend gives times in seconds, and the account reports whole minutes rounded down:
        // 150 becomes 2, 600 becomes 10 and 120 becomes 2.
        net.backend.putAccount("tok-1", JSONObject.parseObject("{'openId':'u1','vip':1,'leftFreeTime':150,"
                + "'leftVipTime':600,'leftCoin':3,'leftCoinTime':120,'gameId':'g1','token':'t1'}"));
    }

    @After
    public void tearDown() {
        net.close();
    }

    @Test
    public void userInfoFillsAccountAndShowsMessages() throws Exception {
        BackendService.s_BackendUrl = NetStandIns.BACKEND_URL;
        net.backend.addMessage("维护通知");
        ServerTimeModel.getInstance().updateServerTime(1000); // stale until the answer's serverTime
        new QueryUserInfoRetry(activity, 1, false).run();
        NetStandIns.await(() -> "维护通知".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1", account.getOpenId());
        assertEquals(2, account.getLeftFreeTime());
        assertEquals(10, account.getLeftVipTime());
        assertEquals(3, account.getLeftCoin());
        assertEquals(2, account.getLeftCoinTime());
        assertEquals("t1", account.getToken());
        // The answer's server time replaces the stale 1000. getCurrSystemTimeStampUTC8 gives it
        // shifted by 28800 s (eight hours), in milliseconds, checked to within 5 s.
        long expect = (System.currentTimeMillis() / 1000 + 28800) * 1000;
        assertTrue(Math.abs(ServerTimeModel.getInstance().getCurrSystemTimeStampUTC8() - expect) < 5000);

        // A token the backend does not know brings the expired-token toast instead of account
        // data.
        account.setAccessToken("stale");
        new QueryUserInfoRetry(activity, 1, false).run();
        NetStandIns.await(() -> activity.getString(R.string.text_token_expired).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void httpErrorToastsThenRetryDialogQueriesAgain() throws Exception {
        // The backend does not serve the gone/ path, so the query gets an HTTP error.
        BackendService.s_BackendUrl = NetStandIns.BACKEND_URL + "gone/";
        new QueryUserInfoRetry(activity, 2, true).run();
        NetStandIns.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.text_query_user_info_failed), ShadowToast.getTextOfLatestToast());
        Button retry = ShadowDialog.getLatestDialog().findViewById(R.id.id_alter_btn);
        assertEquals(activity.getString(R.string.text_retry), retry.getText().toString());

        // The address is fixed before the click, so the query the retry button starts can succeed.
        BackendService.s_BackendUrl = NetStandIns.BACKEND_URL;
        // Holding the dialog's lock keeps the new query's onSuccess behind the show() the click makes.
        synchronized (LoadingProgressDialog.class) {
            retry.performClick();
            // Scene 6 is the loading state the click opens. It is checked while the lock still
            // holds the answer back.
            assertTrue(LoadingProgressDialog.isShowScene(6));
        }
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closes once the answer is handled, and by then the account is filled.
        NetStandIns.await(() -> !loading.isShowing());
        assertEquals("u1", account.getOpenId());
    }

    @Test
    public void bodyThatIsNotJsonIsAnAnswerThatChangesNothing() throws Exception {
        AtomicInteger queries = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.incrementAndGet();
            byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            BackendService.s_BackendUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            new QueryUserInfoRetry(activity, 2, true).run();
            // Two attempts are allowed, yet a 200 answer with an HTML body counts as answered: one
            // request, no dialog and the account untouched.
            NetStandIns.await(NetStandIns::retriesDone);
            // One more idle runs anything the finished worker posted before the checks.
            ShadowLooper.idleMainLooper();
            assertEquals(1, queries.get());
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(account.getOpenId());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void emptyBackendUrlSendsNothingAndOffersRetry() throws Exception {
        // With no address nothing is sent. No toast appears and no loading dialog is up, only the
        // retry dialog.
        BackendService.s_BackendUrl = "";
        new QueryUserInfoRetry(activity, 2, true).run();
        NetStandIns.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(account.getOpenId());
        assertFalse(LoadingProgressDialog.isShow());
    }
}
