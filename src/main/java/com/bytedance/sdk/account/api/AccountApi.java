/*
 * Declares a large set of overloaded account operations, most named request with a few submit and
 * confirm variants; every method returns void and takes a callback as its last argument. Java
 * picks the overload at compile time from the number, order and static types of the arguments.
 * Where the leading parameters coincide, the callback's class is what tells the operations apart.
 * Two int constants and one nested interface are also shared with implementers.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.ResultCallback;
import com.bytedance.sdk.account.api.call.AccountCheckResponse;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.api.callback.AccountInfoCallback;
import com.bytedance.sdk.account.api.callback.BindCallback;
import com.bytedance.sdk.account.api.callback.CaptchaCallback;
import com.bytedance.sdk.account.api.callback.CheckEnvCallback;
import com.bytedance.sdk.account.api.callback.CommonCallback;
import com.bytedance.sdk.account.api.callback.EmailCodeCallback;
import com.bytedance.sdk.account.api.callback.EmailLoginCallback;
import com.bytedance.sdk.account.api.callback.EmailRegisterCallback;
import com.bytedance.sdk.account.api.callback.EmailVerifyCallback;
import com.bytedance.sdk.account.api.callback.LoginStateCallback;
import com.bytedance.sdk.account.api.callback.LogoutCallback;
import com.bytedance.sdk.account.api.callback.ProfileCallback;
import com.bytedance.sdk.account.api.callback.ResetEmailPasswordCallback;
import com.bytedance.sdk.account.api.callback.SwitchAccountCallback;
import com.bytedance.sdk.account.api.callback.TokenLoginCallback;
import com.bytedance.sdk.account.api.callback.UserInfoCallback;
import com.bytedance.sdk.account.api.callback.UserNameLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.AccountLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.AuthorizeCallback;
import com.bytedance.sdk.account.mobile.thread.call.BindMobileCallback;
import com.bytedance.sdk.account.mobile.thread.call.ChangeMobileCallback;
import com.bytedance.sdk.account.mobile.thread.call.ChangePasswordCallback;
import com.bytedance.sdk.account.mobile.thread.call.CheckCodeCallback;
import com.bytedance.sdk.account.mobile.thread.call.CodeVerifyCallback;
import com.bytedance.sdk.account.mobile.thread.call.MobileAuthCallback;
import com.bytedance.sdk.account.mobile.thread.call.MobileLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.MobileQueryCallback;
import com.bytedance.sdk.account.mobile.thread.call.MobileRegisterCallback;
import com.bytedance.sdk.account.mobile.thread.call.MobileStatusCallback;
import com.bytedance.sdk.account.mobile.thread.call.QuickLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.RefreshCaptchaCallback;
import com.bytedance.sdk.account.mobile.thread.call.ResetPasswordCallback;
import com.bytedance.sdk.account.mobile.thread.call.SendCodeCallback;
import com.bytedance.sdk.account.mobile.thread.call.SetPasswordCallback;
import com.bytedance.sdk.account.mobile.thread.call.TicketLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.UnbindMobileCallback;

import java.util.Map;

public interface AccountApi {
    /**
     * Fields of an interface are implicitly public static final, and int constants like these are
     * inlined into the classes that read them, so a changed value takes effect only where those
     * classes are recompiled.
     */
    int MAX_RETRY_COUNT = 30;
    /**
     * Holds 1001, the same number as ApiResultCode.ERROR_PARAM; the two are declared separately,
     * so editing one does not change the other.
     */
    int DEFAULT_ERROR_CODE = 1001;

    /**
     * Only this overload and the next open with an int; every other method leads with a String, a
     * boolean or the callback itself.
     */
    void request(int number, String first, CaptchaCallback callback);

    void request(int number, String first, String second, int secondNumber, int thirdNumber, String third, String fourth, String fifth, SendCodeCallback callback);

    /**
     * These four take nothing but a callback, so the callback's class alone selects which
     * operation runs.
     */
    void request(AccountInfoCallback callback);

    void request(SwitchAccountCallback callback);

    void request(LogoutCallback callback);

    void request(MobileAuthCallback callback);

    /**
     * The SendCodeCallback overloads that begin (String, int) differ in how many parameters follow
     * those two, so argument count alone picks among them.
     */
    void request(String first, int number, int secondNumber, int thirdNumber, SendCodeCallback callback);

    void request(String first, int number, int secondNumber, SendCodeCallback callback);

    void request(String first, int number, int secondNumber, String second, int thirdNumber, int fourthNumber, SendCodeCallback callback);

    void request(String first, int number, int secondNumber, String second, int thirdNumber, int fourthNumber, String third, String fourth, SendCodeCallback callback);

    /**
     * extraParams is a raw Map here, so it accepts a map of any key and value types, such as
     * Map<String, Object>, that the Map<String, String> overloads refuse at compile time.
     */
    void request(String first, int number, int secondNumber, String second, int thirdNumber, int fourthNumber, String third, String fourth, Map extraParams, SendCodeCallback callback);

    void request(String first, int number, SendCodeCallback callback);

    /**
     * Raw Map and Map<String, String> erase to the same type, so this and the next overload are
     * told apart only by the callback class; another (String, int, Map) overload with either of
     * these callbacks would not compile.
     */
    void request(String first, int number, Map extraParams, CommonCallback callback);

    void request(String first, int number, Map<String, String> extraParams, SendCodeCallback callback);

    /**
     * Four MobileStatusCallback variants, with or without the trailing (int, String) pair and with
     * or without extraParams; each keeps the boolean in third position.
     */
    void request(String first, int number, boolean enabled, int secondNumber, String second, MobileStatusCallback callback);

    void request(String first, int number, boolean enabled, int secondNumber, String second, Map<String, String> extraParams, MobileStatusCallback callback);

    void request(String first, int number, boolean enabled, MobileStatusCallback callback);

    void request(String first, int number, boolean enabled, Map<String, String> extraParams, MobileStatusCallback callback);

    /**
     * Every (String, callback) overload here shares its first parameter, so passing a bare null as
     * the callback is an ambiguous call that fails to compile without a cast. The ApiCallback type
     * argument is erased, so no second request(String, ApiCallback) overload can differ only by
     * that argument.
     */
    void request(String first, ApiCallback<AccountCheckResponse> callback);

    void request(String first, CommonCallback callback);

    void request(String first, CheckEnvCallback callback);

    void request(String first, ProfileCallback callback);

    void request(String first, UserInfoCallback callback);

    void request(String first, SendCodeCallback callback);

    @Deprecated
    void request(String first, MobileQueryCallback callback);

    @Deprecated
    void request(String first, String second, int number, int secondNumber, int thirdNumber, SendCodeCallback callback);

    @Deprecated
    void request(String first, String second, int number, int secondNumber, SendCodeCallback callback);

    @Deprecated
    void request(String first, String second, int number, int secondNumber, String third, int thirdNumber, int fourthNumber, SendCodeCallback callback);

    @Deprecated
    void request(String first, String second, int number, int secondNumber, String third, int thirdNumber, int fourthNumber, String fourth, String fifth, SendCodeCallback callback);

    @Deprecated
    void request(String first, String second, int number, int secondNumber, String third, int thirdNumber, int fourthNumber, String fourth, String fifth, Map extraParams, SendCodeCallback callback);

    void request(String first, String second, int number, int secondNumber, Map<String, String> extraParams, SendCodeCallback callback);

    /**
     * Several (String, String, int) overloads follow, with and without a map, told apart by
     * EmailCodeCallback, ChangePasswordCallback and SendCodeCallback.
     */
    void request(String first, String second, int number, EmailCodeCallback callback);

    @Deprecated
    void request(String first, String second, int number, SendCodeCallback callback);

    void request(String first, String second, int number, Map extraParams, EmailCodeCallback callback);

    void request(String first, String second, int number, Map extraParams, ChangePasswordCallback callback);

    void request(String first, String second, int number, Map<String, String> extraParams, SendCodeCallback callback);

    void request(String first, String second, CommonCallback callback);

    void request(String first, String second, TokenLoginCallback callback);

    void request(String first, String second, EmailLoginCallback callback);

    void request(String first, String second, UserNameLoginCallback callback);

    void request(String first, String second, BindCallback callback);

    void request(String first, String second, ChangePasswordCallback callback);

    void request(String first, String second, CodeVerifyCallback callback);

    /**
     * optionalNumber is a boxed Integer, so null is a legal argument here, unlike the int
     * parameters elsewhere; an int passed by a caller is auto-boxed.
     */
    void request(String first, String second, Integer optionalNumber, CommonCallback callback);

    void request(String first, String second, Integer optionalNumber, String third, ResetPasswordCallback callback);

    void request(String first, String second, Integer optionalNumber, String third, Map<String, String> extraParams,
            ResetPasswordCallback callback);

    /**
     * Four (String, String, String, int) overloads share these types: MobileLoginCallback,
     * QuickLoginCallback and two deprecated ones. The callback class is the only selector among
     * them.
     */
    void request(String first, String second, String third, int number, MobileLoginCallback callback);

    void request(String first, String second, String third, int number, QuickLoginCallback callback);

    @Deprecated
    void request(String first, String second, String third, int number, SendCodeCallback callback);

    @Deprecated
    void request(String first, String second, String third, int number, MobileRegisterCallback callback);

    /**
     * Takes the same types as the (String, String, String, String, int) MobileLoginCallback
     * overload, in a different order; where the int sits decides which one a call binds to.
     */
    void request(String first, String second, String third, int number, String fourth, MobileLoginCallback callback);

    void request(String first, String second, String third, int number, String fourth, String fifth, Map<String, String> extraParams, MobileLoginCallback callback);

    void request(String first, String second, String third, int number, String fourth, Map<String, String> extraParams,
            QuickLoginCallback callback);

    void request(String first, String second, String third, int number, Map<String, String> extraParams,
            TicketLoginCallback callback);

    void request(String first, String second, String third, EmailVerifyCallback callback);

    void request(String first, String second, String third, ChangeMobileCallback callback);

    void request(String first, String second, String third, UnbindMobileCallback callback);

    void request(String first, String second, String third, CheckCodeCallback callback);

    void request(String first, String second, String third, RefreshCaptchaCallback callback);

    void request(String first, String second, String third, ResetPasswordCallback callback);

    void request(String first, String second, String third, SetPasswordCallback callback);

    void request(String first, String second, String third, String fourth, int number, MobileLoginCallback callback);

    void request(String first, String second, String third, String fourth, EmailRegisterCallback callback);

    void request(String first, String second, String third, String fourth, ResetEmailPasswordCallback callback);

    void request(String first, String second, String third, String fourth, AuthorizeCallback callback);

    void request(String first, String second, String third, String fourth, MobileLoginCallback callback);

    void request(String first, String second, String third, String fourth, ChangeMobileCallback callback);

    void request(String first, String second, String third, String fourth, BindMobileCallback callback);

    void request(String first, String second, String third, String fourth, AccountLoginCallback callback);

    void request(String first, String second, String third, String fourth, Map<String, String> extraParams, EmailRegisterCallback callback);

    void request(String first, String second, String third, String fourth, Map extraParams, AuthorizeCallback callback);

    void request(String first, String second, String third, String fourth, Map extraParams, ChangeMobileCallback callback);

    /**
     * The boolean sits between the fourth String and the callback; together with the
     * AccountLoginCallback overload that lacks it and the one that adds extraParams, this forms a
     * three-step family.
     */
    void request(String first, String second, String third, String fourth, boolean enabled, AccountLoginCallback callback);

    void request(String first, String second, String third, String fourth, boolean enabled, Map<String, String> extraParams,
            AccountLoginCallback callback);

    void request(String first, String second, String third, Map<String, String> extraParams, CommonCallback callback);

    void request(String first, String second, String third, Map<String, String> extraParams, UnbindMobileCallback callback);

    void request(String first, String second, String third, Map<String, String> extraParams, SetPasswordCallback callback);

    void request(String first, String second, String third, Map<String, String> extraParams, MobileRegisterCallback callback);

    /**
     * ApiCallback and ResultCallback are different classes, so this raw-Map overload and the
     * typed-map ResultCallback one can coexist despite identical erased map types.
     */
    void request(String first, String second, Map extraParams, ApiCallback<UserApiResponse> callback);

    void request(String first, String second, Map<String, String> extraParams, CommonCallback callback);

    void request(String first, String second, Map<String, String> extraParams, EmailLoginCallback callback);

    void request(String first, String second, Map<String, String> extraParams, UserNameLoginCallback callback);

    void request(String first, String second, Map<String, String> extraParams, ResultCallback<UserApiResponse> callback);

    void request(String first, String second, Map<String, String> extraParams, ChangePasswordCallback callback);

    void request(String first, String second, Map<String, String> extraParams, CodeVerifyCallback callback);

    void request(String first, Map extraParams, CommonCallback callback);

    void request(String first, Map<String, String> extraParams, ProfileCallback callback);

    void request(String first, Map<String, String> extraParams, ResultCallback<UserApiResponse> callback);

    /**
     * Boxed Integer and Long accept null; this and the next overload have identical parameters and
     * differ only in SwitchAccountCallback versus MobileAuthCallback.
     */
    void request(String first, boolean enabled, String second, Integer optionalNumber, Long longValue, String third,
            SwitchAccountCallback callback);

    void request(String first, boolean enabled, String second, Integer optionalNumber, Long longValue, String third, MobileAuthCallback callback);

    /**
     * values is a plain array, not varargs, so callers must build the String[] explicitly.
     */
    void request(String first, String[] values, Map<String, String> extraParams, ResultCallback<UserApiResponse> callback);

    void request(boolean enabled, LoginStateCallback callback);

    void submit(String first, SendCodeCallback callback);

    void submit(String first, String second, int number, int secondNumber, SendCodeCallback callback);

    /**
     * Has the same parameter types as the deprecated request overload and the confirm overload
     * that take SendCodeCallback, so only the method name separates those three.
     */
    void submit(String first, String second, int number, SendCodeCallback callback);

    void submit(String first, String second, String third, MobileRegisterCallback callback);

    /**
     * The only submit overload that takes a map; it shares the ResultCallback<UserApiResponse>
     * callback type with three request overloads.
     */
    void submit(String first, String second, String third, String fourth, Map<String, String> extraParams, ResultCallback<UserApiResponse> callback);

    void confirm(String first, String second, int number, SendCodeCallback callback);

    /**
     * Mirrors submit's (String, String, String, MobileRegisterCallback) signature; as with the
     * SendCodeCallback trio, the name is the only difference.
     */
    void confirm(String first, String second, String third, MobileRegisterCallback callback);

    /**
     * A member interface is implicitly public and static; it declares nothing itself, so
     * implementing it means implementing whatever StatusCodes declares.
     */
    interface AccountApiExtension extends StatusCodes {
    }
}
