/*
 * Holds login results (session key, token, expiry and update times, captcha, description, extra, a
 * raw user JSON object and a UserInfo object) and exposes the UserInfo through UserInfoProvider.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.query.UserInfoProvider;
import com.bytedance.sdk.account.user.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public class LoginInfoResponse extends BaseApiResponse implements UserInfoProvider {

    public LoginInfoResponse(boolean ok, int error) {
        super(ok, error);
    }
    public String sessionKey;
    public String token;

    public long expireTime;
    public long updateTime;

    public String captcha;

    public String description;
    public String extra;

    public JSONObject userJson;

    public UserInfo userInfo;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the userInfo field as stored, so it is null until assigned; nothing is derived from
     * userJson.
     */
    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }
}
