/*
 * Checks QueryConfigInfoRetry, which fetches a JSON config file from the CDN host. It publishes
 * the file's addresses into BackendService's static fields and its product and system sections
 * into TccModel. serve writes that file under cdnRoot. Each test then runs the retry and waits on
 * BackendService.s_BackendUrl changing, which is why setUp blanks it first.
 */
package com.elderex.j1yungame.net;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elderex.j1yungame.component.QueryConfigInfoRetry;
import com.elderex.j1yungame.model.TccModel;
import com.elderex.j1yungame.service.BackendService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class QueryConfigInfoRetryTest {
    private static final String PATH = "/obj/cloud_game/android_config_prod.json";
    private NetStandIns net;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        net = new NetStandIns();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The static field outlives each test. An address left from an earlier run would satisfy
        // the waits below too early.
        BackendService.s_BackendUrl = "";
    }

    @After
    public void tearDown() {
        net.close();
    }

    private void serve(String review) throws Exception {
        // The request path carries a leading "/obj/" that the file path omits:
        // "/obj/cloud_game/android_config_prod.json" becomes "cloud_game/android_config_prod.json"
        // under cdnRoot.
        File file = new File(net.cdnRoot, PATH.substring(5));
        file.getParentFile().mkdirs();
        // Only review_version varies. "0.0.1" leads to the plain entry, weiling URL and tenant
        // key, and "1.0.0" leads to the review_ ones.
        Files.write(file.toPath(), ("{'entry':'https://b.example/','review_entry':'https://review.example/',"
                + "'game_download_url':'https://dl.example/g.apk','weiling_url':'https://wl.example/',"
                + "'review_weiling_url':'https://rwl.example/','tenantKey':'tk','review_tenantKey':'rtk',"
                + "'review_version':'" + review + "','pay_server_id':7,'data':{"
                + "'cloudgame_payment_product_data':{'data':[{'productId':'j1yungame.paidtime.60','duration':90,'price':5,'name':'90'}]},"
                + "'cloudgame_sys_config_data':{'data':[{'name':'CLOUDGAME_GIFT_DURATION_MAX','value':{'type':'int','data':3600}}]}}}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void fullConfigPublishesAddressesAndPatchesTcc() throws Exception {
        TccModel tcc = TccModel.getInstance(activity);
        // Coin products must be loaded first, because the served product data only patches items
        // already known.
        tcc.readProductFromLocalFile(activity);
        serve("0.0.1");
        new QueryConfigInfoRetry(activity, 3, true).run();
        NetStandIns.await(() -> "https://b.example/".equals(BackendService.s_BackendUrl));
        assertEquals("https://dl.example/g.apk", BackendService.s_GameDownloadUrl);
        assertEquals("https://wl.example/", BackendService.s_WeilingUrl);
        assertEquals("tk", BackendService.s_TenantKey);
        assertEquals(7, BackendService.s_payServerId);
        assertEquals(3600, tcc.getGiftDurationMaxTime());
        TccModel.CoinPurchaseConfig coin = tcc.coinPurchaseConfig.stream()
                .filter(c -> c.goodId.equals("j1yungame.paidtime.60")).findFirst().get();
        assertEquals(90, coin.duration);
        // A successful first answer means the file is requested exactly once.
        assertEquals(1, net.cdn.hits(PATH));
    }

    @Test
    public void reviewVersionTakesReviewEntries() throws Exception {
        serve("1.0.0");
        new QueryConfigInfoRetry(activity, 1, true).run();
        NetStandIns.await(() -> "https://review.example/".equals(BackendService.s_BackendUrl));
        assertEquals("https://rwl.example/", BackendService.s_WeilingUrl);
        assertEquals("rtk", BackendService.s_TenantKey);

        BackendService.s_BackendUrl = "";
        // With the third argument false, the run still ends on the same review entry.
        new QueryConfigInfoRetry(activity, 1, false).run();
        NetStandIns.await(() -> "https://review.example/".equals(BackendService.s_BackendUrl));
    }

    @Test
    public void missingFileIsRetriedUpToTheLimitThenFails() throws Exception {
        new QueryConfigInfoRetry(activity, 3, true).run();
        NetStandIns.await(() -> NetStandIns.logged("QueryConfigInfoRetry failed"));
        // With nothing served, each of the three allowed attempts hits the path before the failure
        // is logged, and no address is published.
        assertEquals(3, net.cdn.hits(PATH));
        assertEquals("", BackendService.s_BackendUrl);
    }
}
