package com.elderex.j1yungame.model;

import android.content.Context;

import com.elderex.j1yungame.utils.StorageUtil;

/**
 * Read flags of notices, kept per announcement id in preferences so they survive restarts.
 */
public class NoticeModel {
    private static final String NOTICE_READ_KEY_PREFIX = "notice_read_";

    public boolean isNoticeRead(Context context, String announcementId) {
        return "1".equals(StorageUtil.getPreferenceStringWithoutAccount(context, NOTICE_READ_KEY_PREFIX + announcementId, ""));
    }

    public void setNoticeRead(Context context, String announcementId) {
        StorageUtil.savePreferenceStringWithoutAccount(context, NOTICE_READ_KEY_PREFIX + announcementId, "1");
    }
}
