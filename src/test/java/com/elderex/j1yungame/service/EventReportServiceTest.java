/*
 * Robolectric tests for EventReportService, read back from the log: each report shows up under the
 * tag AnalyticsAgent as JSON with the event name and a params object. setUp fills the account,
 * device and game-play singletons that supply the public fields, and it clears the shadow log, so
 * lastReport reads a report the test itself caused. The tests check the public fields, how enums
 * and empty values become numbers, that a login trace id carries from one action to the next, and
 * that the enable_report_event resource silences reporting.
 */
package com.elderex.j1yungame.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.model.AccountModel;
import com.elderex.j1yungame.model.DeviceModel;
import com.elderex.j1yungame.model.GamePlayModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventReportServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The app id is taken from this system property and reported as the number 10086.
        System.setProperty("oasis.channel.appId", "10086");
        AccountModel.getInstance().setOpenId("open1");
        DeviceModel.getInstance().setDeviceId("dev1");
        GamePlayModel play = GamePlayModel.getInstance();
        // reset runs before the setters, so play state left by an earlier test does not carry
        // over.
        play.reset();
        play.setRoleId("role1");
        play.setServerId("12");
        play.setRemoteDeviceId("cloud1");
        ShadowLog.clear();
    }

    private static List<ShadowLog.LogItem> reports() {
        return ShadowLog.getLogsForTag("AnalyticsAgent");
    }

    private static JSONObject lastReport() {
        List<ShadowLog.LogItem> logs = reports();
        // Parses the newest log message under the tag as JSON. On an empty log the index is -1 and
        // get throws, so call this only after a report.
        return JSONObject.parseObject(logs.get(logs.size() - 1).msg);
    }

    @Test
    public void reportReachesAnalyticsAgentWithPublicAndEventParams() {
        EventReportService.reportImageQualityFlow(app, 1, 60, 3500);
        JSONObject report = lastReport();
        assertEquals("cloud_game_image_quality_flow", report.getString("event"));
        JSONObject params = report.getJSONObject("params");
        assertEquals("cloud_game_image_quality_flow", params.getString("event"));
        // These public fields come from what setUp put in the singletons. server_id was set as the
        // string "12" and reads back as 12.
        assertEquals(10086, params.getIntValue("app_id"));
        assertEquals("open1", params.getString("user_unique_id"));
        assertEquals("role1", params.getString("role_id"));
        assertEquals(12, params.getIntValue("server_id"));
        assertEquals("dev1", params.getString("device_id"));
        assertEquals("cloud1", params.getString("cloud_device_id"));
        // setUp sets neither scenes nor game_id, so these values come from the service itself.
        assertEquals("micro_local", params.getString("scenes"));
        assertEquals(539053, params.getIntValue("game_id"));
        assertEquals(1, params.getIntValue("is_auto"));
        assertEquals(60, params.getIntValue("fps"));
        // clarity comes from the arguments: 1, 60, 3500 gives 2, and the call below with 0, 30,
        // 3000 gives 0.
        assertEquals(2, params.getIntValue("clarity"));

        EventReportService.reportImageQualityFlow(app, 0, 30, 3000);
        assertEquals(0, lastReport().getJSONObject("params").getIntValue("clarity"));
    }

    @Test
    public void pageViewQueueAndActionReportsShareTraceIdAndEmptyServerIsZero() {
        // An empty server id must still produce a report; the test expects server_id 0.
        GamePlayModel.getInstance().setServerId("");
        EventReportService.reportPurchasePageView(app, EventReportService.PurchasePage.COIN,
                EventReportService.PurchaseSource.PurchaseTabSwitch);
        JSONObject params = lastReport().getJSONObject("params");
        assertEquals(0, params.getIntValue("server_id"));
        // COIN is reported both as page number 2 and by name. PurchaseTabSwitch is reported as the
        // text PurchaseWindowTab, not as its enum name.
        assertEquals(2, params.getIntValue("page_id"));
        assertEquals("COIN", params.getString("page_name"));
        assertEquals("PurchaseWindowTab", params.getString("source"));

        EventReportService.reportGameQueueEnd(app, 40, "success", "n1");
        params = lastReport().getJSONObject("params");
        assertEquals("cloud_game_queue_end", params.getString("event"));
        assertEquals("success", params.getString("queue_result"));
        assertEquals("n1", params.getString("node_id"));

        EventReportService.reportGameAction(app, EventReportService.GameAction.LOGIN_SUCCESS);
        // The trace id is read from the LOGIN_SUCCESS report so the next action can be checked
        // against it.
        int traceId = lastReport().getJSONObject("params").getIntValue("login_trace_id");
        EventReportService.reportGameAction(app, EventReportService.GameAction.START_GAME);
        params = lastReport().getJSONObject("params");
        // START_GAME is reported as action 170 and reuses the same positive trace id, which
        // getTraceId also returns.
        assertEquals(170, params.getIntValue("action"));
        assertEquals(traceId, params.getIntValue("login_trace_id"));
        assertTrue(traceId > 0);
        assertEquals(traceId, EventReportService.getTraceId());
    }

    @Test
    public void nothingIsSentWhenReportingIsDisabled() {
        Resources base = app.getResources();
        // getBoolean answers false for enable_report_event only. For every other id it defers to
        // the real value.
        Resources disabled = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public boolean getBoolean(int id) {
                return id != R.bool.enable_report_event && super.getBoolean(id);
            }
        };
        // Only the Resources differ from the app, so any silence comes from the switch read
        // through the context passed in.
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return disabled;
            }
        };
        EventReportService.reportGameAction(context, EventReportService.GameAction.SDK_INIT_SUCCESS);
        EventReportService.reportGameTimeFlow(context, 1, 60, 3500);
        EventReportService.reportGameQueueStart(context, 1, 2, "n1");
        assertTrue(reports().isEmpty());
        // The same kind of call on the plain app still reports once. This shows that the switch,
        // and nothing else, silenced the three calls above.
        EventReportService.reportGameQueueUserCount(app, 1, 2, "n1");
        assertEquals(1, reports().size());
    }
}
