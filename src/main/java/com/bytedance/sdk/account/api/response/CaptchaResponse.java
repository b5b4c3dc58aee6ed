/*
 * Pairs a captcha string with a required flag on top of BaseApiResponse, forwarding ok and error
 * to its constructor.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class CaptchaResponse extends BaseApiResponse {

    public String captcha;
    public boolean required;

    public CaptchaResponse(boolean ok, int error) {
        super(ok, error);
    }

}
