/*
 * Defines the integer result codes from the backend and dispatch, from 0 and 200 for success to
 * negative dispatch, token and login errors. It also declares two native handlers, each taking an
 * Activity, a code and an error message. The static block passes 51 to EffectUtil when the class
 * is first initialised, so that call comes before either handler can be invoked.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackendCodeService {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(51);
    }

    /**
     * Holds the four dispatch errors -4 to -7 plus CODE_OLD_TOKEN (6). It is a public mutable
     * ArrayList, so any code that changes it changes what every reader sees.
     */
    public static final List<Integer> EXIT_LINE_CODE =  new ArrayList<>(Arrays.asList(-4, -5, -6, -7, 6));
    private static final String LOG_TAG = TagUtil.buildTag("BackendCodeService");
    public static final int CODE_SUCCESS = 0;   //成功
    /**
     * Second success value beside CODE_SUCCESS (0).
     */
    public static final int CODE_JN_SUCCESS = 200;
    public static final int CODE_NEED_LINE_UP = 1;  //当前需要等待其他玩家进入服务器
    public static final int CODE_USER_OFFLINE = 2;  //当前玩家已经离线
    public static final int CODE_TOKEN_EXPIRED = 3; //当前gsdk token已过期或操作过于频繁
    public static final int CODE_NO_FREE_TIME = 4;  //区服玩家已满，没有剩余可游玩时长
    public static final int CODE_NODE_FULL = 5;
    public static final int CODE_STOP_SERVER = 7; //服务器正在停服维护
    public static final int CODE_OLD_TOKEN = 6;  //玩家的gsdk token已经过时，需联系玩家，告知其重新登录
    public static final int CODE_CLIENT_VERSION_INVALID = 9; //客户端版本过低，不支持进入服务器
	public static final int CODE_GM_CLOSE = 8; //GM为了阻止排队或进行开服测试，人为地把dispatch端的开服状态定位不开服
    public static final int CODE_LOGIN_EXPIRED = -1003;  //用户登录信息过期，需重新拉起登录

//    Dispatch的错误返回
    public final static int CODE_LINE_INTERNAL_ERR = -4;
    /**
     * Together with CODE_LINE_INTERNAL_ERR (-4) above, -5 to -7 make up the dispatch errors copied
     * into EXIT_LINE_CODE.
     */
    public final static int CODE_DISPATCH_RESOURCE_ERR = -5;
    public final static int CODE_DISPATCH_PARAM_ERR = -6;
    public final static int CODE_DISPATCH_FILE_ERR = -7;

    public final static int CODE_WHITE_ACCOUNT_ERR = -100;

    /**
     * Each constant in this class has a distinct value, so a code matches at most one name.
     */
    public final static int CODE_GSDK_TOKEN_TIMEOUT = -2;
    public final static int CODE_SERVER_EXCEPTION = -3;

    /**
     * Native handler that also receives a server string besides the Activity, code and message. No
     * argument is checked on the Java side.
     */
    public static native void commonErrorCodeProcess(Activity activity, final int code, final String server, final String errMsg);

    /**
     * Native handler for login-limit codes; unlike commonErrorCodeProcess it takes no server
     * string.
     */
    public static native void loginLimitCodeProcess(final Activity activity, final int code, final String errMsg);

}
