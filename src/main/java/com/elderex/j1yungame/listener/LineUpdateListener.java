package com.elderex.j1yungame.listener;

import com.alibaba.fastjson.JSONObject;

/**
 * Progress and outcome of waiting in the game queue.
 */
public interface LineUpdateListener {
    void onEndLine(JSONObject data);

    void onExitLineError(int failCause);

    void onNetError();

    void onNotFound();

    void onServerError();

    void update(int index, int duration, int totalSize);
}
