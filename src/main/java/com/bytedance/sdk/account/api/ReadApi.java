/*
 * Declares request, submit, post and execute calls that all take a string, a parameter map and an
 * ApiCallback<RawJsonResponse>, so every result reaches the caller as a RawJsonResponse through
 * the callback rather than as a return value. Each verb comes in four variants: the base form, one
 * with a trailing long, one with a second map, and one with both. request also has a form with a
 * second map plus a boolean.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.response.RawJsonResponse;

import java.util.Map;

public interface ReadApi {

    public void request(String s, Map<String, String> map, ApiCallback<RawJsonResponse> callback);

    public void request(String s, Map<String, String> map, long num, ApiCallback<RawJsonResponse> callback);

    /**
     * map and extraMap share one type, so swapping them at a call site still compiles; only their
     * order tells the method which is which.
     */
    public void request(String s, Map<String, String> map, Map<String, String> extraMap, long num, ApiCallback<RawJsonResponse> callback);

    public void request(String s, Map<String, String> map, Map<String, String> extraMap, ApiCallback<RawJsonResponse> callback);

    public void request(String s, Map<String, String> map, Map<String, String> extraMap, boolean flag, ApiCallback<RawJsonResponse> callback);

    public void submit(String s, Map<String, String> map, ApiCallback<RawJsonResponse> callback);

    public void submit(String s, Map<String, String> map, Map<String, String> extraMap, ApiCallback<RawJsonResponse> callback);

    /**
     * In every variant that takes both a second map and a long, across all four verbs, the second
     * map comes before the long.
     */
    public void submit(String s, Map<String, String> map, Map<String, String> extraMap, long num, ApiCallback<RawJsonResponse> callback);

    public void submit(String s, Map<String, String> map, long num, ApiCallback<RawJsonResponse> callback);

    public void post(String s, Map<String, String> map, ApiCallback<RawJsonResponse> callback);

    public void post(String s, Map<String, String> map, Map<String, String> extraMap, long num, ApiCallback<RawJsonResponse> callback);

    public void post(String s, Map<String, String> map, Map<String, String> extraMap, ApiCallback<RawJsonResponse> callback);

    public void post(String s, Map<String, String> map, long num, ApiCallback<RawJsonResponse> callback);

    public void execute(String s, Map<String, String> map, ApiCallback<RawJsonResponse> callback);

    public void execute(String s, Map<String, String> map, Map<String, String> extraMap, long num, ApiCallback<RawJsonResponse> callback);

    public void execute(String s, Map<String, String> map, Map<String, String> extraMap, ApiCallback<RawJsonResponse> callback);

    public void execute(String s, Map<String, String> map, long num, ApiCallback<RawJsonResponse> callback);
}
