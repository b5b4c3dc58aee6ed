/*
 * TimerTask that keeps an exit button, a line model, the activity, a Timer and an AlertDialog, all
 * set once in the constructor; run is declared native. Holding the Timer and the dialog as fields
 * lets run reach both objects directly.
 */
package com.elderex.j1yungame.service;

import android.app.AlertDialog;
import android.widget.Button;

import com.elderex.j1yungame.activity.MainActivity;
import com.elderex.j1yungame.model.LineModel;
import com.illusion.light.EffectUtil;

import java.util.Timer;
import java.util.TimerTask;

final class LineService$6 extends TimerTask {

    final Button val$exitBtn;

    final LineModel val$lineModel;

    final MainActivity val$activity;

    final Timer val$timer;

    /**
     * The dialog and timer are final references, so this task always works with the same pair it
     * was built with.
     */
    final AlertDialog val$dialog;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(124);
    }

    LineService$6(Button exitBtn, LineModel lineModel, MainActivity activity, Timer timer, AlertDialog dialog) {
        this.val$exitBtn = exitBtn;
        this.val$lineModel = lineModel;
        this.val$activity = activity;
        this.val$timer = timer;
        this.val$dialog = dialog;
    }

    /**
     * Every seconds auto run
     */
    @Override
    public native void run();

}
