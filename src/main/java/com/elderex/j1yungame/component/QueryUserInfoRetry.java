/*
 * Fetches the signed-in user's account state from the backend's getUserInfo endpoint as one
 * attempt of a WebRetry, copies the returned fields into the AccountModel singleton and pushes UI
 * updates to the activity that started it. doRequest builds a POST from the access token, device
 * id, client version and channel values, and sets the inherited isSuccess flag from the HTTP
 * outcome. Every UI change is posted through runOnUiThread. onSuccess and onFail are the success
 * and failure hooks. When the query was user-initiated, onFail offers a retry dialog that starts a
 * fresh single-attempt query and shows the loading dialog with scene 6, which onSuccess later
 * closes.
 */
package com.elderex.j1yungame.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.R;
import com.elderex.j1yungame.activity.AccountCenterActivity;
import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.AccountModel;
import com.elderex.j1yungame.model.DeviceModel;
import com.elderex.j1yungame.model.ServerTimeModel;
import com.elderex.j1yungame.model.TccModel;
import com.elderex.j1yungame.model.VersionModel;
import com.elderex.j1yungame.service.BackendCodeService;
import com.elderex.j1yungame.service.BackendService;
import com.elderex.j1yungame.service.DialogManagerService;
import com.elderex.j1yungame.service.TopToastService;
import com.elderex.j1yungame.utils.AlertDialogUtil;
import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.PostExceptionUtil;
import com.elderex.j1yungame.utils.TagUtil;
import com.elderex.j1yungame.utils.WebRequestUtil;
import com.oasis.channel.ChannelAgent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class QueryUserInfoRetry extends WebRetry {
    private static String LOG_TAG = TagUtil.buildTag("QueryUserInfoRetry");
    private Activity activity;

    /**
     * When true, a failed query shows a retry dialog; when false, onFail does nothing.
     */
    private boolean userTry;

    /**
     * retry is stored as the inherited retryLimit. The retry dialog builds a new instance with a
     * limit of 1 and userTry true, so a failure of that instance offers the dialog again.
     */
    public QueryUserInfoRetry(Activity activity, int retry, boolean userTry) {
        this.activity = activity;
        this.retryLimit = retry;
        this.userTry = userTry;
    }

    @Override
    protected void doRequest() {
        AccountModel accountModel = AccountModel.getInstance();

        Map<String,Object> params = new HashMap<String,Object>();
        params.put("gsdkToken", accountModel.getAccessToken());
        params.put("deviceId", DeviceModel.getInstance().getDeviceId());
        params.put("client_version", VersionModel.getInstance(this.activity).getVersionName());
        params.put("channel", ChannelAgent.getInstance().getChannelID());
        params.put("channel_id", ChannelAgent.getInstance().getChannelOp());
        LogUtil.i(LOG_TAG, "channel:" + ChannelAgent.getInstance().getChannelID() + "channel_id:" + ChannelAgent.getInstance().getChannelOp());

        String backendUrl = BackendService.getBackendUrl(activity);
        // With no backend URL available, the attempt is marked failed without any network call.
        if (backendUrl.isEmpty()) {
            isSuccess = false;
            return;
        }

        HttpURLConnection connection = null;
        OutputStream outputStream = null;

        try {
            URL url = new URL(backendUrl + "getUserInfo");
            WebRequestUtil.WebRequestComponent requestComponent = WebRequestUtil.postRequestObject(url, params);
            connection = requestComponent.connection;
            outputStream = requestComponent.outputStream;

            // getResponseCode sends the request and waits for the status. An IOException from here
            // or from reading the body falls to the catch below and marks the attempt failed.
            int statusCode = connection.getResponseCode();
            LogUtil.i(LOG_TAG, "getUserInfo url:" + url + "\uff0c statusCode:" + statusCode);
            if (statusCode == HttpURLConnection.HTTP_OK) {
                // Any HTTP 200 marks the attempt successful, including replies whose body is
                // empty, is not JSON or carries an error code. Those paths only return without
                // updating the model.
                isSuccess = true;
                InputStream inputStream = connection.getInputStream();
                String input = WebRequestUtil.getStreamAsString(inputStream);
                LogUtil.i(LOG_TAG, "getUserInfo. resp length:" + input.length());

                JSONObject parsed = null;
                try {
                    parsed = JSONObject.parseObject(input);
                } catch (JSONException e) {
                    // Not JSON: data stays null and the body is skipped below.
                }
                final JSONObject data = parsed;

                // The model and UI are touched only when the body is non-empty and parsed to a
                // JSON object.
                if (!input.isEmpty() && data != null) {
                    int code = data.getIntValue("code");
                    String msg = data.getString("msg");

                    if (code != BackendCodeService.CODE_JN_SUCCESS) {
                        // A token timeout shows a toast and, when started from MainActivity, logs
                        // out. Any other non-success code is logged and passed to
                        // loginLimitCodeProcess with the formatted message.
                        if (code == BackendCodeService.CODE_GSDK_TOKEN_TIMEOUT) {
                            /**
                             * 客户端的token过期，需要重新登录
                             * */
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, R.string.text_token_expired, Toast.LENGTH_SHORT).show();
                                    if (activity instanceof MainActivity) {
                                        ((MainActivity) activity).logout(false);
                                    }
                                }
                            });
                        } else {
                            String failedString = String.format("查询用户信息失败，code:%d, msg: %s", code, msg);
                            LogUtil.w(LOG_TAG, failedString);
                            BackendCodeService.loginLimitCodeProcess(activity, code, failedString);
                        }
                        // Returns before any AccountModel field is overwritten, so the previously
                        // stored values stay in place.
                        return;
                    }

                    accountModel.setOpenId(data.getString("openId"));
                    accountModel.setVip(data.getIntValue("vip"));
                    // The three time balances are stored after integer division by 60, which
                    // truncates: a leftFreeTime of 150 is stored as 2.
                    accountModel.setLeftFreeTime(data.getIntValue("leftFreeTime") / 60);
                    accountModel.setLeftVipTime(data.getIntValue("leftVipTime") / 60);
                    accountModel.setLeftCoin(data.getIntValue("leftCoin"));
                    accountModel.setLeftCoinTime(data.getIntValue("leftCoinTime") / 60);
                    accountModel.setGameId(data.getString("gameId"));
                    accountModel.setToken(data.getString("token"));

                    // The server time is updated only when the key is present, since getLongValue
                    // would otherwise yield 0.
                    if (data.containsKey("serverTime")) {
                        ServerTimeModel.getInstance().updateServerTime(data.getLongValue("serverTime"));
                    }
                    // Only MainActivity and AccountCenterActivity get a UI callback. data is final
                    // so the Runnable can read it on the UI thread.
                    if (activity instanceof MainActivity) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int dailyFreeTime = data.getIntValue("dailyFreeBalance") / 60;
                                int maxFreeTime = TccModel.getInstance(activity).getGiftDurationMaxTime();

                                // Unlike the leftFreeTime stored in the model, this value is not
                                // divided by 60 before the comparison with maxFreeTime.
                                int leftFreeTime = data.getIntValue("leftFreeTime");
                                LogUtil.i(LOG_TAG, "getUserInfo. leftFreeTime:" + leftFreeTime + ", maxFreeTime:" + maxFreeTime);
                                // showGiftPic is 1 only when the daily free balance gives at least
                                // one unit after division and the raw left free time has reached
                                // the configured maximum. For example, dailyFreeBalance 120 and
                                // leftFreeTime 3600 against a maximum of 3600 give 1.
                                int showGiftPic = dailyFreeTime > 0 && leftFreeTime >= maxFreeTime ? 1 : 0;

                                int makeUpVipTime = data.getIntValue("makeUpVipMinute") / 60;
                                int makeUpVipId = data.getIntValue("makeUpVipId");

                                ((MainActivity)activity).onGetUserInfoSuccess(dailyFreeTime, showGiftPic, makeUpVipTime, makeUpVipId);
                            }
                        });
                    }
                    else if (activity instanceof AccountCenterActivity) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((AccountCenterActivity)activity).updateVipAndTimeState();
                            }
                        });
                    }


                    // The message list goes to TopToastService for any activity type, after the
                    // activity-specific update has been queued.
                    JSONArray messageList = data.getJSONArray("msgList");
                    if (messageList != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TopToastService.onGetMessageList(activity, messageList);
                            }
                        });
                    }
                }
            }
            else {
                isSuccess = false;
                String failedString = "查询用户信息失败， http_code:" + statusCode;
                LogUtil.e(LOG_TAG, failedString);
                // The failure toast appears only while no openId has been stored, so a user whose
                // info loaded earlier sees no toast when a later refresh fails.
                if (accountModel.getOpenId() == null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, R.string.text_query_user_info_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                PostExceptionUtil.postException(activity,"getUserInfo", failedString, null, "ServerException");
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, e.toString());
            isSuccess = false;
        }
        finally {
            // afterConn runs on every path, including the early returns inside the try. connection
            // or outputStream may still be null if the URL or request setup threw.
            WebRequestUtil.afterConn(connection, outputStream);
        }
    }

    @Override
    protected void onSuccess() {
        // Closes the loading dialog only when it was opened with scene 6, the scene the retry
        // dialog uses; a dialog shown for any other scene stays open.
        if (LoadingProgressDialog.isShowScene(6)) {
            LoadingProgressDialog.close();
        }
    }

    @Override
    protected void onFail() {
        // Queries not started by the user fail without any dialog.
        if (userTry) {
            LoadingProgressDialog.close();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Confirming starts a new query limited to one attempt. If no loading dialog
                    // is up, it shows one with scene 6 so that query's onSuccess can close it.
                    AlertDialog dialog = AlertDialogUtil.showConfirmCancelAlter(activity,  R.string.text_title_remind, R.string.text_query_user_info_fail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            (new QueryUserInfoRetry(activity, 1, true)).run();
                            if (!LoadingProgressDialog.isShow()) {
                                LoadingProgressDialog.show(activity, R.string.text_account_info_loading, 6);
                            }
                        }
                    }, false, null);
                    ((Button)DialogManagerService.getDialogView(activity, dialog).findViewById(R.id.id_alter_btn)).setText(R.string.text_retry);
                }
            });
        }
    }
}
