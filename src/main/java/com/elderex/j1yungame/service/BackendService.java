/*
 * Static holder for backend settings set elsewhere, plus two paged record queries. Each query
 * builds a body with a paging cursor from RecordListModel, adds both account tokens in
 * queryRecords, and posts it to the backend URL plus the API name. The post goes through a
 * WebRetry that makes up to two attempts. A page with records goes to listener.update and an empty
 * page goes to pageOver. If both attempts fail, the listener gets an empty update. Every listener
 * call runs on the retry's background thread.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.component.WebRetry;
import com.elderex.j1yungame.listener.RecordListUpdateListener;
import com.elderex.j1yungame.model.AccountModel;
import com.elderex.j1yungame.model.RecordListModel;
import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.PostExceptionUtil;
import com.elderex.j1yungame.utils.TagUtil;
import com.elderex.j1yungame.utils.WebRequestUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Backend addresses published by QueryConfigInfoRetry, and the backend's record queries.
 */
public class BackendService {
    private static final String LOG_TAG = TagUtil.buildTag("BackendService");
    private static final int RECORD_RETRY_LIMIT = 2;

    public static String s_BackendUrl = "";
    public static String s_GameDownloadUrl = "";
    public static int s_payServerId = 0;
    public static String s_TenantKey = "";
    public static String s_WeilingUrl = "";

    /**
     * The backend base URL, ending in "/", or "" while the config is not loaded.
     */
    public static String getBackendUrl(Activity activity) {
        // A null field is mapped to "", so callers can test isEmpty() without a null check.
        return s_BackendUrl == null ? "" : s_BackendUrl;
    }

    /**
     * Next page of free-time consume records, older than the consume cursor (0: newest page).
     */
    public static void consumeTimeRecord(Activity activity, RecordListUpdateListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("lastTs", RecordListModel.getInstance().getFreeTimeConsumePage());
        queryRecords(activity, "consumeTimeRecord", params, 0, listener);
    }

    /**
     * Next page of free-time (isFree) or paid-time get records, older than that tab's cursor.
     */
    public static void chargeFreeTimeRecord(Activity activity, boolean isFree, RecordListUpdateListener listener) {
        RecordListModel model = RecordListModel.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("isFree", isFree);
        params.put("lastTime", isFree ? model.getFreeTimeGetPage() : model.getPayTimeGetPage());
        // The tab index is 1 for free get records and 2 for paid ones. For example, isFree=false
        // sends getPayTimeGetPage() as lastTime and answers on tab 2.
        queryRecords(activity, "chargeFreeTimeRecord", params, isFree ? 1 : 2, listener);
    }

    private static void queryRecords(Activity activity, String api, Map<String, Object> body, int tabIndex, RecordListUpdateListener listener) {
        AccountModel accountModel = AccountModel.getInstance();
        // The tokens are read once, when the query is built, not on each retry.
        body.put("gsdkToken", accountModel.getAccessToken());
        body.put("token", accountModel.getToken());
        new WebRetry() {
            {
                // This is the instance initializer of the anonymous subclass, so the limit is set
                // before run() starts the attempts.
                retryLimit = RECORD_RETRY_LIMIT;
            }

            @Override
            protected void doRequest() {
                String backendUrl = getBackendUrl(activity);
                // While the config is not loaded, the attempt fails without a network call, so two
                // such attempts end in onFail.
                if (backendUrl.isEmpty()) {
                    isSuccess = false;
                    return;
                }
                HttpURLConnection connection = null;
                WebRequestUtil.WebRequestComponent component = null;
                try {
                    component = WebRequestUtil.postRequestObject(new URL(backendUrl + api), body);
                    connection = component.connection;
                    int statusCode = connection.getResponseCode();
                    // A non-200 status is also posted as a ServerException report before the
                    // attempt fails. A bad code in the JSON body is only logged.
                    if (statusCode != HttpURLConnection.HTTP_OK) {
                        isSuccess = false;
                        String msg = api + " failed, http_code:" + statusCode;
                        LogUtil.e(LOG_TAG, msg);
                        PostExceptionUtil.postException(activity, api, msg, null, "ServerException");
                        return;
                    }
                    JSONObject data = JSONObject.parseObject(WebRequestUtil.getStreamAsString(connection.getInputStream()));
                    if (data == null || data.getIntValue("code") != BackendCodeService.CODE_JN_SUCCESS) {
                        isSuccess = false;
                        LogUtil.e(LOG_TAG, api + " failed, resp:" + data);
                        return;
                    }
                    // This is set before the listener is called. If the listener throws, the catch
                    // resets it to false, so the attempt counts as failed and the listener may be
                    // called again.
                    isSuccess = true;
                    JSONArray records = data.getJSONArray("data");
                    if (records == null || records.isEmpty()) {
                        // Every query built here passes record type 1; only the tab index differs.
                        listener.pageOver(1, tabIndex);
                    } else {
                        listener.update(records, 1, tabIndex);
                    }
                } catch (Exception e) {
                    isSuccess = false;
                    LogUtil.e(LOG_TAG, api + " " + e);
                } finally {
                    // This runs on every path, including the early returns. component is null if
                    // building the request threw.
                    WebRequestUtil.afterConn(connection, component == null ? null : component.outputStream);
                }
            }

            @Override
            protected void onSuccess() {
            }

            @Override
            protected void onFail() {
                LogUtil.e(LOG_TAG, api + " failed");
                // An empty page ends the wait for this one, so the page can be asked for again.
                listener.update(new JSONArray(), 1, tabIndex);
            }
        }.run();
    }
}
