/*
 * Names int result codes in four groups: positive error codes mostly between 1001 and 1206 plus
 * 2004 and 4000, status values from -1 to 9, and two nested interfaces of negative codes. A third
 * nested interface holds message strings. Nothing here computes or maps codes; it only names
 * values, and no two int constants share a value.
 */
package com.bytedance.sdk.account.api;

public class ApiResultCode {
    /**
     * The constants are not sorted by value; ERROR_AUTH, for example, is 1201 while its neighbours
     * hold 1001 through 1012. Check the whole list for a clash before choosing a new number.
     */
    public static final int ERROR_ACCOUNT_FROZEN = 1042;
    public static final int ERROR_ACCOUNT_BANNED = 1040;
    public static final int ERROR_REGISTER_LIMIT = 1202;
    public static final int ERROR_PHONE_INVALID = 1204;
    public static final int ERROR_EMAIL_INVALID = 1205;
    public static final int ERROR_VERIFY_CODE_EXPIRED = 1206;
    public static final int ERROR_LOGIN_LIMIT = 1203;
    public static final int ERROR_CUSTOM_CODE = 4000;
    /**
     * STATUS values run contiguously from -1 to 9, a span no other int constant here uses, so a
     * status never equals one of the error codes.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_NO_RESULT = -1;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_CANCELED = 2;
    public static final int STATUS_TIMEOUT = 3;
    public static final int STATUS_PENDING = 4;
    public static final int STATUS_RETRY = 5;
    public static final int STATUS_SKIPPED = 6;
    public static final int STATUS_BLOCKED = 7;
    public static final int STATUS_DEFERRED = 8;
    public static final int STATUS_PARTIAL = 9;
    public static final int ERROR_PARAM = 1001;
    public static final int ERROR_NETWORK = 1002;
    public static final int ERROR_SERVER = 1003;
    public static final int ERROR_AUTH = 1201;
    public static final int ERROR_TOKEN = 1005;
    public static final int ERROR_ACCOUNT_EXISTS = 1006;
    public static final int ERROR_ACCOUNT_MISSING = 1007;
    public static final int ERROR_PASSWORD = 1008;
    public static final int ERROR_CODE_INVALID = 1009;
    public static final int ERROR_CAPTCHA = 1010;
    public static final int ERROR_LOCKED = 1011;
    public static final int ERROR_QUOTA = 1012;
    /**
     * These constants are named after their own values, so the name carries no more than the
     * number; keep the name and the value in step when editing.
     */
    public static final int ERROR_1004 = 1004;
    public static final int ERROR_1013 = 1013;
    public static final int ERROR_1014 = 1014;
    public static final int ERROR_1023 = 1023;
    public static final int ERROR_1024 = 1024;
    public static final int ERROR_1030 = 1030;
    public static final int ERROR_1031 = 1031;
    public static final int ERROR_1033 = 1033;
    public static final int ERROR_1034 = 1034;
    public static final int ERROR_1035 = 1035;
    public static final int ERROR_1036 = 1036;
    public static final int ERROR_1038 = 1038;
    public static final int ERROR_1039 = 1039;
    public static final int ERROR_1041 = 1041;
    public static final int ERROR_1045 = 1045;
    public static final int ERROR_1070 = 1070;
    public static final int ERROR_1071 = 1071;
    public static final int ERROR_1072 = 1072;
    public static final int ERROR_1076 = 1076;
    public static final int ERROR_1100 = 1100;
    public static final int ERROR_1101 = 1101;
    public static final int ERROR_1102 = 1102;
    public static final int ERROR_1103 = 1103;
    public static final int ERROR_1104 = 1104;
    public static final int ERROR_1105 = 1105;
    public static final int ERROR_1199 = 1199;
    public static final int ERROR_1057 = 1057;
    public static final int ERROR_1075 = 1075;
    public static final int ERROR_2004 = 2004;
    public static final int ERROR_1091 = 1091;
    public static final int ERROR_1092 = 1092;
    public static final int ERROR_1093 = 1093;

    /**
     * Members of an interface are implicitly public even though only static final is written, so
     * these strings are readable from any package as ApiResultCode.ErrorMessage constants.
     */
    public interface ErrorMessage {
        static final String MSG_UNKNOWN = "unknown";
        static final String MSG_PARSE_FAILED = "fail to parse data";
        static final String MSG_CONTEXT_NULL = "context_is_null";
        static final String MSG_NO_NETWORK = "no net work";
        static final String MSG_RESPONSE_NULL = "response null";
    }

    public interface ErrorCode {
        /**
         * The local codes run from -1001 to -1007, numerically the negatives of ERROR_PARAM
         * through ERROR_ACCOUNT_MISSING, so their sign alone keeps them apart from the positive
         * codes.
         */
        static final int ERROR_CODE_LOCAL_1001 = -1001;
        static final int ERROR_CODE_LOCAL_1002 = -1002;
        static final int ERROR_CODE_LOCAL_1003 = -1003;
        static final int ERROR_CODE_LOCAL_1004 = -1004;
        static final int ERROR_CODE_LOCAL_1005 = -1005;

        static final int ERROR_CODE_LOCAL_1006 = -1006;
        static final int ERROR_CODE_LOCAL_1007 = -1007;
    }

    public interface ServerErrorCode {
        /**
         * Negative codes from -12 to -25 with no gaps; they overlap neither STATUS_NO_RESULT at -1
         * nor the local codes near -1000.
         */
        static final int SERVER_CODE_12 = -12;
        static final int SERVER_CODE_13 = -13;
        static final int SERVER_CODE_14 = -14;
        static final int SERVER_CODE_15 = -15;
        static final int SERVER_CODE_16 = -16;
        static final int SERVER_CODE_17 = -17;
        static final int SERVER_CODE_18 = -18;
        static final int SERVER_CODE_19 = -19;
        static final int SERVER_CODE_20 = -20;
        static final int SERVER_CODE_21 = -21;
        static final int SERVER_CODE_22 = -22;
        static final int SERVER_CODE_23 = -23;
        static final int SERVER_CODE_24 = -24;
        static final int SERVER_CODE_25 = -25;
    }
}
