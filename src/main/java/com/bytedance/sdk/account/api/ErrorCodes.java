/*
 * Groups int constants in an interface, with a nested ResultCodes interface that reuses the values
 * 0 to 3, so ErrorCodes.CODE_0 and ErrorCodes.ResultCodes.CODE_0 are separate constants.
 */
package com.bytedance.sdk.account.api;

public interface ErrorCodes {

    int CODE_0 = 0;
    int CODE_1 = 1;
    @Deprecated
    int CODE_2 = 2;
    int CODE_4 = 4;

    @Deprecated
    int CODE_5 = 5;

    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_11 = 11;
    int CODE_13 = 13;

    public interface ResultCodes {

        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }
}
