/*
 * Shows a short bottom-sheet dialog that hosts an AssociatedVerifyCodeFragment. The caller
 * supplies the request, client, listener, scopes and mobile number through setters. onViewCreated
 * copies those values into a new child fragment and places it in the container. The dialog never
 * calls the listener itself; the close button only logs a cancel event and dismisses.
 */
package com.bytedance.sdk.open.douyin.ui;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.utils.LogUtils;
import com.bytedance.sdk.open.aweme.utils.UIUtils;
import com.bytedance.sdk.open.douyin.R;
import com.bytedance.sdk.open.douyin.hostdepend.event.EventTracker;
import com.bytedance.sdk.open.douyin.hostdepend.event.OpenEvent;
import com.bytedance.sdk.open.tt.AuthCallback;
import com.bytedance.sdk.open.tt.TtAuthClient;

import java.util.List;

public class DouYinAssociatedVerifyCodeDialog extends DialogFragment {

    private static final String LOG_TAG = "DouYinAssociatedVerifyCodeDialog";

    /**
     * Read by reportEvent for the client key and panel type; it must be set before the close
     * button is tapped.
     */
    private Authorization.Request request;
    private TtAuthClient authClient;
    private AuthCallback authListener;
    private List<String> scopes;
    private String mobile;

    /**
     * Same bottom placement as the auth dialog, but 242 dp tall; it runs on every resume.
     */
    private void adjustWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM;
        lp.height = (int) UIUtils.dip2Px(getDialog().getContext(), 242);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }
    
    /**
     * Tags the event with client_key and panel_type: "half" when isThridAuthDialog is set, else
     * "full". Any exception while building or sending is logged, so the close button still
     * dismisses.
     */
    private void reportEvent(String eventKey) {
        try {
            EventTracker.sendEvent(eventKey, new EventTracker.EventBuilderCallback() {
                @Override
                public void onBuildEvent(OpenEvent.Builder builder) {
                    builder.kv("client_key", request.clientKey)
                            .kv("panel_type", request.isThridAuthDialog ? "half" : "full");

                }
            });
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, e.getMessage());
        }
    }

    /**
     * All five setters must be called before onViewCreated: the values are copied into the child
     * fragment only there, so later calls do not reach it.
     */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.aweme_open_mobile_verify_code_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the auth dialog layout, which supplies dialog_close_iv and auth_dialog_container.
        return inflater.inflate(R.layout.aweme_open_associated_auth_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustWindowLayout();
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        ImageView close = root.findViewById(R.id.dialog_close_iv);
        // Replaces the layout's default close icon with this dialog's own drawable.
        close.setImageDrawable(getResources().getDrawable(R.drawable.openplatform_auth_dialog_close_btn));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel event is sent before dismiss, while the request is still reachable.
                reportEvent("aweme_auth_sms_panel_click_cancel");
                dismiss();
            }
        });

        FragmentManager fm;
        // Child fragment managers exist only from API 17; older devices fall back to the host's
        // manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fm = getChildFragmentManager();
        } else {
            fm = getFragmentManager();
        }
        FragmentTransaction fragTransaction = fm.beginTransaction();

        // A new fragment is built each time the view is created and receives the current field
        // values.
        AssociatedVerifyCodeFragment fragment = new AssociatedVerifyCodeFragment();
        fragment.setAuthListener(authListener);
        fragment.setRequest(request);
        fragment.setMobile(mobile);
        fragment.setScopes(scopes);
        fragment.setAuthClient(authClient);

        fragTransaction.replace(R.id.auth_dialog_container, fragment);
        fragTransaction.commitAllowingStateLoss();
    }
}
