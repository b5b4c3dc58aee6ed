/*
 * Holds account status results: a raw JSON data object, boolean flags, an int status and a list of
 * AccountItem entries, each with its own string status.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import java.util.List;

import org.json.JSONObject;

public class AccountStatusResponse extends BaseApiResponse {

    public static class AccountItem {
        public String status;
    }

    public JSONObject data;

    public boolean cancelled;

    public boolean hasOtherAccount;

    public int status;

    /**
     * Boxed Boolean, so it can stay null when never set, unlike the primitive flags above, which
     * default to false.
     */
    public Boolean oldMobileUnbound;

    public List<AccountItem> accounts;

    public AccountStatusResponse(boolean ok, int error) {
        super(ok, error);
    }

}
