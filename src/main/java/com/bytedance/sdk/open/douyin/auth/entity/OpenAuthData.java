/*
 * Holds the data for the authorization page: the app's key, name and icon, the account's icon,
 * scopes split into normal and sensitive with a description per scope, registration flags, the
 * default agreement, and flags for real-name and invalid scopes.
 */
package com.bytedance.sdk.open.douyin.auth.entity;

import java.util.List;
import java.util.Map;

/**
 * What the authorization page shows, as the server sends it.
 */
public class OpenAuthData {
    public String clientKey;
    public String clientName;
    public String clientIcon;
    public String awemeIcon;
    public List<String> normalScopes;
    public List<String> sensitiveScopes;
    public Map<String, String> scopeDescriptions;
    public boolean hasRegistered;
    public boolean canRegister;
    public AgreementModel defaultAgreementModel;
    public boolean containRealNameScope;
    public boolean containInvalidScopes;
}
