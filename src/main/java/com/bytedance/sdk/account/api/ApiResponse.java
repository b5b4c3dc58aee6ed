/*
 * A result holder: type is fixed at construction, while succeeded, message, statusCode and
 * retryCount are public and assigned directly.
 */
package com.bytedance.sdk.account.api;

public class ApiResponse {
    public static final int STATE_DONE = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public final int type;
    public boolean succeeded;
    public String message;
    public int statusCode;
    public int retryCount;

    public ApiResponse(int type) {
        this.type = type;
    }

    /**
     * Chains to the type constructor with 0, so results built this way always report type 0.
     */
    public ApiResponse(boolean ok, int error) {
        this(0);
        this.succeeded = ok;
        this.statusCode = error;
    }
}
