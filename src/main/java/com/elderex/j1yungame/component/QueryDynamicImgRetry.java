/*
 * Fetches the main background image settings from an activity picture search API and hands a valid
 * result to DynamicImgService. doRequest builds fixed query parameters, picking the channel by
 * Android version, and sends them with WebRequestUtil. It sets isSuccess from the HTTP status or a
 * thrown exception and reports failures with PostExceptionUtil. The finally block always closes
 * the stream and the connection.
 */
package com.elderex.j1yungame.component;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.service.DynamicImgService;
import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.PostExceptionUtil;
import com.elderex.j1yungame.utils.TagUtil;
import com.elderex.j1yungame.utils.WebRequestUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class QueryDynamicImgRetry extends WebRetry {

    private static final String URL_OUTER = "https://activity.example/site/api/v2/picture/search";
    private static final String URL_INNER = "http://activity-sandbox.example/site/api/v2/picture/search";

    private static String LOG_TAG = TagUtil.buildTag("QueryDynamicImgRetry");

    private static final int APP_ID = 539053;
    private static final int WEBSITE = 539053;
    private static final int PAGE = 1;
    private static final int BLOCK = 1;
    private static final int CHANNEL_HIGH = 1;
    private static final int CHANNEL_LOW = 2;

    public static final String ENABLE_SANDBOX_KEY = "enableSandbox";

    private Activity activity = null;

    public QueryDynamicImgRetry(Activity activity, int retryLimit) {
        this.activity = activity;
        this.retryLimit = retryLimit;
    }

    @Override
    protected void doRequest() {
        // The application context is used for the exception reports, so they do not hold on to the
        // activity.
        Context context = activity.getApplicationContext();
        Map<String, String> params = new HashMap<>();
        params.put("app_id", String.valueOf(APP_ID));
        params.put("website", String.valueOf(WEBSITE));
        params.put("page", String.valueOf(PAGE));
        params.put("block", String.valueOf(BLOCK));
        params.put("language", "zh-CN");
        // Android 9 (API 28, P) and later ask for channel 1 and older releases for channel 2.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P)
        {
            params.put("channel", String.valueOf(CHANNEL_HIGH));
        }
        else
        {
            params.put("channel", String.valueOf(CHANNEL_LOW));
        }
        LogUtil.i(LOG_TAG, "UpdateMainBgImg use url:"+URL_OUTER);

        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            WebRequestUtil.WebRequestComponent component = WebRequestUtil.getRequest(URL_OUTER, params);
            connection = component.connection;
            outputStream = component.outputStream;
            int statusCode = connection.getResponseCode();
            // A status other than 200 marks the attempt failed and reports the status, for example
            // 503 in the message.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                isSuccess = false;
                String msg="请求图片更新失败:"+statusCode;
                LogUtil.e(LOG_TAG, msg);
                PostExceptionUtil.postException(context, "UpdateMainBgImgFail", msg, null, "GSDKException");
            } else {
                // isSuccess becomes true as soon as the HTTP status is 200, so a non-zero body
                // code below is reported but still counts as success.
                isSuccess = true;
                LogUtil.i(LOG_TAG, "QueryDynamicImgRetry get resp success");
                String strData = WebRequestUtil.getStreamAsString(connection.getInputStream());
                JSONObject data = JSONObject.parseObject(strData);
                // getIntValue gives 0 when code is missing, so such a body is processed as valid.
                int code = data.getIntValue("code");
                if(code==0) {
                   // Gets both the parsed response and the activity; nothing else in this method
                   // uses the data.
                   DynamicImgService.processData(data, activity);
                } else {
                    String msg=String.format("请求图片更新失败，code:%d", code);
                    PostExceptionUtil.postException(context, "UpdateMainBgImgFail", msg, null, "GSDKException");
                }
            }
        } catch (Exception e) {
            // Covers network, stream and JSON errors, including a null data from an empty body;
            // they are only logged, not posted.
            isSuccess = false;
            e.printStackTrace();
            LogUtil.e(LOG_TAG,  e.toString());
        } finally {
            // The output stream is closed first, and a failed close is logged without stopping the
            // disconnect.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.e(LOG_TAG,  e.toString());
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
        LogUtil.e(LOG_TAG, "QueryDynamicImgRetry failed");
    }
}
