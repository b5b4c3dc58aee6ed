/*
 * Pairs a scope with its description and a checkType int, all set once by the constructor.
 */
package com.bytedance.sdk.open.douyin.auth.entity;

public class ScopeBean {
    public String scope;
    public String desc;
    public int checkType;

    public ScopeBean(String scope, String desc, int checkType) {
        this.scope = scope;
        this.desc = desc;
        this.checkType = checkType;
    }
}
