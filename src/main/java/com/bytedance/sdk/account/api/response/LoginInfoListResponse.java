/*
 * Maps Integer keys to LoginInfoEntity objects and prints that map in toString along with the
 * inherited success, error and errorMsg. Formatting runs only after the same PatchProxy check used
 * by the other response classes.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.user.LoginInfoEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class LoginInfoListResponse extends BaseApiResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<Integer , LoginInfoEntity> loginInfoEntityMap;

    public LoginInfoListResponse(boolean ok, int error) {
        super(ok, error);
    }

    @Override
    public String toString() {
        // When PatchProxy returns a non-null result, its result is cast to String and returned,
        // and the formatting below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fde9ffe54bf84fd2c369990fb242ba66");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // The map is printed through its own toString, and a null map prints as
        // loginInfoEntityMap=null. Only errorMsg is quoted, so an errorMsg of "x" ends the text
        // with , errorMsg='x'}.
        StringBuilder sb = new StringBuilder();
        sb.append("LoginInfoListResponse{");
        sb.append("loginInfoEntityMap=");
        sb.append(this.loginInfoEntityMap);
        sb.append(", success=");
        sb.append(this.success);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", errorMsg='");
        sb.append(this.errorMsg);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
