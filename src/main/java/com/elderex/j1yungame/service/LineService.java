/*
 * Keeps shared state in four static fields, two AlertDialogs and two Timers, and exposes native
 * static entry points for formatting line info, showing the line dialog, cancelling or failing a
 * line, resuming, stopping and closing. The one Java body, the private closePossible, tears all
 * four down; the access$ methods give package-level access to it, to showEnterGameDialog and to
 * the private fields. Because the fields are static, one set of dialogs and timers exists per
 * process, shared by every activity passed in.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.elderex.j1yungame.model.NodeModel;
import com.elderex.j1yungame.utils.KeepScreenUtil;
import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;

import java.util.Timer;

public class LineService {

    private static final int AUTO_EXIT_GAME_SECONDS = 30;

    /**
     * Set in the static block only after the EffectUtil call has run, so access$000 returns it
     * once class initialization finishes.
     */
    private static final String LOG_TAG;

    /**
     * closePossible sets each of these four back to null after releasing it, so a later call skips
     * them.
     */
    private static AlertDialog lineDialog;
    private static Timer updateLineTimer;
    private static Timer backLineTimer;
    private static AlertDialog exitLineDialog;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(110);
        LOG_TAG = TagUtil.buildTag("LineService");
    }

    // accessors called by name from the native parts of the line callbacks
    static String access$000() {
        return LOG_TAG;
    }

    static void access$100(Activity activity, boolean isScreenOff) {
        closePossible(activity, isScreenOff);
    }

    static void access$200(MainActivity activity, String nodeId, JSONObject data) {
        showEnterGameDialog(activity, nodeId, data);
    }

    /**
     * Assigns exitLineDialog and returns the same dialog, so a caller can store and use it in one
     * expression; passing null clears the field.
     */
    static AlertDialog access$302(AlertDialog dialog) {
        exitLineDialog = dialog;
        return dialog;
    }

    static AlertDialog access$400() {
        return lineDialog;
    }

    public native static String formatLineInfo(int totalSize, int seconds);

    public native static void showLineDialog(JSONObject lineInfo, NodeModel.NodeInfo nodeInfo, final MainActivity activity);

    // report cancel line
    public native static void CancelLineAndReport(final MainActivity activity, LineModel lineModel);

    // report line failed
    public native static void SetLineModelFailAndReport(final MainActivity activity, final LineModel lineModel, int failCode);

    private native static void showEnterGameDialog(final MainActivity activity, String nodeId, JSONObject data);

    // line exit handler，close all operations
    public native static void closePossible(Activity activity);

    /**
     * Static synchronized, so calls lock on LineService.class and two threads cannot tear down the
     * fields at once. Each timer is cancelled, purged and nulled, and each dialog is dismissed and
     * nulled. Example: after one call, closePossible(a, true) again finds all four fields null,
     * skips every branch and only runs disableKeepScreen(a).
     */
    private static synchronized void closePossible(Activity activity, boolean isScreenOff) {
        if (updateLineTimer != null) {
            updateLineTimer.cancel();
            // purge removes the cancelled tasks from the timer's queue; nulling the field
            // afterwards keeps later calls from touching this Timer again.
            updateLineTimer.purge();
            updateLineTimer = null;
        }
        if (lineDialog != null) {
            lineDialog.dismiss();
            lineDialog = null;
        }
        if (exitLineDialog != null) {
            exitLineDialog.dismiss();
            exitLineDialog = null;
        }
        if (backLineTimer != null) {
            backLineTimer.cancel();
            backLineTimer.purge();
            backLineTimer = null;
        }
        // The keep-screen setting is only cleared when isScreenOff is true; with false it is left
        // as it was.
        if (isScreenOff) {
            KeepScreenUtil.disableKeepScreen(activity);
        }
    }

    public native static void onResume(final MainActivity activity);

    // stop to query line progress when screen enter sleep
    public native static void onStop(final MainActivity activity);


}
