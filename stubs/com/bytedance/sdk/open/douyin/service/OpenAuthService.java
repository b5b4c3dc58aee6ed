// Stand-in for the open platform's sign-in service: the authorization server and the app that
// authorizes. It answers from the request it is given: the scopes asked for, the client key and
// the user's phone. Codes are random, icons are one-colour images made from the client key, and
// as no SMS can be sent here, any six digits pass as the SMS code.
package com.bytedance.sdk.open.douyin.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.auth.entity.AgreementModel;
import com.bytedance.sdk.open.douyin.auth.entity.AgreementPartModel;
import com.bytedance.sdk.open.douyin.auth.entity.OpenAuthData;
import com.bytedance.sdk.open.douyin.webview.WebViewActivity;
import com.bytedance.sdk.open.tt.TtAuthClient;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * fetchAuthData, requestAuth and webAuthorizeUrl all rebuild the same requested scope set from
 * scope, optionalScope1 and optionalScope0, in that order, so the consent page, the grant check
 * and the web URL agree. authorizeInApp only opens the page that webAuthorizeUrl builds.
 */
public class OpenAuthService {
    public static final int ERROR_CLIENT_KEY = 10002;
    public static final int ERROR_SCOPE = 10006;
    public static final int ERROR_NEED_SMS = 2121;
    private static final String HOST = "open-auth.example";

    public static class AuthException extends Exception {
        public final int code;
        public final String maskPhone;

        AuthException(int code, String message, String maskPhone) {
            super(message);
            this.code = code;
            this.maskPhone = maskPhone;
        }
    }

    private static boolean isValid(String scope) {
        return scope.matches("[a-z][a-z0-9_.]*");
    }

    private static boolean isSensitive(String scope) {
        return scope.startsWith("mobile") || scope.startsWith("real_name");
    }

    private static Set<String> requestedScopes(Authorization.Request request) {
        Set<String> scopes = new LinkedHashSet<>(TtAuthClient.splitScopes(request.scope));
        scopes.addAll(TtAuthClient.splitScopes(request.optionalScope1));
        scopes.addAll(TtAuthClient.splitScopes(request.optionalScope0));
        return scopes;
    }

    private static void checkClient(Authorization.Request request) throws AuthException {
        if (TextUtils.isEmpty(request.clientKey)) {
            throw new AuthException(ERROR_CLIENT_KEY, "client_key is required", null);
        }
    }

    /** The phone as the page shows it: "13812345678" becomes "138******78". */
    private static String mask(String phone) {
        return phone != null && phone.length() > 10 ? phone.substring(0, 3) + "******" + phone.substring(9) : phone;
    }

    public static OpenAuthData fetchAuthData(Authorization.Request request) throws AuthException {
        checkClient(request);
        OpenAuthData data = new OpenAuthData();
        data.clientKey = request.clientKey;
        data.clientName = request.clientKey;
        data.awemeIcon = icon("app");
        data.clientIcon = icon(request.clientKey);
        data.normalScopes = new ArrayList<>();
        data.sensitiveScopes = new ArrayList<>();
        data.scopeDescriptions = new HashMap<>();
        for (String scope : requestedScopes(request)) {
            if (!isValid(scope)) {
                data.containInvalidScopes = true;
                continue;
            }
            (isSensitive(scope) ? data.sensitiveScopes : data.normalScopes).add(scope);
            data.scopeDescriptions.put(scope, "获取你的<b>" + scope + "</b>权限");
            data.containRealNameScope |= scope.startsWith("real_name");
        }
        data.hasRegistered = !TextUtils.isEmpty(request.maskPhoneNumber);
        data.defaultAgreementModel = new AgreementModel();
        String terms = "《用户协议》";
        String privacy = "《隐私政策》";
        String content = "同意" + data.clientName + terms + "和" + privacy;
        data.defaultAgreementModel.content = content;
        data.defaultAgreementModel.parts = new ArrayList<>();
        data.defaultAgreementModel.parts.add(part(content, terms, request.clientKey + "/terms"));
        data.defaultAgreementModel.parts.add(part(content, privacy, request.clientKey + "/privacy"));
        return data;
    }

    /** A plain one-colour icon, coloured by its owner, as a data URL. */
    private static String icon(String owner) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The 0xFF000000 mask forces full alpha, so each owner string gets a fixed, opaque colour
        // taken from its hashCode.
        bitmap.eraseColor(0xFF000000 | owner.hashCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static AgreementPartModel part(String content, String text, String path) {
        AgreementPartModel part = new AgreementPartModel();
        // lastIndexOf picks the terms or privacy mark near the end, not an earlier copy that the
        // client name might contain.
        part.start = content.lastIndexOf(text);
        part.end = part.start + text.length();
        part.url = "https://" + HOST + "/agreement/" + path;
        return part;
    }

    /**
     * Returns {authCode, granted scopes}. Sensitive scopes need an SMS code first (2121).
     */
    public static String[] requestAuth(Authorization.Request request, String scopes, String verifyCode)
            throws AuthException {
        checkClient(request);
        List<String> granted = TtAuthClient.splitScopes(scopes);
        Set<String> requested = requestedScopes(request);
        boolean sensitive = false;
        for (String scope : granted) {
            if (!requested.contains(scope) || !isValid(scope)) {
                throw new AuthException(ERROR_SCOPE, "scope not requested: " + scope, null);
            }
            sensitive |= isSensitive(scope);
        }
        // Every scope in request.scope is mandatory, so granting only optional scopes fails with
        // ERROR_SCOPE even when each of them is valid.
        if (!granted.containsAll(TtAuthClient.splitScopes(request.scope))) {
            throw new AuthException(ERROR_SCOPE, "required scope not granted", null);
        }
        if (sensitive && TextUtils.isEmpty(verifyCode)) {
            throw new AuthException(ERROR_NEED_SMS, "sms verification required", mask(request.maskPhoneNumber));
        }
        if (!TextUtils.isEmpty(verifyCode) && !verifyCode.matches("\\d{6}")) {
            throw new AuthException(ERROR_NEED_SMS, "wrong verification code", mask(request.maskPhoneNumber));
        }
        return new String[]{UUID.randomUUID().toString().replace("-", ""), TtAuthClient.scopesToString(granted)};
    }

    /**
     * The web page that signs the user in for the request; null without a client.
     */
    public static String webAuthorizeUrl(Authorization.Request request) {
        if (TextUtils.isEmpty(request.clientKey)) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(HOST).path("oauth/authorize")
                .appendQueryParameter("client_key", request.clientKey)
                .appendQueryParameter("scope", TextUtils.join(",", requestedScopes(request)))
                .appendQueryParameter("state", request.state);
        if (request.extras != null && request.extras.getBoolean("not_skip_confirm")) {
            builder.appendQueryParameter("not_skip_confirm", "1");
        }
        return builder.build().toString();
    }

    /** The app in this stand-in can switch accounts. */
    public static boolean isAppSupportSwitchAccount() {
        return true;
    }

    /**
     * The app signs the user in on its own page, here the same web page.
     */
    public static boolean authorizeInApp(Activity activity, Authorization.Request request) {
        String url = webAuthorizeUrl(request);
        if (url == null) {
            return false;
        }
        WebViewActivity.open(activity, url);
        return true;
    }
}
