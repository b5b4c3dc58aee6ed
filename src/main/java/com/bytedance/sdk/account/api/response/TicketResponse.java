/*
 * Adds a ticket string, null until assigned, to BaseApiResponse and forwards ok and error
 * unchanged.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class TicketResponse extends BaseApiResponse {

    public String ticket;

    public TicketResponse(boolean ok, int error) {
        super(ok, error);
    }

}
