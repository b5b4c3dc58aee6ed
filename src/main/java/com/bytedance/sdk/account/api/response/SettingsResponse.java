/*
 * Holds enabled, visible and verified flags plus an extra string behind getters and setters. The
 * flags read false and extra reads null until their setters run.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class SettingsResponse extends BaseApiResponse {

    public SettingsResponse(boolean ok, int error) {
        super(ok, error);
    }

    private boolean enabled;
    private boolean visible;
    private boolean verified;
    private String extra;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Boolean getters use the is prefix, while the String getter uses get, which matters to any
     * code that finds properties by these names.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Stores the value as given, with no link to the other flags, so each flag can be set in any
     * order.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
