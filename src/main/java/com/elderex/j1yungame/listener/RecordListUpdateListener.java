package com.elderex.j1yungame.listener;

import com.alibaba.fastjson.JSONArray;

/**
 * Receives pages of records from BackendService; a failed request arrives as an empty page. Either
 * method may be called on any thread.
 */
public interface RecordListUpdateListener {
    void update(JSONArray recordList, int recordType, int tabIndex);

    void pageOver(int recordType, int tabIndex);
}
