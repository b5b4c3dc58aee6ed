package com.bytedance.sdk.open.douyin.auth.entity;

import java.util.List;

/**
 * Pairs the agreement text with its link parts, each an AgreementPartModel range.
 */
public class AgreementModel {
    public String content;
    public List<AgreementPartModel> parts;
}
