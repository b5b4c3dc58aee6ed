/*
 * Checks, through reflection, that each response class in this package keeps the outcome it was
 * constructed with. It then spot-checks the toString output of two classes and one accessor. Each
 * name in the two arrays becomes a class name: the package name goes in front and "Response" goes
 * on the end. The test looks up the matching public constructor, invokes it, and assertOutcome
 * reads the result through whichever base class the instance extends.
 */
package com.bytedance.sdk.account.api.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.account.api.ApiResponse;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.user.UserInfo;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.util.Collections;

public class ResponsesTest {
    /**
     * Names of classes whose public constructor takes a success flag and an error code.
     */
    private static final String[] TWO_ARGS = {"AccountInfo", "AccountStatus", "Auth", "Avatar", "BaseInfo", "Bool",
            "Captcha", "Device", "Empty", "ExtraInfo", "Flag", "LoginInfoList", "LoginInfo", "Logout", "MobileBind",
            "Modify", "Name", "OauthLink", "Oauth", "Password", "Phone", "QrCode", "RawJson", "Reset", "Risk",
            "Session", "Settings", "Sms", "String", "Switch", "Ticket", "UserProfile", "Verify"};
    /**
     * Names of classes built from the success flag alone. The number after the colon is the error
     * code the constructor is expected to set when it is given false.
     */
    private static final String[] ONE_ARG = {"CodeLogin:70003", "GetOauthToken:70002", "MultiUser:30004",
            "Scope:70007", "TokenInfo:70005"};

    @Test
    public void responsesKeepWhatTheyWereBuiltWith() throws Exception {
        for (String name : TWO_ARGS) {
            Constructor<?> c = Class.forName(getClass().getPackage().getName() + "." + name + "Response")
                    .getConstructor(boolean.class, int.class);
            // Each class is built twice, with different flags and codes, so a constructor that
            // ignored or swapped an argument fails one of the two checks.
            assertOutcome(name, c.newInstance(true, 42), true, 42);
            assertOutcome(name, c.newInstance(false, 7), false, 7);
        }
        for (String entry : ONE_ARG) {
            String[] parts = entry.split(":");
            Constructor<?> c = Class.forName(getClass().getPackage().getName() + "." + parts[0] + "Response")
                    .getConstructor(boolean.class);
            // Only the false case is built here, because the expected code is paired with that
            // case.
            assertOutcome(parts[0], c.newInstance(false), false, Integer.parseInt(parts[1]));
        }

        GetOauthTokenResponse token = new GetOauthTokenResponse(true);
        token.accessToken = "at";
        token.expiresIn = 60;
        // The expected string fixes the field order and format: unset strings print as 'null' in
        // quotes and unset numbers print as 0.
        assertEquals("GetOauthTokenResponse{accessToken='at', expiresIn=60, openId='null', refreshToken='null', "
                + "refreshExpiresIn=0, scopes='null', captcha='null', descUrl='null'}", token.toString());

        LoginInfoListResponse list = new LoginInfoListResponse(false, 5);
        list.loginInfoEntityMap = Collections.emptyMap();
        assertEquals("LoginInfoListResponse{loginInfoEntityMap={}, success=false, error=5, errorMsg='null'}",
                list.toString());

        LoginInfoResponse login = new LoginInfoResponse(true, 0);
        login.userInfo = new UserInfo();
        assertSame(login.userInfo, login.getUserInfo());
    }

    /**
     * An instance that is not an ApiResponse is cast to BaseApiResponse, so a class extending
     * neither fails with ClassCastException. The name is passed as the assertion message so a
     * failure shows which class broke.
     */
    private static void assertOutcome(String name, Object response, boolean ok, int error) {
        if (response instanceof ApiResponse) {
            assertEquals(name, ok, ((ApiResponse) response).succeeded);
            assertEquals(name, error, ((ApiResponse) response).statusCode);
        } else {
            assertEquals(name, ok, ((BaseApiResponse) response).success);
            assertEquals(name, error, ((BaseApiResponse) response).error);
        }
    }
}
