/*
 * Account centre screen built on BaseActivity. Its screen logic lives in native methods: the
 * lifecycle callbacks, view setup, and public handlers for back, customer service, user centre,
 * version info, VIP, free time, coins and copying the openId. Its nested classes
 * (AccountCenterActivity$1 to $3 and their runnables) hold a reference to it. They read private
 * state only through the static access$ helpers: LOG_TAG and the two left-side layouts.
 */
package com.elderex.j1yungame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;

//账户中心界面
public class AccountCenterActivity extends BaseActivity {
    static {
        // Runs during class initialization, before any instance exists or any native method below
        // runs. It passes 0, while the nested classes pass 1 to 6.
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(0);
    }

    /**
     * Static, so access$000 needs no activity argument to return it. This differs from
     * GameActivity, where the tag is an instance field.
     */
    private static final String LOG_TAG = TagUtil.buildTag("AccountCenterActivity");
    private static final int UPLOAD_LOG_THRESHOLD = 2;

    private TextView vipDesc;
    private ImageView vipLogo;

    private TextView freeTimeText;
    private TextView coinNumber;        // 金币数量
    private TextView versionText;
    private TextView findNewVersionText;
    private ImageView versionRedPoint;

    private TextView accountText;
    private TextView accountTitle;
    private TextView accountCenter;

    // 侧边栏分隔布局
    private RelativeLayout leftAccountContentLayout;
    private RelativeLayout leftTopTitleLayout;
    private RelativeLayout leftLayout;

    private ImageView backBtn;

    // 供内部类访问私有成员
    static String access$000() {
        return LOG_TAG;
    }

    /**
     * Takes the activity as a parameter because leftAccountContentLayout is an instance field. The
     * static access$ helpers let nested classes read private fields without widening those fields'
     * visibility.
     */
    static RelativeLayout access$100(AccountCenterActivity activity) {
        return activity.leftAccountContentLayout;
    }

    /**
     * Same pattern as access$100, for leftTopTitleLayout. Renaming or removing these helpers
     * breaks any nested class that reaches the layouts through them.
     */
    static RelativeLayout access$200(AccountCenterActivity activity) {
        return activity.leftTopTitleLayout;
    }

    /**
     * WindowInsets兼容处理，适配异形屏
     */
    private native void displayCutOutAdapt();

    /**
     * Android calls onCreate first, then onStart and onResume. onPause comes when the screen loses
     * the foreground, and onDestroy comes last.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onResume();

    @Override
    protected native void onPause();

    @Override
    protected native void onDestroy();

    /**
     * 初始化所有View
     */
    private native void initViews();

    /**
     * 返回
     */
    public native void back(View view);

    /**
     * 展示客服
     */
    public native void showCustomerService(View view);

    /**
     * 打开用户中心
     */
    public native void openUserCenter(View view);

    /**
     * 展示版本信息
     */
    public native void showVersionInfo(View view);

    /**
     * 初始化版本信息点击控件
     */
    public native void initVersionClick();

    /**
     * 展示VIP弹窗
     */
    public native void clickVipCard(View view);

    /**
     * 更新vip和免费时长状态
     */
    public native void updateVipAndTimeState();

    /**
     * Called after onCreate or onRestart and before onResume, each time the activity becomes
     * visible.
     */
    @Override
    protected native void onStart();

    /**
     * 展示免费时长弹窗
     */
    public native void clickFreeTime(View view);

    /**
     * 展示金币弹窗
     */
    public native void clickCoin(View view);

    /**
     * 复制openId
     */
    public native void copyOpenId(View view);
}
