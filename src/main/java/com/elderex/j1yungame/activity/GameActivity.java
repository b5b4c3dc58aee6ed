/*
 * Main game screen built on BaseActivity. Its logic lives in native methods: starting and exiting
 * the game, the side menu, network-state display, the VIP, coin and play-time views, and lifecycle
 * callbacks. It holds the stream settings fpsValue and bitrateValue, and a Timer with a TimerTask
 * for battle activity. The nested listeners, runnables and timer task in GameActivity$1 to $12
 * keep a reference to the activity and reach its private fields through the static access$
 * helpers.
 */
package com.elderex.j1yungame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elderex.j1yungame.component.DragFloatActionButton;
import com.elderex.j1yungame.component.GameFrameLayout;
import com.elderex.j1yungame.listener.WLGameListener;
import com.elderex.j1yungame.model.NodeModel;
import com.elderex.j1yungame.model.PlayTimeModel;
import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏主界面
 */
public class GameActivity extends BaseActivity {
    static {
        // Runs during class initialization, before any instance or native method is used. It
        // passes 7, while the nested GameActivity classes pass 8 through 22.
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(7);
    }

    /**
     * An instance field rather than static, which is why access$000 takes the activity as a
     * parameter.
     */
    private final String LOG_TAG = TagUtil.buildTag("GameActivity");
    private GameFrameLayout gameVideoFrame;
    /**
     * Read and written from nested classes only through access$100/access$102. bitrateValue below
     * uses access$200/access$202 in the same way.
     */
    private int fpsValue;
    private int bitrateValue;
    private WLGameListener wlGameListener;
    private DragFloatActionButton gameMenuBtn;
    private RadioGroup bitrateRadioGroup;
    private RadioGroup fpsRadioGroup;
    private TextView remainTimeText;
    private ImageView freeTimeImage;
    private Button btnVip;      // vip按钮
    private ImageView vipLogoImage;
    private TextView coinNumText;
    private TextView remainVipTimeText;
    private TextView playDurationText;  // 侧边栏：当前牌局时长
    private TextView idTextView;    // 侧边栏：当前用户id
    private static final int PICK_IMAGE = 100;
    private RelativeLayout gameMenuTopLayout;   // 侧边栏顶部布局
    private LinearLayout gameClientMenuLayout;  // 侧边栏菜单布局
    private ImageView menuHideArrow;
    private Animation menuEnterAnim;    // 游戏侧边栏进场动画
    private Animation menuExitAnim;     // 游戏侧边栏出场动画

    // 网络状态
    private TextView netBandWidthDetail;
    private TextView netLossRateDetail;
    private TextView netFpsDetail;
    private TextView netDelayTextDetail;
    private TextView netDelayTextSimple;
    private ImageView netIconImgInDetail;
    private ImageView netIconImgInSimple;
    private LinearLayout netStateLayoutDetail;
    private LinearLayout netStateLayoutSimple;
    private TextView useFreeTimeText;
    private TextView menuTitleNodeNameText; // 展示目前连接的节点名称
    private TextView menuTitleDelayText;    // 展示目前连接的节点延迟

    // 对局存活
    private static final int BATTLE_ACTIVE_MS = 1000 * 5;
    /**
     * BATTLE_ACTIVE_MS above is 1000 * 5 = 5000 ms. A java.util.TimerTask can be scheduled only
     * once; scheduling the same task object again throws IllegalStateException, so each new
     * scheduling needs a fresh task.
     */
    private TimerTask battleNotActiveTask;
    private Timer battleActiveTimer;
    private boolean hideMenuButtonInBattle = true;                  // 是否隐藏侧边栏按钮
    /**
     * Starts false. Nested classes set it through access$302 and can then trigger the private
     * onUpdateNetworkState through access$400.
     */
    private boolean showNetworkDetail = false;                            // 是否显示网络详情
    private ScrollView menuScrollView;

    private String sdkMsg;

    // 游戏信息
    private String nodeId;
    private String sessionId;
    private NodeModel.NodeInfo nodeInfo;

    // 供内部类访问私有成员
    static String access$000(GameActivity activity) {
        return activity.LOG_TAG;
    }

    static int access$100(GameActivity activity) {
        return activity.fpsValue;
    }

    /**
     * Assigns the value and returns it, mirroring how a Java assignment expression evaluates to
     * the stored value. access$202 and access$302 behave the same way.
     */
    static int access$102(GameActivity activity, int fpsValue) {
        activity.fpsValue = fpsValue;
        return fpsValue;
    }

    static int access$200(GameActivity activity) {
        return activity.bitrateValue;
    }

    static int access$202(GameActivity activity, int bitrateValue) {
        activity.bitrateValue = bitrateValue;
        return bitrateValue;
    }

    static boolean access$302(GameActivity activity, boolean showNetworkDetail) {
        activity.showNetworkDetail = showNetworkDetail;
        return showNetworkDetail;
    }

    /**
     * Lets nested classes call the private onUpdateNetworkState without it becoming visible
     * outside the class.
     */
    static void access$400(GameActivity activity) {
        activity.onUpdateNetworkState();
    }

    /**
     * access$500 and access$600 give nested classes the floating menu button and the side-menu
     * layout, which are private fields.
     */
    static DragFloatActionButton access$500(GameActivity activity) {
        return activity.gameMenuBtn;
    }

    static LinearLayout access$600(GameActivity activity) {
        return activity.gameClientMenuLayout;
    }

    private native void initConfig();

    /**
     * 初始化所有View
     */
    private native void initViews();

    /**
     * 初始化一些开发模式仅可见的Tool
     */
    private native void initDevTools();

    /**
     * 检查是否符合创建条件
     *
     * @return true: 符合条件，false: 不符合条件
     */
    private native boolean checkCreateValid();

    /**
     * 开始游戏
     */
    private native void startGame();

    public native void onGameLoadingClose();

    public native void onGameScreenStart();

    /**
     * 退出游戏
     */
    public native void exitGame();

    /**
     * 退出游戏
     */
    public native void exitGame(boolean forceExit, boolean needFinishActivity);

    /**
     * Public, returns void and takes one View: the signature Android requires for a layout
     * android:onClick handler. showMenu and the handlers after it follow the same form.
     */
    public native void hideMenu(View view);

    public native void showMenu(View view);

    public native void exitGameWithConfirm(View view);

    public native void showPurchaseVip(View view);

    public native void showPurchaseCoin(View view);

    /**
     * 更新网络状态的数值
     */
    public native void updateNetworkState(int fps, float networkDelay, int bandwidth, int netLossRate);

    /**
     * 根据延迟计算出wifi信号
     *
     * @param networkDelay 网络延迟
     * @return Int 对应ICON
     */
    private native int getWifiIconResource(int networkDelay);

    /**
     * 根据延迟计算移动网络信号
     *
     * @param networkDelay 网络延迟
     * @return Int 对应ICON
     */
    private native int getMobileNetIconResource(int networkDelay);

    /**
     * 获取当前码率
     */
    public native int getBitrateValue();

    public native int getFpsValue();

    public native void onUpdateBattleState(int battleState);

    /**
     * Android calls onCreate first, then onStart and onResume. onPause comes when the game moves
     * to the background, and onDestroy comes last.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * 刷新网络状态显示
     */
    private native void onUpdateNetworkState();

    /**
     * Android delivers results here from activities started for a result. requestCode is the value
     * given when starting them, and resultCode and data come from the activity that finished.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * grantResults lines up index by index with permissions. Android can deliver empty arrays when
     * the request is interrupted, so both may have length 0.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public native void onOverTime();

    public native void showTimeTips(View view);

    /**
     * 进入后台
     */
    @Override
    protected native void onPause();

    public native void refreshPlayTime(PlayTimeModel playTimeModel);

    @Override
    protected native void onDestroy();

    // 更新vip和免费时长状态
    private native void updateVipAndTimeState();

    @Override
    protected native void onResume();

    /**
     * 重启游戏activity
     */
    @Override
    protected native void onRestart();

    /**
     * 相册加载图片
     */
    public native void openGallery();


    /**
     * Returning true tells Android the key was handled and stops default processing, such as Back
     * finishing the activity; returning false lets that default go ahead.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * 客服按钮
     */
    public native void openCustomerService(View view);

    // 复制openId
    public native void copyOpenId(View view);
}
