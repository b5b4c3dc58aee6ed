/*
 * Launcher screen holding account, coin, VIP, login-layout and version views, along with the SDK
 * objects that its methods share. Every instance method is native, so the Java side mainly carries
 * that shared state. The small callback and listener classes in this package each keep a
 * MainActivity reference, so SDK and view events reach this instance through them. The static
 * block makes the EffectUtil call before LOG_TAG is built, and both happen ahead of any instance.
 */
package com.elderex.j1yungame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;
import com.oasis.channel.ChannelAgent;
import com.oasis.channel.InitializeListener;
import com.oasis.unreal.OasisPlayerManager;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class MainActivity extends BaseActivity {
    private static final int LogRemainDays = 7;
    private static final int THRESHOLD_2_INTERVAL = 60;
    private static final String LOG_TAG;
    private long exitTime = 0L;
    private ImageView mainBgImage;
    private ImageView gameLogoImage;
    private ImageView vipLogoImage;
    private ImageView accountHeadImage;
    private TextView textAccountId;
    private TextView vipRemainTimeText;
    private TextView textRemainTime;
    private TextView textLeftCoin;
    private TextView textVipCard;
    private Button btnOpenVip;
    private Button btnChargeCoin;
    private TextView textVersionInfo;
    private RelativeLayout toLoginLayout;
    private FrameLayout loginContentLayout;
    private int codecType;
    private InitializeListener gsdkInitListener = null;
    /**
     * Has no initializer, so it stays null until some method assigns it. Nothing may post to it
     * before then.
     */
    public MsgHandler msgHandler;
    /**
     * Built once per instance by field initialization, which runs before onCreate.
     */
    private OasisPlayerManager oasisManager = new OasisPlayerManager();
    /**
     * Boxed Boolean that starts true. Using it in a condition unboxes it, so a null stored here
     * would throw NullPointerException.
     */
    private Boolean showNoticeFirstTime = true;
    /**
     * Null until a timer is started. A java.util.Timer accepts no new tasks after cancel, so every
     * restart of play-time tracking needs a fresh Timer.
     */
    private Timer playTimeTimer = null;

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void resetLayoutByScale();

    private native void startPlayTimeTimer();

    private native void cancelPlayTimeTimer();

    @Override
    protected native void onStart();

    @Override
    protected native void onResume();

    @Override
    protected native void onRestoreInstanceState(Bundle savedInstanceState);

    @Override
    protected native void onSaveInstanceState(Bundle outState);

    @Override
    protected native void onPause();

    @Override
    protected native void onStop();

    @Override
    public native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    protected native void onDestroy();

    @Override
    public native void onBackPressed();

    private native void initViews();

    public native void logout(boolean isTokenExpired);

    /**
     * Logs the agent out with an empty string, the same as LogoutClickListener's helper. A null
     * agent throws NullPointerException.
     */
    private static void logoutAgent(final ChannelAgent agent) {
        agent.logout("");
    }

    public native void onStartGame();

    private native boolean checkLowVersion();

    private native void displayCutOutAdapt();

    public native void refreshPlayTime();

    public native void showTimeTips(View v);

    public native void showPurchaseCoin(View v);

    private native boolean checkGotAccountInfo();

    public native void clearUserInfo();

    public native void checkSimulator();

    public native void onGetUserInfoSuccess(int coin, int vipLevel, int vipRemainTime, int vipExpireTime);

    @Override
    protected native void onNewIntent(Intent intent);

    public native void showAccountCenter(View v);

    public native void tryQueryAccountInfo();

    public native void startGame(View v);

    private native void initDevTools();

    public native void logoutClick(View v);

    public native void startLogin(View v);

    public native void showNotice(View v);

    public native void downloadGame(View v);

    public native void reqSDKLogin();

    public native void initWlSdk();

    public native void checkPrivateUpdate();

    public native void showPurchase(View v);

    public native void launchGame(JSONObject loginResp, String openId);

    public native void startGameAfterCheck();

    public native void copyOpenId(View v);

    public native void applyNodeList();

    public native void sendToHandler(int what);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    protected native void onRestart();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * Static nested class, so it holds no hidden reference to MainActivity. The WeakReference lets
     * a finished activity be collected even while messages remain queued.
     */
    private static class MsgHandler extends Handler {
        private WeakReference<MainActivity> weakReference;

        /**
         * Stores only a weak link, so handleMessage must expect get() to return null once the
         * activity is gone.
         */
        public MsgHandler(MainActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public native void handleMessage(Message msg);

        static {
            // Runs when MsgHandler is first initialized, separately from MainActivity's own static
            // block.
            EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(37);
        }
    }

    static {
        // Runs before LOG_TAG is assigned. The static final tag must be set exactly once, here in
        // static initialization.
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(23);
        LOG_TAG = TagUtil.buildTag("MainActivity");
    }
}
