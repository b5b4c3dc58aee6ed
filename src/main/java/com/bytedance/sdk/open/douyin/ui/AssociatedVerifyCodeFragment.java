/*
 * Runs the SMS step of authorization. The setters supply the request, client, listener, scopes and
 * mobile number before the view is shown. The confirm button sends the trimmed code through
 * TtAuthClient.requestAuth. A rejected code, error 2121, only shows a toast so the user can try
 * again, while any other failure, or a success, becomes an Authorization.Response passed to the
 * listener.
 */
package com.bytedance.sdk.open.douyin.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.utils.LogUtils;
import com.bytedance.sdk.open.aweme.utils.NoDoubleClickUtils;
import com.bytedance.sdk.open.douyin.R;
import com.bytedance.sdk.open.tt.AuthCallback;
import com.bytedance.sdk.open.tt.TtAuthClient;

import java.util.List;

/**
 * The SMS step: shows the masked mobile, takes the code and asks for the auth code again with it.
 */
public class AssociatedVerifyCodeFragment extends Fragment {
    private static final String LOG_TAG = "AssociatedVerifyCodeFra";
    /**
     * This error keeps the user on this screen instead of ending the flow.
     */
    private static final int ERROR_NEED_SMS = 2121;

    private Authorization.Request request;
    private TtAuthClient authClient;
    private AuthCallback authListener;
    private List<String> scopes;
    private String mobile;

    public void setRequest(Authorization.Request request) {
        this.request = request;
    }

    public void setAuthClient(TtAuthClient authClient) {
        this.authClient = authClient;
    }

    public void setAuthListener(AuthCallback authListener) {
        this.authListener = authListener;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aweme_open_verify_code_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView mobileText = view.findViewById(R.id.verify_mobile_tv);
        // mobile must be set before the view is created, because it is formatted into the message
        // saying the code was sent.
        mobileText.setText(getString(R.string.openplatform_auth_verify_code_sent, mobile));
        final EditText codeEdit = view.findViewById(R.id.verify_code_et);
        view.findViewById(R.id.verify_confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap on the button within half a second, so one code is not
                // submitted twice.
                if (NoDoubleClickUtils.isDoubleClick(v)) {
                    return;
                }
                // Trimming strips surrounding spaces or newlines; an empty code is still
                // submitted.
                submitCode(codeEdit.getText().toString().trim());
            }
        });
    }

    private void submitCode(String code) {
        // request, authClient and scopes must be set before the first tap. The scopes are joined
        // into one string by TtAuthClient.scopesToString.
        authClient.requestAuth(getActivity(), request, TtAuthClient.scopesToString(scopes), code, new TtAuthClient.AuthResultListener() {
            @Override
            public void onFailure(int errCode, String maskPhone, String errMsg) {
                LogUtils.w(LOG_TAG, "errCode=" + errCode + " errMsg=" + errMsg);
                if (errCode == ERROR_NEED_SMS) {
                    // The code was not accepted: the user may type it again.
                    Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any other error ends this step: the response carries the error code and message,
                // plus the request's state.
                Authorization.Response resp = new Authorization.Response();
                resp.errorCode = errCode;
                resp.errorMsg = errMsg;
                // Echoing state lets the caller match the response to its request.
                resp.state = request.state;
                notifyResult(resp);
            }

            @Override
            public void onSuccess(String authCode, String grantedScopes) {
                Authorization.Response resp = new Authorization.Response();
                // An errorCode of 0 marks success for whoever reads the response.
                resp.errorCode = 0;
                resp.authCode = authCode;
                resp.state = request.state;
                resp.grantedPermissions = grantedScopes;
                notifyResult(resp);
            }
        });
    }

    private void notifyResult(Authorization.Response resp) {
        // With no listener set, the result is dropped. Otherwise the same scope string that was
        // sent goes along with the response.
        if (authListener != null) {
            authListener.onAuthResult(request, resp, TtAuthClient.scopesToString(scopes));
        }
    }
}
