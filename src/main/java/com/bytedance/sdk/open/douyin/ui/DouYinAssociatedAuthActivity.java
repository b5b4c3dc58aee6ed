/*
 * Hosts an associated-authorization screen in a full Activity. onCreate parses the request from
 * the intent extras, builds an AuthHelper around it, shows a loading view and then fetches auth
 * data. On success it puts an AssociatedAuthFragment into the container and hides the loading
 * view. On error it builds an error response and sends it through onAuthResult, which sends the
 * response, reports it and finishes. The close button and the back key cancel through the helper,
 * and the finished/destroyed flags make late fetch results do nothing.
 */
package com.bytedance.sdk.open.douyin.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.ui.CommonStatusView;
import com.bytedance.sdk.open.aweme.utils.LogUtils;
import com.bytedance.sdk.open.aweme.utils.NoDoubleClickUtils;
import com.bytedance.sdk.open.aweme.utils.ViewUtils;
import com.bytedance.sdk.open.douyin.DouYinApiFactory;
import com.bytedance.sdk.open.douyin.R;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.auth.entity.OpenAuthData;
import com.bytedance.sdk.open.tt.AuthCallback;
import com.bytedance.sdk.open.tt.AuthHelper;
import com.bytedance.sdk.open.tt.TtAuthClient;

public class DouYinAssociatedAuthActivity extends Activity implements AuthCallback {

    private static final String LOG_TAG = "DouYinAssociatedAuthActivity";
    
    /**
     * Set in finish() and cleared in onResume; volatile because it is written and read from
     * lifecycle methods and posted runnables, which may run on different threads.
     */
    private volatile boolean finished = false;
    /**
     * Set in onDestroy and cleared in onResume; together with finished it turns both fetch
     * callbacks into no-ops.
     */
    private volatile boolean destroyed = false;

    private Authorization.Request request;
    private AuthHelper authHelper;
    private DouYinOpenApi openApi;
    /**
     * Stays null until the fetch succeeds, so both cancel paths pass null scopes while the loading
     * view is showing.
     */
    private AssociatedAuthFragment contentFragment;
    private CommonStatusView statusView;
    private OpenAuthData authData;

    private void requestAuthorization() {
        // runOnUiThread runs the body at once when already on the UI thread and otherwise posts
        // it, so the callbacks touch views and fields only on the UI thread.
        authHelper.fetchAuthData(this, new TtAuthClient.OpenAuthDataCallback() {
            @Override
            public void onError(final int errorCode, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results arriving after the activity finished or was destroyed are ignored
                        if (finished || destroyed) {
                            return;
                        }

                        Authorization.Response response = new Authorization.Response();
                        response.errorCode = errorCode;
                        response.errorMsg = errorMsg;
                        response.state = request.state;
                        // An error takes the normal result path: the response carries the
                        // request's state, is reported with no selected scopes, and then the
                        // activity finishes.
                        onAuthResult(request, response, "");
                    }
                });
            }

            @Override
            public void onSuccess(final OpenAuthData authData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finished || destroyed) {
                            return;
                        }
                        
                        // The data is stored on both the activity and the helper's public field
                        // before the fragment is built from it.
                        DouYinAssociatedAuthActivity.this.authData = authData;
                        authHelper.authData = authData;
                        try {
                            contentFragment = new AssociatedAuthFragment(request, authData);
                            // The fragment gets the request and data through its constructor and
                            // the raw intent extras as its arguments.
                            contentFragment.setArguments(getIntent().getExtras());

                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction tx = fragmentManager.beginTransaction();
                            tx.replace(R.id.auth_activity_container, contentFragment);
                            // commitAllowingStateLoss does not throw when the state has already
                            // been saved; any other exception is only logged.
                            tx.commitAllowingStateLoss();
                        } catch (Exception e) {
                            LogUtils.w(LOG_TAG, e.getMessage());
                        }
                        // Runs even when the fragment transaction threw, so the loading view is
                        // hidden either way.
                        statusView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
    
    private void applyStatusBarStyle() {
        ViewUtils.setStatusBarColor(this, getResources().getColor(R.color.BGPrimary));
        ViewUtils.setStatusBarLightMode(this);
    }

    @Override
    public void closeAuth() {
        finish();
    }

    @Override
    public void onAuthResult(final Authorization.Request request, final Authorization.Response response, final String selectedScopes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Order: deliver the response, then report it with the selected scopes, then
                // finish; finish sets finished, so fetch results that arrive later are ignored.
                authHelper.sendAuthResponse(request, response, DouYinAssociatedAuthActivity.this);
                authHelper.reportAuthResult(response, selectedScopes);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Set before super.finish() so that runnables already posted see the flag and return
        // early.
        finished = true;
        super.finish();

        LogUtils.d(LOG_TAG, "finish");
        // Zero resource ids suppress the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Cancels before super.onBackPressed(), which by default finishes the activity.
        authHelper.cancelAuth(this, contentFragment != null ? contentFragment.getSelectedScopes() : null);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApi = DouYinApiFactory.create(this);

        // The request must exist before the AuthHelper is built; error responses later copy its
        // state.
        request = TtAuthClient.parseRequest(getIntent().getExtras());
        authHelper = new AuthHelper(request, this);
        authHelper.init();

        setContentView(R.layout.aweme_open_associated_auth_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        statusView = findViewById(R.id.status_view);
        CommonStatusView.Builder builder = CommonStatusView.Builder.createDefaultBuilder(this).useDefaultLoadingView();
        statusView.setBuilder(builder);
        // Loading stays visible until onSuccess hides it; on error the activity finishes instead.
        statusView.showLoading();

        ImageView close = findViewById(R.id.auth_close_iv);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeated tap within the double-click window is ignored, so cancelAuth is not
                // called twice by one double tap.
                if (NoDoubleClickUtils.isDoubleClick(view)) {
                    return;
                }
                authHelper.cancelAuth(DouYinAssociatedAuthActivity.this, contentFragment != null ? contentFragment.getSelectedScopes() : null);
            }
        });

        applyStatusBarStyle();
        // The fetch starts last, after statusView is assigned, because onSuccess hides it.
        requestAuthorization();
    }
    
    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        // Both flags are reset on every resume, after onCreate, so the first callbacks see them
        // cleared unless finish or destroy happened since then.
        finished = false;
        destroyed = false;
        super.onResume();
    }
}
