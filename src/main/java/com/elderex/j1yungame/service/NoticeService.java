/*
 * Holds one shared NoticeModel in a public static field.
 */
package com.elderex.j1yungame.service;

import com.elderex.j1yungame.model.NoticeModel;

public class NoticeService {
    public static NoticeModel noticeModel = new NoticeModel();
}
