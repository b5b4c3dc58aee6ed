/*
 * Two request entry points: each takes a parameter object and a RequestCallback typed to its
 * matching response, and each returns an AccountCall.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.AccountCall;
import com.bytedance.sdk.account.RequestCallback;
import com.bytedance.sdk.account.param.QueryParam;
import com.bytedance.sdk.account.param.UpdateParam;
import com.bytedance.sdk.account.response.QueryResponse;
import com.bytedance.sdk.account.response.UpdateResponse;

public interface AccountRequester {
    AccountCall sendRequest(QueryParam param, RequestCallback<QueryResponse> callback);

    AccountCall sendRequestAlt(UpdateParam param, RequestCallback<UpdateResponse> callback);
}
