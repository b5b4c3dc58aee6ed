package com.bytedance.sdk.open.douyin.auth.entity;

/**
 * A link inside the agreement text: characters [start, end) open url.
 */
public class AgreementPartModel {
    public String url;
    public int start;
    public int end;
}
