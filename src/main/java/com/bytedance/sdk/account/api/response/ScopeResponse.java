/*
 * Holds a name, a list of scope strings and a url for AccountApi2's single-string request; the
 * constructor takes only ok and fixes the error argument at 70007.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import java.util.ArrayList;

public class ScopeResponse extends BaseApiResponse {

    public String name;
    public ArrayList<String> scopes;
    public String url;

    public ScopeResponse(boolean ok) {
        super(ok, 70007);
    }
}
