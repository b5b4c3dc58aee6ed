/*
 * Creates a DouYinOpenApi bound to one activity and config. Both authorize paths first fill an
 * empty request clientKey from the config. authorize then hands the request to OpenAuthService
 * inside the app, while authorizeWeb opens WebViewActivity on the url OpenAuthService builds.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.service.OpenAuthService;
import com.bytedance.sdk.open.douyin.webview.WebViewActivity;

public class DouYinApiFactory {

    public static DouYinOpenApi create(Activity activity) {
        // The default config has a null clientKey, so requests sent through this API must carry
        // their own key.
        return create(activity, new DouYinOpenConfig(null));
    }

    /**
     * Null without an activity to start the authorization from.
     */
    public static DouYinOpenApi create(final Activity activity, final DouYinOpenConfig config) {
        if (activity == null) {
            return null;
        }
        return new DouYinOpenApi() {
            @Override
            public boolean isSupportSwitchAccount() {
                return OpenAuthService.isAppSupportSwitchAccount();
            }

            @Override
            public boolean authorize(Authorization.Request request) {
                return OpenAuthService.authorizeInApp(activity, withClientKey(request));
            }

            @Override
            public boolean authorizeWeb(Authorization.Request request) {
                String url = OpenAuthService.webAuthorizeUrl(withClientKey(request));
                // A null url means web authorization cannot start, so false is returned and no
                // page opens.
                if (url == null) {
                    return false;
                }
                WebViewActivity.open(activity, url);
                return true;
            }

            private Authorization.Request withClientKey(Authorization.Request request) {
                // Changes the caller's request: a null or empty clientKey is replaced by the
                // config key and stays set if the same request is reused.
                if (TextUtils.isEmpty(request.clientKey)) {
                    request.clientKey = config.clientKey;
                }
                return request;
            }
        };
    }
}
