package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface DouYinOpenApi {

    boolean isSupportSwitchAccount();

    /** Authorization in the app. */
    boolean authorize(Authorization.Request request);

    /** Authorization on the web page. */
    boolean authorizeWeb(Authorization.Request request);
}
