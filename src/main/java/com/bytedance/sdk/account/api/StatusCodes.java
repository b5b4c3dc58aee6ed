/*
 * Holds int status constants whose values have gaps between them, several marked deprecated, with
 * two names sharing the value 28.
 */
package com.bytedance.sdk.account.api;

public interface StatusCodes {

    int STATUS_1 = 1;
    @Deprecated
    int STATUS_3 = 3;
    @Deprecated
    int STATUS_4 = 4;
    int STATUS_6 = 6;
    @Deprecated
    int STATUS_7 = 7;
    int STATUS_8 = 8;
    @Deprecated
    int STATUS_10 = 10;

    @Deprecated
    int STATUS_11 = 11;

    int STATUS_13 = 13;
    @Deprecated
    int STATUS_15 = 15;

    @Deprecated
    int STATUS_19 = 19;
    int STATUS_20 = 20;

    int STATUS_22 = 22;
    int STATUS_24 = 24;

    int STATUS_26 = 26;

    int STATUS_27 = 27;
    /**
     * A switch cannot list both STATUS_28 and STATUS_28_ALT as case labels, because equal constant
     * values make duplicate labels and fail to compile.
     */
    int STATUS_28 = 28;
    /** Shares the value of STATUS_28. */
    int STATUS_28_ALT = 28;
    int STATUS_29 = 29;
    int STATUS_30 = 30;
    int STATUS_31 = 31;
    int STATUS_32 = 32;
    int STATUS_33 = 33;
    int STATUS_34 = 34;
    int STATUS_36 = 36;
}
