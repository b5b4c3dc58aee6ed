/*
 * Declares a callback-driven account API built from overloads of request, plus submit, post,
 * execute and dispatch methods of the same shapes, and a setCallback hook. Every request-style
 * method returns void, so the caller gets results only through the callback argument. The
 * callback's class and type argument (RequestCallback, AccountCallback, ApiCallback or
 * OauthProfileCallback) fix which response class is delivered. Overloads are told apart by
 * parameter count, by where a boolean, int or long sits among the strings, and by callback class.
 * Where parameter lists are otherwise identical, only the method name separates them.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.AccountCallback;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.ApiResponse;
import com.bytedance.sdk.account.api.call.ApiResult;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.AccountApiCallback;
import com.bytedance.sdk.account.api.response.AuthResponse;
import com.bytedance.sdk.account.api.response.GetOauthTokenResponse;
import com.bytedance.sdk.account.api.response.TokenInfoResponse;
import com.bytedance.sdk.account.api.response.CodeLoginResponse;
import com.bytedance.sdk.account.api.response.ScopeResponse;
import com.bytedance.sdk.account.information.method.oauth_profile.OauthProfileCallback;
import com.ss.android.account.RequestCallback;

import java.util.Map;

public interface AccountApi2 {

    public void request(String str1, Map map, RequestCallback callback);

    public void request(String str1, String str2, Map<String, String> map, AccountCallback<GetOauthTokenResponse> callback);

    public void request(Map<String, String> map, AccountCallback<TokenInfoResponse> callback);

    /**
     * Same as the four-argument GetOauthTokenResponse overload above with a leading boolean added,
     * so leaving out the flag at a call site selects that overload instead.
     */
    public void request(boolean flag, String str1, String str2, Map<String, String> map, AccountCallback<GetOauthTokenResponse> callback);

    /**
     * A later overload has the same argument list apart from the map and callback types. A raw
     * Map and Map<String, String> erase alike, so only the callback type keeps them apart.
     */
    public void request(String str1, String str2, String str3, String str4, boolean flag1, boolean flag2, Map<String, String> map, AccountCallback<ApiResponse> callback);

    public void submit(String str1, String str2, String str3, String str4, boolean flag1, boolean flag2, Map<String, String> map, AccountCallback<ApiResponse> callback);

    public void request(String str1, String str2, String str3, Map<String, String> map, AccountCallback<CodeLoginResponse> callback);

    /**
     * Matches the CodeLoginResponse overload above except for the callback; after erasure they
     * differ only because AccountCallback and ApiCallback are different classes, so a null literal
     * callback is ambiguous and needs a cast.
     */
    public void request(String str1, String str2, String str3, Map<String, String> map, ApiCallback<ApiResponse> callback);

    public void submit(String str1, String str2, String str3, Map map, ApiCallback<ApiResponse> callback);

    /**
     * Has the same parameter list as the raw-Map RequestCallback forms of request, execute and
     * post further down; only the method name chooses among these four.
     */
    public void submit(String str1, String str2, String str3, long num, Map map, RequestCallback callback);

    public void request(String str1, AccountCallback<ScopeResponse> callback);

    public void request(String str1, String str2, String str3, String str4, String str5, Map<String, String> map, AccountCallback<AuthResponse> callback);

    public void request(String str1, String str2, String str3, String str4, boolean flag1, boolean flag2, Map map, ApiCallback<ApiResponse> callback);

    public void request(String str1, String str2, String str3, String str4, Map<String, String> map, RequestCallback callback);

    public void request(String str1, String str2, String str3, long num, String str4, Map map, RequestCallback callback);

    public void submit(String str1, String str2, String str3, long num, String str4, Map map, RequestCallback callback);

    public void request(String str1, String str2, String str3, String str4, String str5, String str6, String str7, long num, String str8, String str9, Map<String, String> map, RequestCallback callback);

    /**
     * Four strings come before the long here, while the OauthProfileCallback request further down
     * takes three; adding or dropping one string before the long moves a call between the two.
     */
    void request(String tag, String func, String url, String journey, long time, Map<String, String> params, OauthProfileCallback callback);

    public void request(String str1, String str2, String str3, String str4, String str5, String str6, Map<String, String> map, OauthProfileCallback callback);

    public void submit(String str1, String str2, String str3, long num, Map<String, String> map, OauthProfileCallback callback);

    public void request(String str1, String str2, String str3, long num, Map<String, String> map, OauthProfileCallback callback);

    /**
     * Given a Map<String, String> and a null callback, this overload, the OauthProfileCallback one
     * above and the ApiCallback<ApiResponse> one below all apply, because a raw Map accepts that
     * map type, so the call is ambiguous until the null is cast.
     */
    public void request(String str1, String str2, String str3, long num, Map map, RequestCallback callback);

    public void execute(String str1, String str2, String str3, long num, Map map, RequestCallback callback);

    public void post(String str1, String str2, String str3, long num, Map map, RequestCallback callback);

    void setCallback(AccountApiCallback callback);

    public void request(String str1, ApiCallback<BaseApiResponse> callback);

    public void request(String str1, String str2, String str3, long num, Map map, ApiCallback<ApiResponse> callback);

    public void submit(String str1, String str2, String str3, long num, Map map, ApiCallback<ApiResponse> callback);

    public void post(String str1, String str2, String str3, long num, Map map, ApiCallback<ApiResponse> callback);

    public void execute(String str1, String str2, String str3, long num, Map map, ApiCallback<ApiResponse> callback);

    /**
     * dispatch exists only in this ApiCallback form, while request, submit, post and execute also
     * each have a RequestCallback form with the same leading parameters.
     */
    public void dispatch(String str1, String str2, String str3, long num, Map map, ApiCallback<ApiResponse> callback);

    /**
     * A long argument does not narrow to the int parameter, so a long value must be cast before it
     * can reach this overload.
     */
    public void request(String str1, int num, String str2, ApiCallback<BaseApiResponse> callback);

    public void request(String str1, String str2, String str3, long num, String str4, Map map, ApiCallback<ApiResponse> callback);

    /**
     * Takes the same types as the overload just above, with the fourth string and the long
     * swapped, so the position of the long at the call site alone decides which one runs.
     */
    public void request(String str1, String str2, String str3, String str4, long num, Map map, ApiCallback<ApiResponse> callback);

    public void request(String str1, String str2, String str3, String str4, long num, Map map, RequestCallback callback);

    public void request(String str1, String str2, String str3, String str4, String str5, long num, Map map, ApiCallback<ApiResult> callback);
}
