/*
 * Downloads the app's startup configuration as JSON from a CDN and publishes it as static
 * BackendService fields and TccModel state. doRequest opens the connection through WebRequestUtil
 * and sets isSuccess from the HTTP status and from whether the body parses. In full mode it also
 * stores the purchase and system config and then asks MainActivity to log in to the SDK. In light
 * mode it refreshes only the backend address and then starts the game on the UI thread. The
 * finally block always closes the stream and the connection.
 */
package com.elderex.j1yungame.component;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.TccModel;
import com.elderex.j1yungame.model.VersionModel;
import com.elderex.j1yungame.service.BackendService;
import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.PostExceptionUtil;
import com.elderex.j1yungame.utils.TagUtil;
import com.elderex.j1yungame.utils.WebRequestUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class QueryConfigInfoRetry extends WebRetry {

    private static String LOG_TAG = TagUtil.buildTag("QueryUserInfoRetry");

    private Activity activity;

    /**
     * True asks for the full startup config and SDK login; false refreshes only the backend
     * address before launching the game.
     */
    private boolean isReqFullConfig = true;

    /**
     * retryLimit is the inherited field that caps the attempts; the activity is used both as the
     * Context for models and as the target of the follow-up call.
     */
    public QueryConfigInfoRetry(Activity activity, int retryLimit, boolean isReqFullConfig) {
        this.activity = activity;
        this.retryLimit = retryLimit;
        this.isReqFullConfig = isReqFullConfig;
    }

    @Override
    protected void doRequest() {
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            String entryUrl = "https://config-cdn.example/obj/cloud_game/android_config_prod.json";

            // params is the inherited request parameter map; this class sets none of its own.
            WebRequestUtil.WebRequestComponent component = WebRequestUtil.getRequest(entryUrl, params);
            connection = component.connection;
            outputStream = component.outputStream;

            int statusCode = connection.getResponseCode();
            LogUtil.i(LOG_TAG, "BuildConfig.ENTRY_TYPE :prod, isReqFullConfig: "+isReqFullConfig+", url : " + entryUrl +
                    ",  statusCode:" + statusCode +", isReqFullConfig:"+isReqFullConfig);
            StringBuilder builder;
            // Any status other than 200 counts as a failed attempt and is posted as a
            // ServerException, along with the code in the message.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                isSuccess = false;
                builder = new StringBuilder();
                builder.append("查询cdn信息失败， ");
                builder.append("http_code:");
                builder.append(statusCode);
                String failedMsg = builder.toString();
                LogUtil.e(LOG_TAG, failedMsg);
                PostExceptionUtil.postException(activity, "getCndInfo", failedMsg, null, "ServerException");
            } else {
                isSuccess = true;
                // isSuccess is set before parsing, but a parse or lookup failure below throws into
                // the catch block, which resets it to false.
                String data = WebRequestUtil.getStreamAsString(connection.getInputStream());
                builder = new StringBuilder();
                builder.append("查询cdn config信息成功 get resp success，");
                builder.append(" data : ");
                builder.append(data);
                LogUtil.i(LOG_TAG, builder.toString());

                JSONObject rootJson = JSONObject.parseObject(data);
                if(isReqFullConfig){

                    String backendUrl = rootJson.getString("entry");
                    String gameDownloadUrl = rootJson.getString("game_download_url");
                    String weilingUrl = rootJson.getString("weiling_url");
                    String tenantKey = rootJson.getString("tenantKey") ;
                    String entryReviewVersion = rootJson.getString("review_version");

                    // Review mode applies when the installed version name equals review_version.
                    // It swaps the backend, weiling and tenant values for their review_ keys, but
                    // not game_download_url or pay_server_id. A missing review_version gives null,
                    // and equals(null) is false, so the normal values stay.
                    if(VersionModel.getInstance(activity).getVersionName().equals(entryReviewVersion)){
                        LogUtil.i(LOG_TAG, "review mode");
                        backendUrl = rootJson.getString("review_entry");
                        weilingUrl = rootJson.getString("review_weiling_url");
                        tenantKey = rootJson.getString("review_tenantKey");
                    }

                    // Without a data object, the purchase and system config in TccModel keep their
                    // earlier values.
                    JSONObject dataJson = rootJson.getJSONObject("data");
                    if(dataJson != null){
                        JSONObject purchaseJson = dataJson.getJSONObject("cloudgame_payment_product_data");
                        TccModel.getInstance(activity).updatePurchaseConfig(purchaseJson);

                        JSONObject configJson = dataJson.getJSONObject("cloudgame_sys_config_data");
                        TccModel.getInstance(activity).updateSystemConfig(configJson, activity);
                    }

                    LogUtil.e(LOG_TAG, "doRequest Server Info1 : " + rootJson);
                    // fastjson's getIntValue gives 0 when pay_server_id is absent, so the field
                    // then becomes 0.
                    int payServerId = rootJson.getIntValue("pay_server_id");

                    // The statics are assigned before reqSDKLogin below, so the login already sees
                    // the new backend address, tenant key and pay server.
                    BackendService.s_BackendUrl = backendUrl; // 后端地址
                    BackendService.s_GameDownloadUrl = gameDownloadUrl;
                    BackendService.s_payServerId = payServerId;
                    BackendService.s_TenantKey = tenantKey;
                    BackendService.s_WeilingUrl = weilingUrl;

                    // Only a MainActivity gets the follow-up call; for any other activity the
                    // config is stored and nothing else happens.
                    if (activity instanceof MainActivity) {
                        ((MainActivity)activity).reqSDKLogin();
                    }

                }
                else {
                    // Light mode applies the same review_version rule, but to entry alone.
                    String backendUrl = rootJson.getString("entry");
                    String entryReviewVersion = rootJson.getString("review_version");
                    if(VersionModel.getInstance(activity).getVersionName().equals(entryReviewVersion)){
                        backendUrl = rootJson.getString("review_entry");
                    }
                    LogUtil.e(LOG_TAG, "doRequest Server Info2 : " + rootJson);
                    BackendService.s_BackendUrl = backendUrl; // 后端地址
                    if (activity instanceof MainActivity) {
                        // onStartGame is posted to the UI thread, because doRequest itself may run
                        // elsewhere.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity)activity).onStartGame();
                            }
                        });
                    }
                }

            }
        } catch (Exception e) {
            // Covers connection, JSON and null-value errors alike; these are only logged, not
            // posted with PostExceptionUtil.
            isSuccess = false;
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "Exception QuestServer Config ! " + e.toString());
        } finally {
            // The stream is closed before the disconnect, and a failed close is only logged so
            // that the disconnect still runs.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.e(LOG_TAG, e.toString());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onSuccess() {
    }

    @Override
    protected void onFail() {
        LogUtil.e(LOG_TAG, "QueryConfigInfoRetry failed");

    }
}
