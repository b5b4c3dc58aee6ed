/*
 * Chooses and switches the game server through native methods. The only public entry points are
 * chooseServer and switchServer. Separate private paths exist for debug, test and release, plus
 * handlers for picking within a zone, a failed list fetch and a chosen server. The access$ methods
 * let other classes in this package reach the private tag and three of those private methods. The
 * static block passes 94 to EffectUtil before any of this can run.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;
import android.app.AlertDialog;

import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;

public class ChooseServerService {
    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(94);
    }

    private static final String LOG_TAG = TagUtil.buildTag(ChooseServerService.class.getSimpleName());
    /**
     * Key string for a cached server id; no Java code here reads it.
     */
    private static final String SERVER_ID_CACHE_KEY = "SERVER_ID_CACHE";
    /**
     * Zone 1000 and server id "1000" go together for testing; ZONE_ONLINE is 2000.
     */
    private static final int ZONE_TEST = 1000;
    private static final String SERVER_ID_TEST = "1000";
    private static final int ZONE_ONLINE = 2000;

    /**
     * Returns the private LOG_TAG to callers in the same package.
     */
    static String access$000() {
        return LOG_TAG;
    }

    static void access$100(Activity activity) {
        onGetServerListFailed(activity);
    }

    static void access$200(Activity activity) {
        onChooseSever(activity);
    }

    static void access$300(Activity activity) {
        chooseServerInZone(activity);
    }

    public static native void chooseServer(final Activity activity);

    private static native void chooseServerForDebug(final Activity activity);

    /**
     * Test path that takes a zone number, an env string, an env prefix and a primary server id in
     * addition to the Activity.
     */
    private static native void chooseServerForTest(final Activity activity, final int zone, final String env, final String envPrefix, final String primarySID);

    private static native void chooseServerForRelease(final Activity activity);

    private static native void chooseServerInZone(final Activity activity);

    private static native void onGetServerListFailed(final Activity activity);

    private static native void onChooseSever(final Activity activity);

    /**
     * Native entry that takes the target server id, the Activity and the gmDialog, in that order.
     */
    public static native void switchServer(final String serverId, Activity activity, final AlertDialog gmDialog);
}
