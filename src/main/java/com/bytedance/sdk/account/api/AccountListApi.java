/*
 * Four operations that each take a callback: fetchList yields a SavedLoginResponse, queryData
 * answers a LoginInfoCallback, and syncEntities and notifyComplete take a SaveInfoCallback.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.SavedLoginResponse;
import com.bytedance.sdk.account.api.callback.LoginInfoCallback;
import com.bytedance.sdk.account.api.callback.SaveInfoCallback;
import com.bytedance.sdk.account.save.entity.LoginRecord;

import java.util.List;
import java.util.Map;

public interface AccountListApi {
    /**
     * params is a raw Map, so a map of any key and value types is accepted without a generic
     * check.
     */
    void fetchList(String key, Map params, ApiCallback<SavedLoginResponse> callback);

    void notifyComplete(SaveInfoCallback callback);

    void queryData(String key, LoginInfoCallback callback);

    void syncEntities(boolean enabled, List<LoginRecord> records, int type, SaveInfoCallback callback);
}
