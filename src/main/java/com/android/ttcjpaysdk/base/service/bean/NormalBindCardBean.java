/*
 * Mutable parameter bag for starting the bind-card flow; its fields are public, so each setter is
 * the same as assigning the field directly.
 */
package com.android.ttcjpaysdk.base.service.bean;

import com.android.ttcjpaysdk.base.service.ICJPayNormalBindCardService;

import org.json.JSONObject;

/**
 * What the bind-card flow is started with.
 */
public class NormalBindCardBean {
    /**
     * Fields that are never set keep Java defaults: false, 0 or null.
     */
    public boolean needAuthGuide;
    public String source;
    public String bizOrderType;
    /**
     * A plain int, distinct from type below, which holds the SourceType enum.
     */
    public int bindSourceType;
    public boolean cardBinAutoFocus;
    /**
     * setHostInfoJSON stores the reference, so later changes to that JSONObject show through.
     */
    public JSONObject hostInfoJSON;
    public boolean front;
    /**
     * Enum from ICJPayNormalBindCardService; null until set.
     */
    public ICJPayNormalBindCardService.SourceType type;
    public JSONObject bankItemInfo;

    public void setNeedAuthGuide(boolean needAuthGuide) {
        this.needAuthGuide = needAuthGuide;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBizOrderType(String bizOrderType) {
        this.bizOrderType = bizOrderType;
    }

    public void setBindSourceType(int bindSourceType) {
        this.bindSourceType = bindSourceType;
    }

    public void setCardBinAutoFocus(boolean cardBinAutoFocus) {
        this.cardBinAutoFocus = cardBinAutoFocus;
    }

    public void setHostInfoJSON(JSONObject hostInfoJSON) {
        this.hostInfoJSON = hostInfoJSON;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public void setType(ICJPayNormalBindCardService.SourceType type) {
        this.type = type;
    }

    public void setBankItemInfo(JSONObject bankItemInfo) {
        this.bankItemInfo = bankItemInfo;
    }
}
