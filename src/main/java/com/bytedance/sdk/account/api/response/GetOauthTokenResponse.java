/*
 * Holds OAuth token results and formats all eight of its own fields as a readable string. The
 * constructor fixes BaseApiResponse's error argument at 70002. toString first calls PatchProxy
 * with the shared static changeQuickRedirect, and a non-null answer from that call replaces the
 * formatted text.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GetOauthTokenResponse extends BaseApiResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String accessToken;

    public long expiresIn;

    public String openId;

    public String refreshToken;

    public long refreshExpiresIn;

    public String scopes;

    public String captcha;

    public String descUrl;

    public GetOauthTokenResponse(boolean ok) {
        super(ok, 70002);
    }


    @Override
    public String toString() {
        // A non-null PatchProxyResult ends the method, and its result field is cast to String and
        // returned; only a null result reaches the builder below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f216d4fc049c887a6449406425294092");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // String fields are wrapped in single quotes and longs are not, and a null string appends
        // as null: an instance with only accessToken "a" and expiresIn 3600 set prints
        // GetOauthTokenResponse{accessToken='a', expiresIn=3600, openId='null',
        // refreshToken='null', refreshExpiresIn=0, scopes='null', captcha='null', descUrl='null'}.
        StringBuilder sb = new StringBuilder();
        sb.append("GetOauthTokenResponse{");
        sb.append("accessToken='");
        sb.append(this.accessToken);
        sb.append('\'');
        sb.append(", expiresIn=");
        sb.append(this.expiresIn);
        sb.append(", openId='");
        sb.append(this.openId);
        sb.append('\'');
        sb.append(", refreshToken='");
        sb.append(this.refreshToken);
        sb.append('\'');
        sb.append(", refreshExpiresIn=");
        sb.append(this.refreshExpiresIn);
        sb.append(", scopes='");
        sb.append(this.scopes);
        sb.append('\'');
        sb.append(", captcha='");
        sb.append(this.captcha);
        sb.append('\'');
        sb.append(", descUrl='");
        sb.append(this.descUrl);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
