/*
 * Takes in messages as a string key plus a byte payload through dispatchByKey, and has a
 * setEnabled switch. Every method body is native. The private process methods, one per message
 * kind by their names, take the activity and, for most kinds, the raw payload bytes. No Java code
 * here calls them, so only native code reaches them. The numbered ReceiveDataService classes in
 * this package hold captured activities, a JSON object, a state or dialogs for their own native
 * methods.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;

public class ReceiveDataService {
    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(144);
    }

    private static final String LOG_TAG = TagUtil.buildTag(ReceiveDataService.class.getSimpleName());
    private static final int FILE_NAME_LEN_LIMIT = 100;
    /**
     * Starts false. Nothing in the Java code here assigns it, so any change comes from the native
     * members of this class.
     */
    private static boolean enabled = false;

    /**
     * Package-level static accessor that hands the private LOG_TAG to other classes in this
     * package.
     */
    static String access$000() {
        return LOG_TAG;
    }

    public static native void setEnabled(boolean enable);

    /**
     * Public entry point for an incoming message. The activity is passed along so handlers have a
     * UI context, and key names the message kind.
     */
    public static native void dispatchByKey(Activity activity, String key, byte[] data);

    private static native void processStopServer(Activity activity);

    private static native void processOpenWebView(Activity activity, byte[] data);

    private static native void processDuplicatedLogin(Activity activity);

    private static native void processAntiAddiction(Activity activity);

    private static native void processGMKickOut(Activity activity);

    private static native void processBreakConnectionReq(Activity activity, byte[] bytes);

    private static native void processCloseLoadingUI(Activity activity, byte[] bytes);

    private static native void processInitCompleteReq(Activity activity, byte[] bytes);

    private static native void processDeviceIdResp(Activity activity, byte[] bytes);

    private static native void processSetFps(Activity activity, byte[] data);

    private static native void processAudioRecordStatusResp(Activity activity, byte[] bytes);

    private static native void processUpdateSafeZoneResp(Activity activity, byte[] data);

    private static native void processLoginResp(Activity activity, byte[] bytes);

    private static native void processUpdateSceneInfoReq(Activity activity, byte[] bytes);

    private static native void processShareReq(Activity activity, byte[] bytes);

    private static native void processSelectImageReq(Activity activity, byte[] bytes);

    private static native void processClipboardContentReq(Activity activity, byte[] bytes);

    private static native void processUpdateRoleInfo(Activity activity, byte[] bytes);

    private static native void processUpdateBattleState(Activity activity, byte[] bytes);

    private static native void processStartInputReq(Activity activity, byte[] bytes);

    private static native void processMicrophoneReq(Activity activity, byte[] bytes);

    private static native void processPayReq(Activity activity, byte[] bytes);

    private static native void processSecurityKeyResp(Activity activity, byte[] bytes);

    private static native void processTraceIdResp(Activity activity, byte[] data);

    private static native void processSecurityKey(Activity activity, byte[] data);

}
