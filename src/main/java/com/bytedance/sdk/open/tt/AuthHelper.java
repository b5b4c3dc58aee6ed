/*
 * Carries one authorization request for a page, together with the callback that hosts the page.
 * init() must run before fetchAuthData, because the fetch is queued on the single daemon worker
 * that init creates. A result leaves in two ways: as the activity result, built from the response
 * fields under the KEY_ constants, and as a tracking event. cancelAuth chains both with a cancel
 * code and then asks the host to close.
 */
package com.bytedance.sdk.open.tt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.auth.entity.OpenAuthData;
import com.bytedance.sdk.open.douyin.hostdepend.event.EventTracker;
import com.bytedance.sdk.open.douyin.hostdepend.event.OpenEvent;
import com.bytedance.sdk.open.douyin.service.OpenAuthService;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs one authorization for a page: fetches what it shows, sends the response to the caller
 * as the activity result, reports it, and cancels.
 */
public class AuthHelper {
    public static final String KEY_ERROR_CODE = "_aweme_open_auth_error_code";
    public static final String KEY_ERROR_MSG = "_aweme_open_auth_error_msg";
    public static final String KEY_STATE = "_aweme_open_auth_state";
    public static final String KEY_AUTH_CODE = "_aweme_open_auth_code";
    public static final String KEY_GRANTED = "_aweme_open_auth_granted_permissions";
    public static final int ERROR_CANCEL = -2;

    public OpenAuthData authData;
    private final Authorization.Request request;
    private final AuthCallback callback;
    private Executor worker;

    public AuthHelper(Authorization.Request request, AuthCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * Sets up the background worker the server calls run on.
     */
    public void init() {
        // With one thread, fetches queue and run in the order they were submitted. As a daemon
        // thread, a pending fetch does not keep the process alive.
        worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "open-auth");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Answers on the worker thread; the callers hop to their UI thread.
     */
    public void fetchAuthData(Context context, final TtAuthClient.OpenAuthDataCallback callback) {
        // worker is null until init() runs, so calling this first fails here.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(OpenAuthService.fetchAuthData(request));
                } catch (OpenAuthService.AuthException e) {
                    callback.onError(e.code, e.getMessage());
                }
            }
        });
    }

    public void sendAuthResponse(Authorization.Request request, Authorization.Response response, Activity activity) {
        // Without an activity nothing is set, but cancelAuth still reports the result and closes
        // afterwards.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_ERROR_CODE, response.errorCode);
        data.putExtra(KEY_ERROR_MSG, response.errorMsg);
        data.putExtra(KEY_STATE, response.state);
        data.putExtra(KEY_AUTH_CODE, response.authCode);
        data.putExtra(KEY_GRANTED, response.grantedPermissions);
        // Error code 0 yields RESULT_OK. Any other code, for example ERROR_CANCEL (-2), yields
        // RESULT_CANCELED, with the same extras either way.
        activity.setResult(response.errorCode == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    public void reportAuthResult(final Authorization.Response response, final String authInfo) {
        // Logs under the client key of this helper's request, not of the response. authInfo is the
        // comma-joined scope list, for example "a,b".
        EventTracker.sendEvent("aweme_auth_result", new EventTracker.EventBuilderCallback() {
            @Override
            public void onBuildEvent(OpenEvent.Builder builder) {
                builder.kv("client_key", request.clientKey)
                        .kv("error_code", response.errorCode)
                        .kv("auth_info_select", authInfo);
            }
        });
    }

    /**
     * The user closed the page: the caller gets a cancel response and the page closes.
     */
    public void cancelAuth(Activity activity, List<String> selectedScopes) {
        Authorization.Response response = new Authorization.Response();
        response.errorCode = ERROR_CANCEL;
        response.errorMsg = "cancel";
        response.state = request.state;
        // The cancel response sets only the error code and message, plus the state echoed from the
        // request.
        sendAuthResponse(request, response, activity);
        reportAuthResult(response, TtAuthClient.scopesToString(selectedScopes));
        callback.closeAuth();
    }
}
