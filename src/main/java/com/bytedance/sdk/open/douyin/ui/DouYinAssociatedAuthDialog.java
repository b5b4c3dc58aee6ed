/*
 * Runs the same associated authorization as a bottom-sheet DialogFragment. The caller sets the
 * public request field before the dialog is created; onCreate wraps it in an AuthHelper, and
 * onViewCreated wires the close button and starts the fetch. On success an AssociatedAuthFragment
 * is placed in the dialog's container with this dialog as its callback. On error an error response
 * goes through onAuthResult, which sends it, reports it and dismisses. onResume pins the window to
 * the bottom at full width.
 */
package com.bytedance.sdk.open.douyin.ui;

import android.app.Activity;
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
import com.bytedance.sdk.open.douyin.auth.entity.OpenAuthData;
import com.bytedance.sdk.open.tt.AuthCallback;
import com.bytedance.sdk.open.tt.AuthHelper;
import com.bytedance.sdk.open.tt.TtAuthClient;

/**
 * 唤起支持抖音的联合授权
 */
public class DouYinAssociatedAuthDialog extends DialogFragment implements AuthCallback {

    private static final String LOG_TAG = "DouYinAssociatedAuthDialog";
    
    private AuthHelper authHelper;
    private AssociatedAuthFragment contentFragment;

    private TtAuthClient authClient;
    /**
     * Must be assigned before onCreate, which hands it to the AuthHelper; error responses copy its
     * state.
     */
    public Authorization.Request request;
    private OpenAuthData authData;

    /**
     * Reapplied on each resume; the height is a fixed 520 dp converted to pixels and truncated to
     * an int.
     */
    private void adjustWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM;
        lp.height = (int) UIUtils.dip2Px(getDialog().getContext(), 520);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }

    private void startAuthFlow() {
        // Callbacks post through getActivity(). A result that arrives once the dialog is detached
        // is dropped.
        authHelper.fetchAuthData(getDialog().getContext(), new TtAuthClient.OpenAuthDataCallback() {
            @Override
            public void onError(final int errorCode, final String errorMsg) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isRemoving() turns true once dismissal has begun, so a result that
                        // arrives after the dialog is closed is dropped.
                        if (isRemoving()) {
                            return;
                        }

                        Authorization.Response response = new Authorization.Response();
                        response.errorCode = errorCode;
                        response.errorMsg = errorMsg;
                        response.state = request.state;
                        onAuthResult(request, response, "");
                    }
                });
            }

            @Override
            public void onSuccess(final OpenAuthData authData) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRemoving()) {
                            return;
                        }
                        
                        DouYinAssociatedAuthDialog.this.authData = authData;
                        authHelper.authData = authData;
                        try {
                            // The request is serialized into a fresh Bundle for the fragment's
                            // arguments; this dialog has no intent extras of its own.
                            Bundle bundle = new Bundle();
                            request.toBundle(bundle);

                            contentFragment = new AssociatedAuthFragment(request, authData);
                            // Registering the dialog as the fragment's callback makes the
                            // fragment's result and close calls land in onAuthResult and closeAuth
                            // here.
                            contentFragment.setAuthCallback(DouYinAssociatedAuthDialog.this);
                            contentFragment.setArguments(bundle);

                            FragmentManager fm;
                            // getChildFragmentManager exists only from API 17 (JELLY_BEAN_MR1);
                            // below that the host's manager is used, so the transaction must
                            // target a container in the dialog's view.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                fm = getChildFragmentManager();
                            } else {
                                fm = getFragmentManager();
                            }
                            FragmentTransaction fragTransaction = fm.beginTransaction();
                            fragTransaction.replace(R.id.auth_dialog_container, contentFragment);
                            fragTransaction.commitAllowingStateLoss();
                        } catch (Exception e) {
                            LogUtils.w(LOG_TAG, e.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void closeAuth() {
        dismiss();
    }

    @Override
    public void onAuthResult(final Authorization.Request request, final Authorization.Response response, final String selectedScopes) {
        // Sends the response, reports it with the selected scopes, then dismisses through
        // closeAuth.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authHelper.sendAuthResponse(request, response, getActivity());
                authHelper.reportAuthResult(response, selectedScopes);
                closeAuth();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the public request field, so a caller that leaves it unset passes null to the
        // helper.
        authHelper = new AuthHelper(request, this);
        authHelper.init();

        setStyle(STYLE_NO_TITLE, R.style.aweme_open_mobile_auth_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the fragment exists, cancel passes null scopes.
                authHelper.cancelAuth(getActivity(), contentFragment != null ? contentFragment.getSelectedScopes() : null);
            }
        });

        authClient = new TtAuthClient();
        startAuthFlow();
    }
}
