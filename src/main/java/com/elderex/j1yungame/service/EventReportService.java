/*
 * Builds analytics events as JSON and hands them to AnalyticsAgent as strings. Each report method
 * returns early when the enable_report_event boolean resource is false. Otherwise it puts the
 * event name at the top level and, under "params", the common fields from genPublicParams plus its
 * own fields. The common fields come from the account, game-play and device singletons. Login-flow
 * actions also carry a trace id that stays fixed for the process after its first use, and the
 * nested enums supply the page, source and action codes.
 */
package com.elderex.j1yungame.service;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.model.AccountModel;
import com.elderex.j1yungame.model.DeviceModel;
import com.elderex.j1yungame.model.GamePlayModel;
import com.elderex.j1yungame.utils.TimeUtil;
import com.oasis.analytics.AnalyticsAgent;
import com.oasis.channel.ChannelAgent;

import java.util.UUID;

public class EventReportService {
    /**
     * Sent as game_id in every event.
     */
    private static final int GAME_ID = 539053;
    /**
     * 0 means not yet assigned; getTraceId fills it lazily.
     */
    private static int traceId = 0;

    public static int getTraceId() {
        // Set once to the current time in seconds and then kept, so every reportGameAction in the
        // process shares one login_trace_id.
        if (traceId == 0) {
            traceId = TimeUtil.secondTimeStamp();
        }
        return traceId;
    }

    /**
     * Each call adds a fresh random uuid, so every event carries its own id, and the time field is
     * in seconds. app_id must be a numeric string, since Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    public static JSONObject genPublicParams(String eventName) {
        AccountModel account = AccountModel.getInstance();
        GamePlayModel playModel = GamePlayModel.getInstance();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("event", eventName);
        jsonObject.put("time", TimeUtil.secondTimeStamp());
        jsonObject.put("user_unique_id", account.getOpenId());
        jsonObject.put("app_id", Integer.parseInt(ChannelAgent.getInstance().getAppId()));
        jsonObject.put("uuid", UUID.randomUUID().toString());
        jsonObject.put("role_id", playModel.getRoleId());
        // A null or empty server id is reported as 0; any other value must parse as an int.
        if (playModel.getServerId() == null || playModel.getServerId().isEmpty()) {
            jsonObject.put("server_id", 0);
        } else {
            jsonObject.put("server_id", Integer.parseInt(playModel.getServerId()));
        }
        jsonObject.put("device_id", DeviceModel.getInstance().getDeviceId());
        jsonObject.put("cloud_device_id", playModel.getRemoteDeviceId());
        jsonObject.put("scenes", "micro_local");
        jsonObject.put("game_id", GAME_ID);
        return jsonObject;
    }

    /**
     * Sends the page's numeric id and name together with the source key that says where the
     * purchase page was opened from.
     */
    public static void reportPurchasePageView(Context context, PurchasePage page, PurchaseSource source) {
        if (!context.getResources().getBoolean(R.bool.enable_report_event)) {
            return;
        }
        // The event name appears both at the top level and again inside params, through
        // genPublicParams.
        String eventName = "cloud_game_page_view";
        JSONObject reportObject = new JSONObject();
        reportObject.put("event", eventName);

        JSONObject jsonObject = EventReportService.genPublicParams(eventName);
        jsonObject.put("page_id", page.pageID);
        jsonObject.put("page_name", page.pageName);
        jsonObject.put("source", source.sourceKey);

        reportObject.put("params", jsonObject);
        AnalyticsAgent.getInstance().reportEvent(reportObject.toString());
    }

    /**
     * Sends the action's numeric code with the shared login trace id, so the steps of one login
     * flow can be grouped.
     */
    public static void reportGameAction(Context context, GameAction action) {
        if (!context.getResources().getBoolean(R.bool.enable_report_event)) {
            return;
        }
        String eventName = "cloud_game_download_to_login";
        JSONObject reportObject = new JSONObject();
        reportObject.put("event", eventName);

        JSONObject jsonObject = EventReportService.genPublicParams(eventName);
        jsonObject.put("action", action.actionId);
        jsonObject.put("login_trace_id", getTraceId());

        reportObject.put("params", jsonObject);
        AnalyticsAgent.getInstance().reportEvent(reportObject.toString());
    }

    /**
     * Sends whether quality is automatic, the frame rate, and a clarity level derived from the
     * bitrate.
     */
    public static void reportImageQualityFlow(Context context, int isAutoImageQuality, int fps, int bitrateValue) {
        if (!context.getResources().getBoolean(R.bool.enable_report_event)) {
            return;
        }
        String eventName = "cloud_game_image_quality_flow";
        JSONObject reportObject = new JSONObject();
        reportObject.put("event", eventName);

        JSONObject jsonObject = EventReportService.genPublicParams(eventName);
        jsonObject.put("is_auto", isAutoImageQuality);
        jsonObject.put("fps", fps);
        // map known bitrate presets to a clarity level, 0 for anything else
        int clarity = 0;
        // E.g. 3500 gives clarity 2, while 2000 matches no preset and stays 0.
        if (bitrateValue == 1500) {
            clarity = 1;
        } else if (bitrateValue == 3500) {
            clarity = 2;
        } else if (bitrateValue == 5500) {
            clarity = 3;
        } else if (bitrateValue == 8000) {
            clarity = 4;
        }
        jsonObject.put("clarity", clarity);

        reportObject.put("params", jsonObject);
        AnalyticsAgent.getInstance().reportEvent(reportObject.toString());
    }

    /**
     * Carries only is_auto and fps beyond the common fields; no clarity is derived here.
     */
    public static void reportGameTimeFlow(Context context, int isAutoImageQuality, int fps, int bitrateValue) {
        if (!context.getResources().getBoolean(R.bool.enable_report_event)) {
            return;
        }
        String eventName = "cloud_game_time_flow";
        JSONObject reportObject = new JSONObject();
        reportObject.put("event", eventName);

        JSONObject jsonObject = EventReportService.genPublicParams(eventName);
        jsonObject.put("is_auto", isAutoImageQuality);
        jsonObject.put("fps", fps);
        reportObject.put("params", jsonObject);
        AnalyticsAgent.getInstance().reportEvent(reportObject.toString());
    }

    /**
     * Its payload has the same fields as reportGameQueueStart; only the event name differs.
     */
    public static void reportGameQueueUserCount(Context context, int currentNum, int queueNum, String nodeID) {
        if (!context.getResources().getBoolean(R.bool.enable_report_event)) {
            return;
        }
        String eventName = "cloud_game_queue_user_cnt";
        JSONObject reportObject = new JSONObject();
        reportObject.put("event", eventName);

        JSONObject jsonObject = EventReportService.genPublicParams(eventName);
        jsonObject.put("queue_num", queueNum);
        jsonObject.put("current_num", currentNum);
        jsonObject.put("node_id", nodeID);

        reportObject.put("params", jsonObject);
        AnalyticsAgent.getInstance().reportEvent(reportObject.toString());
    }

    public static void reportGameQueueStart(Context context, int currentNum, int queueNum, String nodeID) {
        if (!context.getResources().getBoolean(R.bool.enable_report_event)) {
            return;
        }
        String eventName = "cloud_game_queue_start";
        JSONObject reportObject = new JSONObject();
        reportObject.put("event", eventName);

        JSONObject jsonObject = EventReportService.genPublicParams(eventName);
        jsonObject.put("queue_num", queueNum);
        jsonObject.put("current_num", currentNum);
        jsonObject.put("node_id", nodeID);

        reportObject.put("params", jsonObject);
        AnalyticsAgent.getInstance().reportEvent(reportObject.toString());
    }

    /**
     * Reports the queue duration and the result string as given by the caller.
     */
    public static void reportGameQueueEnd(Context context, int duration, String result, String nodeID) {
        if (!context.getResources().getBoolean(R.bool.enable_report_event)) {
            return;
        }
        String eventName = "cloud_game_queue_end";
        JSONObject reportObject = new JSONObject();
        reportObject.put("event", eventName);

        JSONObject jsonObject = EventReportService.genPublicParams(eventName);
        jsonObject.put("duration", duration);
        jsonObject.put("queue_result", result);
        jsonObject.put("node_id", nodeID);

        reportObject.put("params", jsonObject);
        AnalyticsAgent.getInstance().reportEvent(reportObject.toString());
    }

    /**
     * pageID and pageName are read directly by reportPurchasePageView and sent as page_id and
     * page_name.
     */
    public enum PurchasePage {
        VIP_CARD(1, "VIP_CARD"),
        COIN(2, "COIN");

        private int pageID;
        private String pageName;

        PurchasePage(int pageID, String pageName) {
            this.pageID = pageID;
            this.pageName = pageName;
        }
    }

    /**
     * The sourceKey string is what gets reported, not the constant name; PurchaseTabSwitch sends
     * "PurchaseWindowTab", so renaming a constant leaves the reported value unchanged.
     */
    public enum PurchaseSource {
        MainActivityOpen("MainActivityOpen"),
        MainActivityCharge("MainActivityCharge"),
        VipCardContinue("VipCardContinue"),
        AccountCenterPurchase("AccountCenterPurchase"),
        GameActivityOpen("GameActivityOpen"),
        GameActivityCharge("GameActivityCharge"),
        PurchaseTabSwitch("PurchaseWindowTab"),
        PurchaseTimeNotEnough("PurchaseTimeNotEnough");

        private String sourceKey;

        PurchaseSource(String sourceKey) {
            this.sourceKey = sourceKey;
        }
    }

    /**
     * actionId is the value sent as "action" in reportGameAction; the codes fall into the two
     * groups marked below.
     */
    public enum GameAction {
        //本地登录流程埋点
        SDK_INIT_SUCCESS(100),
        LOGIN_SUCCESS(110),
        SERVER_AUTH_SUCCESS(111),
        VERIFICATION_SUCCESS(120),
        CLICK_START_GAME(130),
        CHOOSE_NODE_SUCCESS(140),
        LINE_START(150),
        SCHEDULE_SUCCESS(160),
        START_GAME(170),
        //WS Native上报流程埋点
        SECURITY_KEY(8888),
        SECURITY_KEY_RESP(8889),
        CLOSE_LOADING_UI(8890),
        TRADE_ID_RESP(8891),
        INIT_COMPLETE_REQ(8892),
        DEVICE_ID_RESP(8893),
        LOGIN_RESP(8894),
        MICROPHONE_REQ(8895),
        UPDATE_ROLE_INFO(8896),
        SHARE_REQ(8897),
        BREAK_CONN(8898);

        private int actionId;

        GameAction(int actionId) {
            this.actionId = actionId;
        }
    }
}
