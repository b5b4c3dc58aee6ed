package com.elderex.j1yungame.component;

import com.elderex.j1yungame.utils.LogUtil;
import com.elderex.j1yungame.utils.TagUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs doRequest() on a background thread up to retryLimit times, until an attempt sets
 * isSuccess, then calls onSuccess() or onFail() once on that same thread. run() returns at once.
 */
public abstract class WebRetry {
    private static final String LOG_TAG = TagUtil.buildTag("WebRetry");

    protected int retryLimit = 1;
    protected boolean isSuccess = false;
    protected Map<String, String> params = new HashMap<>();

    protected abstract void doRequest();

    protected abstract void onSuccess();

    protected abstract void onFail();

    public void run() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < retryLimit; i++) {
                    isSuccess = false;
                    try {
                        doRequest();
                    } catch (Exception e) {
                        // An unchecked error escaping doRequest counts as a failed attempt.
                        isSuccess = false;
                        LogUtil.e(LOG_TAG, "request failed: " + e);
                    }
                    if (isSuccess) {
                        break;
                    }
                }
                if (isSuccess) {
                    onSuccess();
                } else {
                    onFail();
                }
            }
        }, LOG_TAG).start();
    }
}
