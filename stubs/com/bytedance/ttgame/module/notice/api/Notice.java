/*
 * Stand-in for the notice SDK's notice entry, with the fields the app reads.
 */
package com.bytedance.ttgame.module.notice.api;

public class Notice {
    public String announcementId;
    public String tab;
    public int badgeSwitch;
}
